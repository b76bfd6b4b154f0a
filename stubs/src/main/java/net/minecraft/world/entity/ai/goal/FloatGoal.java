// Stand-in for Minecraft's FloatGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/**
 * Never runs, unlike Minecraft.
 */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }
}
