/*
 * Overrides where interpolation heads for directional bolt entities, so their smoothed movement
 * aims at the bolt's own pending move target and not at the vanilla interpolation target.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.minecraft.core.PositionAndRotation;
import net.minecraft.world.entity.AbstractInterpolationHandler;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractInterpolationHandler.class, priority = 1)
public class AbstractInterpolationHandlerMixin {
    @Shadow
    @Final
    protected Entity entity;

    @Inject(method = "target", at = @At(value = "HEAD"), cancellable = true)
    public void targetMixin(CallbackInfoReturnable<PositionAndRotation> cir) {
        // For bolts the vanilla method body never runs. Other entities fall through untouched.
        if (entity instanceof DirectionalBoltEntity bolt) {
            // If no move is pending, the entity's current position is the target, so it holds
            // still. Rotation is always forced to 0,0.
            cir.setReturnValue(PositionAndRotation.of(bolt.pendingMove != null ? bolt.pendingMove.target : entity.position(), 0, 0));
        }
    }
}
