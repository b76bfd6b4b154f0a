/*
 * Stops shears from handling sheep. At the start of interactLivingEntity, any Sheep target makes
 * the method return PASS without running its body. Every other entity falls through to the normal
 * shears logic.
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
    @Inject(method = "interactLivingEntity", at = @At("HEAD"),cancellable = true)
    public void interactLivingEntitySheep(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir)
    {
        if (entity instanceof Sheep){
            // Setting the return value on a cancellable callback also cancels the rest of the
            // method, so no shearing happens here for any sheep.
            cir.setReturnValue(InteractionResult.PASS);
        }
    }
}
