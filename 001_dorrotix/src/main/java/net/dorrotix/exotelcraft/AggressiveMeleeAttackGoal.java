/*
 * Keeps the mob's aggressive flag, which usually drives the attack animation, switched on only in
 * the latter half of each attack cooldown. The flag is cleared whenever the goal stops.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class AggressiveMeleeAttackGoal<T extends PathfinderMob> extends MeleeAttackGoal {
    private final T mob;
    private int attackTicks;

    public AggressiveMeleeAttackGoal(T mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.mob = mob;
    }

    @Override
    public void start() {
        super.start();
        // Restarting the count on every start() means each new engagement waits at least five
        // ticks before the flag can turn on.
        this.attackTicks = 0;
    }

    @Override
    public void stop() {
        super.stop();
        this.mob.setAggressive(false); // Відключаємо анімацію при зупинці цілі
    }

    @Override
    public void tick() {
        super.tick();
        this.attackTicks++;

        // Both conditions must hold. For example, with an interval of 20 ticks the limit is 20 / 2
        // = 10, so the flag turns on once fewer than 10 ticks remain. Integer division makes an
        // interval of 21 use 10 as well.
        if (this.attackTicks >= 5 && this.getTicksUntilNextAttack() < this.getAttackInterval() / 2) {
            this.mob.setAggressive(true); // Включаємо анімацію за кілька тіків до атаки
        } else {
            this.mob.setAggressive(false); // Вимикаємо, якщо підготовка до атаки ще не почалась
        }
    }
}
