package net.dorrotix.exotelcraft.mixin.world.entity;

import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = InterpolationHandler.class, priority = 1)
public class InterpolationHandlerMixin {

    @Shadow @Final private Entity entity;

    /**
     * For DirectionalBoltEntity the interpolated position is replaced: the pending move target is returned when
     * a move is pending, and entity.position() when it is null.
     */
    @Inject(method = "position", at = @At("HEAD"), cancellable = true)
    public void positionMixin(CallbackInfoReturnable<Vec3> cir) {
        if (entity instanceof DirectionalBoltEntity qp)
            cir.setReturnValue(qp.pendingMove != null ? qp.pendingMove.target : entity.position());
    }

    /**
     * DirectionalBoltEntity always report zero pitch here.
     */
    @Inject(method = "xRot", at = @At("HEAD"), cancellable = true)
    public void xRotMixin(CallbackInfoReturnable<Float> cir) {
        if (entity instanceof DirectionalBoltEntity) cir.setReturnValue(0.0f);
    }

    /**
     * DirectionalBoltEntity always report zero yaw here.
     */
    @Inject(method = "yRot", at = @At("HEAD"), cancellable = true)
    public void yRotMixin(CallbackInfoReturnable<Float> cir) {
        if (entity instanceof DirectionalBoltEntity) cir.setReturnValue(0.0f);
    }
}
