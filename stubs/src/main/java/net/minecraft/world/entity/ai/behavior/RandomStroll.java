// Stand-in for Minecraft's RandomStroll: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStroll {
    /**
     * Never strolls, unlike Minecraft.
     */
    public static OneShot<PathfinderMob> stroll(float speedModifier) { return NoOp.create(); }
    public static OneShot<PathfinderMob> stroll(float speedModifier, int maxHorizontalDistance, int maxVerticalDistance) { return NoOp.create(); }
}
