/*
 * AI goal that makes a ClusterMob follow a leader of its own class. canUse periodically searches
 * an 8-block box for a mob with room for followers, or else uses the mob itself, and recruits
 * leaderless neighbors. While running, it repaths toward the leader, and stopping leaves the
 * cluster.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.DataFixUtils;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;

public class FollowLeaderGoal extends Goal {
    private int pathTimer;
    private final ClusterMob mob;
    private static final int CHECK_INTERVAL = 200;
    private int searchCooldown;

    protected int randomizeCooldown(ClusterMob fish) {
        RandomSource random = fish.getRandom();
        int roll = random.nextInt(200);
        // roll % 20 is 0 to 19, so the base delay is 200 to 219 ticks; for example, roll 157 gives
        // 217.
        return reducedTickDelay(200 + roll % 20);
    }

    public boolean canUse() {
        // A mob that already leads never becomes a follower.
        if (this.mob.hasFollowers()) {
            return false;
        } else if (this.mob.hasLeader()) {
            return true;
        } else if (this.searchCooldown > 0) {
            // The cooldown drops once per canUse call, so searches stay spread out.
            this.searchCooldown -= 1;
            return false;
        } else {
            this.searchCooldown = this.randomizeCooldown(this.mob);
            // Skip mobs that are already following someone and cannot lead themselves
            Predicate<ClusterMob> candidateFilter = (otherMob) -> !otherMob.hasRoomForFollower() && otherMob.hasLeader() ? false : true;
            List<? extends ClusterMob> nearby = this.mob.level.getEntitiesOfClass(this.mob.getClass(), this.mob.getBoundingBox().inflate(8.0, 8.0, 8.0), candidateFilter);
            // With no candidate that has room, this mob leads.
            ClusterMob leader = (ClusterMob)DataFixUtils.orElse(nearby.stream().filter(ClusterMob::hasRoomForFollower).findAny(), this.mob);
            leader.recruitFollowers(nearby.stream().filter((otherMob) -> !otherMob.hasLeader()));
            return this.mob.hasLeader();
        }
    }

    @Override
    public boolean canContinueToUse() {
        return this.mob.hasLeader() && this.mob.isLeaderNearby();
    }

    @Override
    public void tick() {
        if (--this.pathTimer <= 0) {
            // Repaths every 10 adjusted ticks; start resets the timer to 0, so the first tick
            // moves at once.
            this.pathTimer = this.adjustedTickDelay(10);
            this.mob.moveToLeader();
        }

    }

    public void start() {
        this.pathTimer = 0;
    }

    public FollowLeaderGoal(final ClusterMob mob) {
        this.mob = mob;
        this.searchCooldown = this.randomizeCooldown(mob);
    }

    public void stop() {
        this.mob.leaveCluster();
    }
}
