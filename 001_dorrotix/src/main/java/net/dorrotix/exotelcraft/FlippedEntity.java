package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

// The default movement of a carried block: it slides along the ground toward its target until it is within range.
public class FlippedEntity implements EntityBehavior<Attitude> {
    private static final double STEP_SPEED = 0.05;

    @Override
    public Attitude getDefaultData() {
        return Attitude.DEFAULT;
    }

    @Override
    public boolean canStart(CarriedBlockEntity entity, ControlMode mode, Vec3 target) {
        Vec3 toTarget = target.subtract(entity.position()).horizontal();
        // Already within the mode's range horizontally, so there is no move. Comparing squared
        // lengths avoids a square root.
        if (toTarget.lengthSqr() <= Mth.square(mode.getRange())) {
            return false;
        }
        // Each step is at most 0.05 and never overshoots, so a target 0.03 away moves exactly
        // 0.03. The height difference is ignored.
        entity.addDeltaMovement(toTarget.normalize().scale(Math.min(toTarget.length(), STEP_SPEED)));
        return true;
    }

    @Override
    public void tick(CarriedBlockEntity entity) {
    }
}
