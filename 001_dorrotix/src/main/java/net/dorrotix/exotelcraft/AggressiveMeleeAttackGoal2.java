/*
 * A melee attack goal that shows the mob as aggressive only late in each attack cooldown, once the
 * goal has run five ticks, and clears the flag otherwise and when it stops.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class AggressiveMeleeAttackGoal2<T extends PathfinderMob> extends MeleeAttackGoal {
    private final T mob;
    private int ticksRunning;

    public AggressiveMeleeAttackGoal2(T mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.mob = mob;
    }

    @Override
    public void start() {
        super.start();
        this.ticksRunning = 0;

    }

    @Override
    public void stop() {
        super.stop();
        this.mob.setAggressive(false);
    }

    @Override
    public void tick() {
        super.tick();
        this.ticksRunning++;
        // With an interval of 20, the flag is set once fewer than 10 ticks remain, and start
        // resets the counter so each run waits again.
        if (this.ticksRunning >= 5 && this.getTicksUntilNextAttack() < this.getAttackInterval() / 2) {
            this.mob.setAggressive(true);
        } else {
            this.mob.setAggressive(false);
        }

    }
}
