/*
 * Advances a player's quest when they take paper out of an anvil after the anvil_dropped chapter.
 * It runs at the head of onTake, before vanilla charges for the repair.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.QuestPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AnvilMenu.class, priority = 1)
public class AnvilMenuMixin {
    @Inject(method = "onTake", at = @At("HEAD"))
    public void onTakeMixin(Player player, ItemStack itemStack, CallbackInfo ci) {
        QuestPlayer qPlayer = (QuestPlayer)player;
        // Both conditions must hold: the quest must be past the chapter and progress 0, and the
        // taken item must be paper. Any other item leaves the quest unchanged.
        if (qPlayer.isChapterAndProgressPast("anvil_dropped", 0) && itemStack.is(Items.PAPER)) {
            qPlayer.setPotatoQuestChapter("wrote_thoughts");
        }
    }
}
