/*
 * Hooks the crafting result slot's take handler right after vanilla's achievement check. It may
 * switch the player's quest chapter when the crafted eyes item is taken, and it passes every taken
 * stack to UnlockCriteria on the server.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.UnlockCriteria;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ResultSlot.class ,priority = 1)
public class ResultSlotMixin {
    @Inject(method = "onTake", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/ResultSlot;checkTakeAchievements(Lnet/minecraft/world/item/ItemStack;)V", shift= At.Shift.AFTER))
    public void onTakeMixin(Player player, ItemStack itemStack, CallbackInfo callbackInfo) {
        QuestPlayer playerMore = (QuestPlayer)player;
        // The chapter switch needs both the isChapterAndProgressPast check for wrote_thoughts and
        // 19 and a crafted eyes item. The unlock trigger below runs regardless of either.
        if(playerMore.isChapterAndProgressPast("wrote_thoughts", 19)) {
            if(itemStack.is(ModItems.craftedEyesItem)){
                playerMore.setPotatoQuestChapter("crafted_eyes");
            }
        }
        // The unlock trigger needs a ServerPlayer, so it is skipped for any other player.
        if(player instanceof ServerPlayer serverPlayer)
            UnlockCriteria.triggerItem(player.level(), serverPlayer, itemStack);
    }
}
