/*
 * Changes camera placement in alignWithEntity for two mod cases. When the viewed entity has an
 * EntityTransform with a backing entity, the first vanilla move call is replaced by a pull-back
 * sized from the transform. When the local player is sleeping on a CarriedBlockEntity, the whole
 * method is skipped instead. The camera is then placed at the carrier's interpolated position and
 * oriented from the player's sleeping rotation. The head injection cancels before the wrapped move
 * is reached, so the two paths never combine in one call.
 */
package net.dorrotix.exotelcraft.mixin.client;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.minecraft.client.Camera;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Camera.class, priority = 1)
public abstract class CameraMixin {

    @Shadow private Entity entity;

    @Shadow private boolean isPanoramicMode;

    @Shadow @Final private static Vector3fc FORWARDS;

    @Shadow @Final private Quaternionf rotation;

    @Shadow @Final private Vector3f forwards;

    @Shadow @Final private static Vector3fc UP;

    @Shadow @Final private static Vector3fc LEFT;

    @Shadow @Final private Vector3f up;

    @Shadow @Final private Vector3f left;

    @Shadow private int matrixPropertiesDirty;

    @Shadow private boolean detached;

    @Shadow protected abstract float getMaxZoom(float desiredCameraDistance);

    /**
     * Wraps only the first move call in alignWithEntity (ordinal 0). Returning false skips the
     * vanilla move; returning true keeps it.
     */
    @WrapWithCondition(method = "alignWithEntity", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;move(FFF)V", ordinal = 0))
    public boolean setup(Camera instance, float forwards, float up, float left) {
        EntityTransform transform = EntityTransform.fromEntity(entity);
        if (transform != null) {
            // A transform without a backing entity falls back to the vanilla move.
            if (transform.getEntity() == null) {
                return true;
            }
            // Moves back by the distance getMaxZoom returns for the transform's size scaled from
            // 4.0. The negative forwards value pulls the camera behind its position.
            move(-this.getMaxZoom(transform.getScaledSize(4.0F)), 0.0F, 0.0F);
            return false;
        }
        return true;
    }

    @Shadow protected void move(float forwards, float up, float left) {}

    @Shadow protected abstract void setPosition(double x, double y, double z);

    @Inject(method = "alignWithEntity", at = @At("HEAD"), cancellable = true)
    private void alignWithEntityMixin(float partialTick, CallbackInfo ci) {
        // Panoramic mode always takes the vanilla path.
        if (this.isPanoramicMode) {
            return;
        }
        Entity e = this.entity;
        if (e instanceof LocalPlayer lp && ((PlayerExtensions)lp).isSleepingOnEntity()) {
            CarriedBlockEntity carrier = ((PlayerExtensions)lp).getSleepingOnEntity();
            if (carrier != null) {
                // Interpolates between the carrier's previous and current position by partialTick,
                // then lifts Y by 0.5625 + 0.1 above the carrier.
                this.setPosition(Mth.lerp(partialTick, carrier.xo, carrier.getX()), Mth.lerp(partialTick, carrier.yo, carrier.getY()) + 0.5625 + 0.1, Mth.lerp(partialTick, carrier.zo, carrier.getZ()));
                Quaternionf quaternion = ((PlayerExtensions)lp).getSleepingCameraRotation(partialTick);
                // Copies the sleeping rotation into the camera's own quaternion with its y
                // component negated. The three rotate calls below read from that quaternion.
                this.rotation.set(quaternion.x(), - quaternion.y(), quaternion.z(), quaternion.w());
                // Recomputes the camera's forwards, up and left vectors from the new rotation into
                // the instance fields. The static base vectors are only read.
                FORWARDS.rotate(this.rotation, this.forwards);
                UP.rotate(this.rotation, this.up);
                LEFT.rotate(this.rotation, this.left);
                // Sets the two lowest bits (value 3) so state derived from the rotation and
                // position is marked stale.
                this.matrixPropertiesDirty |= 3;
                this.detached = false;
                // Cancelling skips the rest of alignWithEntity, including the move wrapped by
                // setup, so the camera stays at the carrier.
                ci.cancel();
            }
        }
    }
}
