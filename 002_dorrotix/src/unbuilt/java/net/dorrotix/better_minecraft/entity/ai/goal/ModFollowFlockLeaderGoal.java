/*
 * Groups same-class fish into schools. m_8036_ lets an existing follower start at once; otherwise,
 * after a countdown, it gathers nearby fish under one leader. While the goal runs, m_8037_
 * re-paths toward the leader every few ticks. m_8045_ keeps the goal alive only while the mob
 * follows and stays in range, and m_8041_ detaches it.
 */
package net.dorrotix.better_minecraft.entity.ai.goal;

import com.mojang.datafixers.DataFixUtils;

import java.util.List;
import java.util.function.Predicate;

import net.dorrotix.better_minecraft.entity.ModAbstractShoolingFish;
import net.minecraft.world.entity.ai.goal.Goal;

public class ModFollowFlockLeaderGoal extends Goal {
    private static final int INTERVAL_TICKS = 200;
    private final ModAbstractShoolingFish mob;
    private int timeToRecalcPath;
    private int nextStartTick;

    public ModFollowFlockLeaderGoal(ModAbstractShoolingFish p_25158_) {
        this.mob = p_25158_;
        this.nextStartTick = nextStartTick(p_25158_);
    }

    /**
     * The argument is 200 + r % 20 because % binds before +. For r = 137 that gives 200 + 17 =
     * 217.
     */
    protected int nextStartTick(ModAbstractShoolingFish p_25160_) {
        return m_186073_(200 + p_25160_.m_217043_().m_188503_(200) % 20);
    }

    public boolean m_8036_() {
        if (this.mob.hasFollowers()) {
            return false;
        } else if (this.mob.isFollower()) {
            return true;
        } else if (this.nextStartTick > 0) {
            --this.nextStartTick;
            return false;
        } else {
            this.nextStartTick = nextStartTick(this.mob);
            Predicate<ModAbstractShoolingFish> predicate = (p_25153_) -> {
                return p_25153_.canBeFollowed() || !p_25153_.isFollower();
            };
            // Collects fish of the mob's own class inside its box grown by 8 on each side. Kept
            // are fish that can be followed or that are not yet following.
            List<? extends ModAbstractShoolingFish> list = this.mob.f_19853_.m_6443_(this.mob.getClass(), this.mob.m_20191_().m_82377_(8.0D, 8.0D, 8.0D), predicate);
            // Any followable fish in the list becomes leader, otherwise the mob itself. Only fish
            // not already following are added to it.
            ModAbstractShoolingFish fish = DataFixUtils.orElse(list.stream().filter(ModAbstractShoolingFish::canBeFollowed).findAny(), this.mob);
            fish.addFollowers(list.stream().filter((p_25156_) -> {
                return !p_25156_.isFollower();
            }));
            // True only if this pass left the mob following a leader.
            return this.mob.isFollower();
        }
    }

    public boolean m_8045_() {
        return this.mob.isFollower() && this.mob.inRangeOfLeader();
    }

    public void m_8056_() {
        // Zero makes the first m_8037_ call path to the leader at once.
        this.timeToRecalcPath = 0;
    }

    public void m_8041_() {
        this.mob.stopFollowing();
    }

    public void m_8037_() {
        // Paths again each time the countdown runs out, then resets it through m_183277_(10).
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = m_183277_(10);
            this.mob.pathToLeader();
        }

    }
}
