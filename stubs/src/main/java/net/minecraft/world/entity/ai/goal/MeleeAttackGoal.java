// Stand-in for Minecraft's MeleeAttackGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Sets no MOVE or LOOK flags, unlike Minecraft; ticksUntilNextAttack is never updated, staying 0.
 */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
    }

    protected int getTicksUntilNextAttack() { return this.ticksUntilNextAttack; }
    protected int getAttackInterval() { return this.adjustedTickDelay(20); }
}
