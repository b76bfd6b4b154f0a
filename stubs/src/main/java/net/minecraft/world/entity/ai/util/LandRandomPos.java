// Stand-in for Minecraft's LandRandomPos: only the members this mod uses.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    /**
     * This is always null, as if Minecraft had found no position.
     */
    public static Vec3 getPos(PathfinderMob mob, int horizontalRange, int verticalRange) { return null; }
}
