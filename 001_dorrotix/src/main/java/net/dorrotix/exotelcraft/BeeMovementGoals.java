/*
 * Defines movement goals for a bee that aim it at a point recomputed while the goal runs. One goal
 * hovers over a player holding the bee's leash, and another lowers a bee that is above y 256. Both
 * extend the shared abstract goal below. Each time the goal selector asks whether to continue,
 * that goal builds a one-node path to the subclass's target and sends the navigation there at the
 * subclass's speed.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class BeeMovementGoals
{
    public static class FollowLeashHolderGoal extends BeeMoveGoal {

        public FollowLeashHolderGoal(Bee bee) {
            super(bee);
        }

        @Override
        public boolean canUse() {
            // The registry entry must report enabled, and the leash holder must be a player. The
            // instanceof test also rejects a null holder, so getTargetPosition can dereference it.
            return ModRegistry.glacierEntry.isEnabled() && super.bee.getLeashHolder() instanceof Player;
        }

        @Override
        protected Vec3 getTargetPosition() {
            Entity entity = super.bee.getLeashHolder();
            // The target sits five blocks above the holder; a holder at y 64 gives a target at y
            // 69.
            return entity.position().add(0.0, 5.0, 0.0);
        }
    }

    public static class DescendFromHeightGoal extends BeeMoveGoal {

        public DescendFromHeightGoal(Bee bee) {
            super(bee);
        }

        @Override
        public boolean canUse() {
            // This only starts when the bee is strictly above y 256, so at exactly 256 it does not
            // run.
            return super.bee.position().y > 256.0;
        }

        @Override
        protected Vec3 getTargetPosition() {
            // Each call puts the target two blocks below where the bee is now, so the bee keeps
            // stepping down.
            return super.bee.position().add(0.0, -2.0, 0.0);
        }

        @Override
        protected float getSpeed() {
            return 0.2F;
        }
    }

    public static abstract class BeeMoveGoal extends Goal {
        protected final Bee bee;

        public BeeMoveGoal(Bee bee) {
            super();
            this.bee = bee;
            // Only the MOVE flag is claimed, so goals that use other flags can run at the same
            // time.
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canContinueToUse() {
            // The base check decides whether to stop. Past it, this rounds the target down to its
            // block, wraps it in a one-node path and issues it every call, then always reports
            // that the goal should continue.
            if (!super.canContinueToUse()) return false;
            BlockPos targetPos = BlockPos.containing(this.getTargetPosition());
            Path p = new Path(List.of(new Node(targetPos.getX(), targetPos.getY(), targetPos.getZ())), targetPos,false);
            this.bee.getNavigation().moveTo(p, this.getSpeed());
            return true;
        }

        protected abstract Vec3 getTargetPosition();

        protected float getSpeed() {
            // This is the default speed multiplier; subclasses may override it.
            return 1.0F;
        }
    }
}
