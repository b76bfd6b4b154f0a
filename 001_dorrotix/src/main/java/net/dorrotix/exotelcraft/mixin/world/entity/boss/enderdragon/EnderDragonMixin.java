/*
 * Drives the ender dragon's wing-flap timer and flight bookkeeping when a dragon serves as a
 * transform, using the carrying entity's motion rather than the dragon's own. transformedTick
 * advances the flap timer, turns the dragon half a turn from the entity's yaw, and records height
 * and yaw into the flight history. On the client it also ticks the current phase. canTransformFly
 * reports true.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.boss.enderdragon;

import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.DragonFlightHistory;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EnderDragon.class)
public class EnderDragonMixin extends Mob implements TransformableEntity {
    @Shadow
    public float oFlapTime;
    @Shadow
    public float flapTime;
    @Shadow
    @Final
    private EnderDragonPhaseManager phaseManager;
    @Shadow
    public boolean inWall;
    @Shadow
    @Final
    public DragonFlightHistory flightHistory;

    protected EnderDragonMixin(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void transformedTick(EntityTransform transform, Entity entity) {
        // The previous flap time is stored first, so the two fields span one tick.
        this.oFlapTime = this.flapTime;
        Vec3 delta = entity.getDeltaMovement();
        // Flap speed drops as horizontal speed rises: standing still gives 0.2, and a horizontal
        // distance of 0.1 per tick gives 0.2 / 2 = 0.1.
        float f = 0.2F / ((float)delta.horizontalDistance() * 10.0F + 1.0F);
        if (this.phaseManager.getCurrentPhase().isSitting()) {
            // A sitting phase flaps at a fixed 0.1 per tick, whatever the motion.
            this.flapTime += 0.1F;
        } else if (this.inWall) {
            this.flapTime += f * 0.5F;
        } else {
            // Vertical motion scales the flap by 2 to the power of dy, so rising by 1 doubles it
            // and falling by 1 halves it.
            this.flapTime += f * (float)Math.pow(2.0, delta.y);
        }

        // Subtracting 180 turns the dragon opposite to the entity's yaw, and wrapDegrees keeps the
        // result between -180 and 180.
        this.setYRot(Mth.wrapDegrees(entity.getYRot() - 180.0F));

        // The recorded height is the dragon's own Y, paired with the yaw just set.
        this.flightHistory.record(this.getY(), this.getYRot());
        if (this.level().isClientSide()) {
            this.phaseManager.getCurrentPhase().doClientTick();
        }
    }

    @Override
    public boolean canTransformFly() {
        return true;
    }
}
