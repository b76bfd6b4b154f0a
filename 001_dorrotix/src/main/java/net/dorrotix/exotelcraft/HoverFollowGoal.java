/*
 * Steers a carried block entity toward a target position while it is outside the control mode's
 * horizontal range, and keeps a per-entity HoverState holding the last horizontal speed. canStart
 * both decides and applies the push, returning true while it is still steering; tick stops
 * movement through EntityBehavior.stopMovement. The stored speed is read on the next call to
 * detect a stall and add a small lift.
 */
package net.dorrotix.exotelcraft;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class HoverFollowGoal implements EntityBehavior {
    private static final double HOVER_THRESHOLD = 0.06;
    private static final double GRAVITY_BOOST = 0.001;

    @Override
    public Attitude getDefaultData() {
        return createState();
    }

    @Override
    public boolean canStart(CarriedBlockEntity carriedBlockEntity, ControlMode controlMode, Vec3 targetPosition) {
        Vec3 position = carriedBlockEntity.position();
        // Aims half a block above the target.
        Vec3 direction = targetPosition.add(0.0, 0.5, 0.0).subtract(position);
        HoverState state = (HoverState) getOrCreateData(carriedBlockEntity);
        
        // Was moving before but has stalled horizontally: give a small upward push
        boolean shouldJump = state.speed > GRAVITY_BOOST 
                && carriedBlockEntity.getDeltaMovement().horizontalDistance() < GRAVITY_BOOST;
        
        // Only horizontal distance counts, compared squared on both sides; with range 3, steering
        // starts beyond 3 blocks.
        if (direction.horizontalDistanceSqr() > Mth.square(controlMode.getRange())) {
            Vec3 normalizedDirection = direction.normalize();
            // Caps the push at HOVER_THRESHOLD: a target 5 blocks away gives min(5, 0.06) = 0.06
            // per call.
            double speed = Math.min(direction.length(), HOVER_THRESHOLD);
            
            if (!carriedBlockEntity.isAttackTargetAlive()) {
                carriedBlockEntity.setDeltaMovement(carriedBlockEntity.getDeltaMovement().scale(0.9));
            }
            
            // The upward getGravity term counters the entity's fall while it is being steered.
            carriedBlockEntity.addDeltaMovement(normalizedDirection.scale(speed).add(0, carriedBlockEntity.getGravity(), 0));
            // Saved after the push, so the next call's shouldJump check compares against this
            // call's speed.
            state.speed = carriedBlockEntity.getDeltaMovement().horizontalDistance();
            
            if (shouldJump) {
                carriedBlockEntity.addDeltaMovement(new Vec3(0.0, HOVER_THRESHOLD, 0.0));
            }
            
            return true;
        }
        
        return false;
    }

    @Override
    public void tick(CarriedBlockEntity carriedBlockEntity) {
        EntityBehavior.stopMovement(carriedBlockEntity, false);
    }

    public HoverState createState() {
        return new HoverState();
    }

    public static class HoverState implements Attitude {
        public static final StreamCodec<ByteBuf, HoverState> CODEC = StreamCodec.composite(
                ByteBufCodecs.DOUBLE,
                state -> state.speed,
                HoverState::new
        );

        public double speed;

        public HoverState(double speed) {
            this.speed = speed;
        }

        public HoverState() {
            this(0.0);
        }
    }
}
