// Stand-in for Minecraft's PathfinderMob: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public class PathfinderMob extends Mob {
    public PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public float getWalkTargetValue(BlockPos pos, LevelReader level) { return 0.0F; }
    public boolean isPathFinding() { return !getNavigation().isDone(); }
}
