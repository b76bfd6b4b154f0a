/*
 * AI goal that gathers nearby same-class mobs into clusters and then keeps a follower moving
 * toward its leader. canUse waits out a randomized delay, then joins a cluster or builds one.
 * While the goal is active, tick re-paths to the leader every 10 ticks, and stop detaches the mob
 * from its leader.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.DataFixUtils;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.ai.goal.Goal;

public class RecruitClusterGoal extends Goal {
    private static final int BASE_DELAY = 200;
    private final ClusterMob owner;
    private int moveTimer;
    private int recruitDelay;

    public RecruitClusterGoal(ClusterMob mob) {
        this.owner = mob;
        this.recruitDelay = this.nextRecruitDelay(mob);
    }

    protected int nextRecruitDelay(ClusterMob mob) {
        // nextInt(200) % 20 yields 0 to 19, so the base wait is 200 to 219 ticks before
        // reducedTickDelay scales it.
        return reducedTickDelay(200 + mob.getRandom().nextInt(200) % 20);
    }

    public boolean canUse() {
        if (this.owner.hasFollowers()) {
            return false;
        } else if (this.owner.hasLeader()) {
            return true;
        } else if (this.recruitDelay > 0) {
            --this.recruitDelay;
            return false;
        } else {
            this.recruitDelay = this.nextRecruitDelay(this.owner);
            Predicate<ClusterMob> mobPredicate = (mob) -> {
                return mob.hasRoomForFollower() || !mob.hasLeader();
            };
            List<? extends ClusterMob> list = this.owner.level.getEntitiesOfClass(this.owner.getClass(), this.owner.getBoundingBox().inflate(8.0, 8.0, 8.0), mobPredicate);
            // A nearby leader with room is preferred; otherwise the owner becomes the leader. Only
            // mobs without a leader are recruited.
            ClusterMob leader = DataFixUtils.orElse(list.stream().filter(ClusterMob::hasRoomForFollower).findAny(), this.owner);
            leader.recruitFollowers(list.stream().filter((mob) -> {
                return !mob.hasLeader();
            }));
            return this.owner.hasLeader();
        }
    }

    public boolean canContinueToUse() {
        return this.owner.hasLeader() && this.owner.isLeaderNearby();
    }

    public void start() {
        this.moveTimer = 0;
    }

    public void stop() {
        this.owner.leaveCluster();
    }

    public void tick() {
        if (--this.moveTimer <= 0) {
            this.moveTimer = this.adjustedTickDelay(10);
            this.owner.moveToLeader();
        }

    }
}
