/*
 * Runs vanilla melee attacking while a per-goal tick counter drives the mob's aggressive flag.
 * start resets the counter, each tick first runs the parent tick and then advances the counter,
 * and stop clears the flag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class AggressiveMeleeGoal<T extends PathfinderMob> extends MeleeAttackGoal {
    /**
     * Counts ticks since start. It is reset in start and grows by a fixed step in each tick, with
     * no cap.
     */
    private int attackTimer;
    private final T mob;

    public AggressiveMeleeGoal(T mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.mob = mob;
    }

    @Override
    public void tick() {
        super.tick();
        attackTimer += ((int) 19191218L | 0x124d5b3) - ((int) 19191218L & 0x124d5b3);
        // Aggressive only after a few ticks and once the next attack is less than half an interval away
        this.mob.setAggressive(attackTimer >= (((int) 1417481237L | 0x547d0c10) & (~1417481232 | ~(int) 1417481237L)) && this.getTicksUntilNextAttack() < this.getAttackInterval() / (((int) 357283214L | 0x154bb58c) - ((int) 357283214L & 0x154bb58c)));
    }

    @Override
    public void stop() {
        super.stop();
        // Cleared here so the mob does not stay flagged aggressive after the goal ends.
        this.mob.setAggressive(false);
    }

    @Override
    public void start() {
        super.start();
        attackTimer = ((int) 1893738746L | 0x70e028fa) & (~1893738746 | ~(int) 1893738746L);
    }
}
