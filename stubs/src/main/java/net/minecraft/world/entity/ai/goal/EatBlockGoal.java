// Stand-in for Minecraft's EatBlockGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/**
 * Never runs, unlike Minecraft.
 */
public class EatBlockGoal extends Goal {
    private final Mob mob;

    public EatBlockGoal(Mob mob) {
        this.mob = mob;
    }
}
