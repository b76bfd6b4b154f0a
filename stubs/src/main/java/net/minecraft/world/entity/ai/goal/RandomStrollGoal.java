// Stand-in for Minecraft's RandomStrollGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    /**
     * The interval starts at 0 here, unlike Minecraft, whose two-argument constructor uses 120.
     */
    protected int interval;

    public void setInterval(int interval) { this.interval = interval; }
}
