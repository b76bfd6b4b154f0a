/*
 * Makes shears do nothing when used on a sheep. The hook returns InteractionResult.PASS before the
 * item's interactLivingEntity body runs, while other living entities reach the original code
 * unchanged.
 */
package net.dorrotix.exotelcraft.mixin.neoforge;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ShearsItem.class, priority = 1)
public class ShearsItemNeoForgeMixin {

    @Inject(method = "interactLivingEntity", at = @At("HEAD"), cancellable = true)
    public void interactLivingEntitySheep(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {
        // The instanceof test also matches any Sheep subclass. PASS reports the interaction as not
        // handled by the shears.
        if (livingEntity instanceof Sheep) {
            cir.setReturnValue(InteractionResult.PASS);
        }
    }
}
