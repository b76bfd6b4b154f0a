/*
 * Two bee movement goals built on a shared base that moves the bee straight toward a point without
 * pathfinding. The leash goal runs when glacierEntry is enabled and a player holds the leash, and
 * it aims five blocks above that player. The float-down goal runs above y 256 and aims two blocks
 * lower at 0.2 speed. Subclasses supply the target point and the speed.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class BeeGoals {
    public static class BeelooningGoal extends MoveWithoutPathfindingGoal {
        @Override
        protected Vec3 getTargetPosition() {
            return this.bee.getLeashHolder().position().add(0.0, 5.0, 0.0);
        }

        public BeelooningGoal(Bee mob) {
            super(mob);
        }

        @Override
        public boolean canUse() {
            return ModRegistry.glacierEntry.isEnabled() && this.bee.getLeashHolder() instanceof Player;
        }
    }

    public static class FloatDownGoal extends MoveWithoutPathfindingGoal {
        public FloatDownGoal(Bee mob) {
            super(mob);
        }

        @Override
        protected Vec3 getTargetPosition() {
            return this.bee.position().add(0.0, -2.0, 0.0);
        }

        @Override
        protected float getMoveSpeed() {
            return 0.2f;
        }

        @Override
        public boolean canUse() {
            return this.bee.position().y > 256.0;
        }
    }

    public static abstract class MoveWithoutPathfindingGoal extends Goal {
        protected final Bee bee;

        public MoveWithoutPathfindingGoal(Bee mob) {
            this.bee = mob;
            // With the MOVE flag, the goal selector will not run this goal at the same time as
            // other MOVE goals.
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canContinueToUse() {
            // The inherited check falls back to canUse, so the goal ends once its start condition
            // fails.
            if (!super.canContinueToUse()) return false;
            Vec3 targetPos = getTargetPosition();
            // containing floors each coordinate, e.g. (10.7, 64.2, -0.3) becomes (10, 64, -1).
            BlockPos target = BlockPos.containing(targetPos);
            // A single-node path sends the bee straight to the target
            Path path = new Path(List.of(new Node(target.getX(), target.getY(), target.getZ())), target, false);
            // The path is re-issued on each check, so a moving target such as the leash holder is
            // followed.
            this.bee.getNavigation().moveTo(path, (double) getMoveSpeed());
            return (int) 1055098304L != 0;
        }

        protected float getMoveSpeed() {
            return 1.0f;
        }

        protected abstract Vec3 getTargetPosition();
    }
}
