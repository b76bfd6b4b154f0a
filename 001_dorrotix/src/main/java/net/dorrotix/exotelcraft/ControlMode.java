/*
 * Describes a carried block's movement order as one of three immutable records. Idle has no
 * target, PositionTarget has a fixed point, and EntityTarget follows an entity that is looked up
 * again on every getTarget call. Callers read getTarget for where to go, getRange for how close
 * counts as arrived, and isActive to tell an order from no order.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

// Where a carried block is told to go: nowhere, a position, or after an entity; the range is how close counts as there.
public sealed interface ControlMode permits ControlMode.Idle, ControlMode.PositionTarget, ControlMode.EntityTarget {
    ControlMode DEFAULT = new Idle();

    @Nullable Vec3 getTarget(Level level);

    double getRange();

    boolean isActive();

    /**
     * Uses a default arrival range of half a block.
     */
    static ControlMode moveTo(Vec3 position) {
        return moveTo(position, 0.5);
    }

    static ControlMode moveTo(Vec3 position, double range) {
        return new PositionTarget(position, range);
    }

    /**
     * A null entity yields the shared Idle instance rather than an order.
     */
    static ControlMode forEntity(@Nullable Entity entity, double range) {
        return entity == null ? DEFAULT : new EntityTarget(EntityReference.of(entity), range);
    }

    record Idle() implements ControlMode {
        @Override
        public @Nullable Vec3 getTarget(Level level) {
            return null;
        }

        @Override
        public double getRange() {
            return 0.0;
        }

        @Override
        public boolean isActive() {
            return false;
        }
    }

    record PositionTarget(Vec3 position, double range) implements ControlMode {
        @Override
        public Vec3 getTarget(Level level) {
            return this.position;
        }

        @Override
        public double getRange() {
            return this.range;
        }

        @Override
        public boolean isActive() {
            return true;
        }
    }

    record EntityTarget(EntityReference<Entity> target, double range) implements ControlMode {
        @Override
        public @Nullable Vec3 getTarget(Level level) {
            // Returns null when the reference resolves to no entity in the given level, even
            // though isActive still reports true, so callers must handle a missing target.
            Entity entity = this.target.getEntity(level, Entity.class);
            return entity == null ? null : entity.position();
        }

        @Override
        public double getRange() {
            return this.range;
        }

        @Override
        public boolean isActive() {
            return true;
        }
    }
}
