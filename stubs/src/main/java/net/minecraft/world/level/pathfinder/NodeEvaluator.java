// Stand-in for Minecraft's NodeEvaluator: only the members this mod uses.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;

public class NodeEvaluator {
    public PathType getPathType(Mob mob, BlockPos pos) { return null; }
}
