/*
 * Hooks the crafting result slot's onTake in two places. After vanilla checks take achievements,
 * it may move the taker's quest chapter on when a CRAFTED_EYE is taken. On the server it also
 * reports the taken stack to UnlockTrigger. Separately, it wraps each removeItem call on the
 * crafting grid, so players with ComposterSet active keep each ingredient half the time.
 */
package net.dorrotix.exotelcraft.mixin.world.inventory;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.dorrotix.exotelcraft.ExclusivePetItems;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.UnlockTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ResultSlot.class, priority = 1)
public class ResultSlotMixin {
    @Inject(method = "onTake", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/ResultSlot;checkTakeAchievements(Lnet/minecraft/world/item/ItemStack;)V", shift = At.Shift.AFTER))
    public void onTakeMixin(Player player, ItemStack itemStack, CallbackInfo ci) {
        QuestPlayer pl = (QuestPlayer) player;
        // The chapter moves to crafted_eyes only if isChapterAndProgressPast reports past
        // wrote_thoughts at 19 and the taken stack is a CRAFTED_EYE.
        if (pl.isChapterAndProgressPast("wrote_thoughts", 19) && itemStack.is(ModItems.CRAFTED_EYE)) {
            pl.setPotatoQuestChapter("crafted_eyes");
        }
        // Only a ServerPlayer reaches UnlockTrigger; client-side takes skip it.
        if (player instanceof ServerPlayer serverPlayerEntity) {
            UnlockTrigger.triggerItemUse(player.level(), serverPlayerEntity, itemStack);
        }
    }

    @WrapOperation(method = "onTake", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/CraftingContainer;removeItem(II)Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack craftEfficiency(CraftingContainer instance, int slot, int amount, Operation<ItemStack> original, @Local(argsOnly = true) Player player) {
        // nextBoolean is false half the time. When ComposterSet is active and it returns false,
        // removal is skipped and EMPTY is returned, so that grid slot keeps its ingredient.
        // Otherwise vanilla removeItem runs with the same slot and amount.
        if (((QuestPlayer)player).isActive(ExclusivePetItems.ComposterSet) && !player.getRandom().nextBoolean()) return ItemStack.EMPTY;

        return original.call(instance, slot, amount);
    }
}
