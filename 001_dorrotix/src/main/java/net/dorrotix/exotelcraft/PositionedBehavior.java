/*
 * Two behaviours for a carried block entity, each reading a position from a ValueSlot and sending
 * its result to a ValueConsumer taken from the behaviour context. NearbyEntityTargeting picks the
 * closest living non-player entity around that position as the attack target. While no live target
 * exists it searches at most once every 10 ticks, and it calls replay on its handler when no
 * candidate is found or the current target dies or leaves range. ReturnToAnchor accepts only an
 * idle entity more than 1 unit from the position and then issues a move-to command.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class PositionedBehavior implements BlockInteractionAction {
    /**
     * Each call of the factory builds a new instance bound to the slot and consumer that the
     * context supplies.
     */
    public static final BehaviorType nearestTargetFactory =
            BehaviorType.create(context -> new NearbyEntityTargeting(
                    context.slot(DataComponentTypes.VEC3_DATA),
                    context.consumer(CarriedBlockEntity.ATTACK_TARGET_ATTACHMENT))
            );
    public static final BehaviorType returnToAnchorFactory =
            BehaviorType.create(context -> new ReturnToAnchor(
                    context.slot(DataComponentTypes.VEC3_DATA),
                    context.consumer(CarriedBlockEntity.CONTROL_ATTACHMENT))
            );
    protected final ValueSlot<Vec3> positionSupplier;

    protected PositionedBehavior(ValueSlot<Vec3> positionSupplier) {
        this.positionSupplier = positionSupplier;
    }

    public static class NearbyEntityTargeting extends PositionedBehavior {
        private static final double range = 10.0;
        private static final int checkInterval = 10;
        private final ValueConsumer<TargetableEntity> handler;
        /**
         * Starting at 0 means the first search waits until tick reaches 10, for example tick 5
         * skips and tick 12 searches.
         */
        private int lastTick = 0;

        NearbyEntityTargeting(ValueSlot<Vec3> position, ValueConsumer<TargetableEntity> handler) {
            super(position);
            this.handler = handler;
        }

        @Override
        public boolean canAccept(CarriedBlockEntity blockEntity) {
            return true;
        }

        @Override
        public boolean tryApply(CarriedBlockEntity blockEntity, ServerLevel level, int tick) {
            // lastTick advances only when a search runs, so after searching at tick 12 the next
            // search is at tick 22 or later.
            if (tick - lastTick >= checkInterval && !blockEntity.isAttackTargetAlive()) {
                findNearestLivingEntity(blockEntity).ifPresentOrElse(entity -> this.handler.accept((TargetableEntity) entity), this.handler::replay);
                lastTick = tick;
            }

            TargetableEntity target;
            // Runs on every call, not only on search ticks, so a target that moves beyond range is
            // dropped right away.
            if ((target = blockEntity.getAttackTarget()) != null && !isStillValid(target)) {
                this.handler.replay();
            }
            return true;
        }

        protected Optional<LivingEntity> findNearestLivingEntity(CarriedBlockEntity blockEntity) {
            Player player = blockEntity.getOwner();
            Vec3 center = positionSupplier.get();

            AABB aabb = BoundsHelper.boxAround(center, range);
            // The box query is coarse; the candidate kept is the one with the smallest squared
            // distance to the centre, which orders the same as true distance without a square
            // root.
            return blockEntity.level().getEntitiesOfClass(
                    LivingEntity.class,
                    aabb,
                    e -> isValidTarget((TargetableEntity) e, player)
            ).stream().filter(e -> !(e instanceof Player)).min(Comparator.comparingDouble(e -> e.position().distanceToSqr(center)));
        }

        protected boolean isValidTarget(TargetableEntity entity, @Nullable Entity player) {
            // With no owner, any living entity qualifies; otherwise the owner is excluded by UUID.
            return entity.isAlive() && (player == null || !entity.getUUID().equals(player.getUUID()));
        }

        protected boolean isStillValid(TargetableEntity target) {
            return target.isAlive() && isWithinRange(target);
        }

        protected boolean isWithinRange(TargetableEntity target) {
            // Uses straight-line distance, and a target exactly 10 away still counts as in range.
            return target.position().distanceTo(positionSupplier.get()) <= range;
        }
    }

    public static class ReturnToAnchor extends PositionedBehavior {
        private static final double tolerance = 1.0;
        private final ValueConsumer<ControlMode> mover;

        ReturnToAnchor(ValueSlot<Vec3> position, ValueConsumer<ControlMode> mover) {
            super(position);
            this.mover = mover;
        }

        @Override
        public boolean canAccept(CarriedBlockEntity blockEntity) {
            return blockEntity.isIdle() && isOutOfRange(blockEntity);
        }

        @Override
        public boolean tryApply(CarriedBlockEntity blockEntity, ServerLevel level, int tick) {
            mover.accept(ControlMode.moveTo(positionSupplier.get(), tolerance));
            // Returns false after sending the move command, whereas NearbyEntityTargeting always
            // returns true.
            return false;
        }

        private boolean isOutOfRange(CarriedBlockEntity blockEntity) {
            // Compares squared distances, so 1.0 squared stays 1.0 and an entity exactly 1 away is
            // not out of range.
            return blockEntity.distanceToSqr(positionSupplier.get()) > Mth.square(tolerance);
        }
    }
}
