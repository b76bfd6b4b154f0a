package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Function;
import net.minecraft.world.entity.ai.goal.Goal;
import org.junit.jupiter.api.Test;

// Schooling mobs (001 ClusterMob, the cod's fish base, registers 002 FollowLeaderGoal; 001 RecruitClusterGoal is its built twin): who runs the goal and when it stops.
// The search for a leader needs a level (getEntitiesOfClass), so only the rules before and after it are reached here.
class ClusterGoalTest {
    private static ClusterMob mob(double x) {
        ClusterMob m = new ClusterMob(null, null) {}; // no level: no goals registered, no world reads
        m.setPos(x, 0, 0);
        return m;
    }

    @Test
    void followersRunTheGoalWhileTheirLiveLeaderIsWithinElevenBlocksAndStoppingLeavesTheCluster() {
        // One loop body runs against each goal class, so both must meet the same rules.
        for (Function<ClusterMob, Goal> goal : java.util.List.<Function<ClusterMob, Goal>>of(RecruitClusterGoal::new, FollowLeaderGoal::new)) {
            // Leader at x = 0, follower 11 blocks away, lone mob 50 blocks away and in no cluster.
            ClusterMob leader = mob(0), follower = mob(11), lone = mob(50);
            assertSame(leader, follower.joinCluster(leader));
            assertFalse(follower.canRandomSwim(), "the fish swim goal leaves a follower alone");
            Goal leads = goal.apply(leader), follows = goal.apply(follower), alone = goal.apply(lone);
            assertFalse(leads.canUse(), "a leader with followers never follows");
            assertTrue(follows.canUse());
            assertTrue(follows.canContinueToUse(), "11 blocks is still near");
            // 11.1 is just past the 11 blocks accepted by the check above.
            follower.setPos(11.1, 0, 0);
            assertFalse(follows.canContinueToUse(), "too far from the leader");
            // Back within range before the discard, so only the leader's removal can end the goal.
            follower.setPos(1, 0, 0);
            leader.discard();
            assertFalse(follows.canContinueToUse(), "a dead leader is no leader");
            follows.stop();
            assertFalse(follower.hasLeader());
            assertFalse(leader.hasFollowers(), "stopping gives the place in the cluster back");
            for (int tick = 0; tick < 100; tick++) assertFalse(alone.canUse(), "a lone mob waits out its search cooldown (level untouched)");
        }
    }
}
