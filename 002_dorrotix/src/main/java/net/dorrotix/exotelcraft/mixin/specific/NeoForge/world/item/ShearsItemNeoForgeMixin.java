/*
 * Stops shears from shearing sheep. For a sheep, the interaction returns PASS before the vanilla
 * body runs; every other entity falls through to the normal shears handling.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.world.item;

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

    @Inject(method = "interactLivingEntity", at = @At(value = "HEAD"), cancellable = true)
    public void interactLivingEntitySheep(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {
        if (livingEntity instanceof Sheep) {
            // Setting a return value on a cancellable injection ends the method here. PASS reports
            // the interaction as not handled, so the sheep stays unsheared and the shears take no
            // damage.
            cir.setReturnValue(InteractionResult.PASS);
        }
    }
}
