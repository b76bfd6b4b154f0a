// Stand-in for Minecraft's RandomPos: only the members this mod uses.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;

public class RandomPos {
    /**
     * This returns the direction itself, not a position near the mob as Minecraft does.
     */
    public static BlockPos generateRandomPosTowardDirection(PathfinderMob mob, double horizontalDistance, RandomSource random, BlockPos direction) { return direction; }
}
