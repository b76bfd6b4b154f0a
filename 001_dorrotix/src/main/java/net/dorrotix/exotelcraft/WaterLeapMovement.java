/*
 * Movement behaviour for a carried block entity that, when in water, replaces the superclass's
 * start check with a leap toward the target. Each such call adds a small upward lift. If the
 * target is horizontally farther away than the control mode's range, it also probes the block just
 * ahead and either hops up onto it or pushes along the surface. Outside water, all decisions go to
 * the superclass.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class WaterLeapMovement extends FlippedEntity {
    private static final double WATER_LIFT = 0.1;
    private static final double GROUND_PUSH = 0.16;
    private static final double LEAP_HORIZONTAL = 0.1;
    private static final double LEAP_UP = 0.25;

    @Override
    public boolean canStart(CarriedBlockEntity entity, ControlMode controlMode, Vec3 target) {
        if (!entity.isInWater()) {
            return super.canStart(entity, controlMode, target);
        }
        // In water it always reports that it can start, and moves the entity as a side effect of
        // the check.
        leapTowards(entity, controlMode, target);
        return true;
    }

    public static void leapTowards(CarriedBlockEntity entity, ControlMode controlMode, Vec3 target) {
        Vec3 velocity = entity.getDeltaMovement();
        // Added on every call, so repeated calls while in water keep raising the vertical speed by
        // 0.1 each time.
        entity.setDeltaMovement(velocity.x, velocity.y + WATER_LIFT, velocity.z);
        Vec3 pos = entity.position();
        Vec3 toTarget = target.subtract(pos).horizontal();
        // Squared lengths avoid a square root; with a range of 2, the target must be more than 2
        // blocks away horizontally (lengthSqr above 4).
        if (toTarget.lengthSqr() > Mth.square(controlMode.getRange())) {
            Vec3 direction = toTarget.normalize();
            // direction is a unit vector, so this probes the block one block ahead horizontally
            // and 0.1 below the entity's feet.
            BlockPos blockPos = BlockPos.containing(pos.add(direction.horizontal().add(0, -WATER_LIFT, 0)));
            Level level = entity.level();
            BlockState bs = level.getBlockState(blockPos);
            BlockState up = level.getBlockState(blockPos.above());
            // A ledge counts as climbable when the probed block has a sturdy top face and the
            // block above it has no collision shape, so there is room to land.
            if (bs.isFaceSturdy(level, blockPos, Direction.UP) && up.getCollisionShape(level, blockPos.above()).isEmpty()) {
                entity.addDeltaMovement(
                    new Vec3(direction.x * LEAP_HORIZONTAL, LEAP_UP, direction.z * LEAP_HORIZONTAL));
                return;
            }
            // Otherwise it only gets a stronger horizontal push, 0.16 against the 0.1 used with a
            // hop, and no upward boost.
            entity.addDeltaMovement(new Vec3(direction.x * GROUND_PUSH, 0, direction.z * GROUND_PUSH));
        }
    }
}
