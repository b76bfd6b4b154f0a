/*
 * Animates a squid's tentacles and body rotation from the movement of the entity passed into
 * transformedTick, and only on the client. The current values are first copied into the old-value
 * fields. Horizontal speed then drives a tentacle cycle, and the body yaw and pitch ease toward
 * the direction of motion.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.AgeableWaterCreature;
import net.minecraft.world.entity.animal.squid.Squid;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Squid.class)
public abstract class SquidMixin extends AgeableWaterCreature implements TransformableEntity {
    protected SquidMixin(EntityType<? extends AgeableWaterCreature> type, Level level) {
        super(type, level);
    }

    /**
     * The O and old fields keep the previous tick's values next to the current ones.
     */
    @Shadow public float xBodyRot;
    @Shadow public float xBodyRotO;
    @Shadow public float zBodyRot;
    @Shadow public float zBodyRotO;
    @Shadow public float tentacleMovement;
    @Shadow public float oldTentacleMovement;
    @Shadow public float tentacleAngle;
    @Shadow public float oldTentacleAngle;

    @Override
    public void transformedTick(EntityTransform transform, Entity instance) {
        // The server returns immediately, so these fields change only on the client.
        if(!this.level.isClientSide()) return;
        Vec3 deltaMovement = instance.getDeltaMovement();

        double horizontalDistance = deltaMovement.horizontalDistance();
        this.xBodyRotO = this.xBodyRot;
        this.zBodyRotO = this.zBodyRot;
        this.oldTentacleMovement = this.tentacleMovement;
        this.oldTentacleAngle = this.tentacleAngle;
        // Horizontal speed advances the tentacle phase, which wraps at 2π so it stays within one
        // cycle.
        this.tentacleMovement += horizontalDistance;
        if(this.tentacleMovement > 6.2831855F) {
            this.tentacleMovement -= 6.2831855F;
        }

        // During the first half of the cycle (below π), progress runs from 0 to 1 and the angle is
        // sin(progress²·π)·π/4. For example, phase π/2 gives progress 0.5, sin(0.25π)≈0.707 and an
        // angle of about 0.555. In the second half the tentacles rest at 0.
        if(this.tentacleMovement < 3.1415927F) {
            float progress = this.tentacleMovement / 3.1415927F;
            this.tentacleAngle = Mth.sin(progress * progress * 3.1415927F) * 3.1415927F * 0.25F;
        } else this.tentacleAngle = 0.0F;

        // Yaw moves 10% of the way each tick toward the heading atan2(x, z). The heading is
        // negated and converted to degrees, since 57.295776 is 180/π.
        this.yBodyRot += (-((float)Mth.atan2(deltaMovement.x, deltaMovement.z)) * 57.295776F - this.yBodyRot) * 0.1F;
        this.setYRot(this.yBodyRot);
        // Roll accumulates 1.5π radians per unit of horizontal distance travelled.
        this.zBodyRot = (float)((double)this.zBodyRot + horizontalDistance * 3.1415927410125732 * 1.5);
        // Pitch eases 10% per tick toward atan2(horizontal, y) in degrees, so the body tips toward
        // the direction of travel.
        this.xBodyRot += (-((float)Mth.atan2(horizontalDistance, deltaMovement.y)) * 57.295776F - this.xBodyRot) * 0.1F;

    }
}
