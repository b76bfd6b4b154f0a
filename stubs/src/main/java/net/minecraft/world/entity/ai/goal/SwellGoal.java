// Stand-in for Minecraft's SwellGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Creeper;

public class SwellGoal extends Goal {
    private final Creeper creeper;

    public SwellGoal(Creeper creeper) {
        this.creeper = creeper;
    }
}
