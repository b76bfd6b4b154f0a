// Stand-in for Minecraft's LevelHeightAccessor: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    /**
     * Fixed at 0, so getMaxY is -1 and every Y falls outside build height.
     */
    default int getHeight() { return 0; }
    default int getMinY() { return 0; }
    default int getMaxY() { return getMinY() + getHeight() - 1; }
    default int getSectionsCount() { return 0; }
    default int getSectionIndex(int y) { return 0; }
    default boolean isInsideBuildHeight(BlockPos pos) { return !isOutsideBuildHeight(pos); }
    default boolean isOutsideBuildHeight(int y) { return y < getMinY() || y > getMaxY(); }
    default boolean isOutsideBuildHeight(BlockPos pos) { return isOutsideBuildHeight(pos.getY()); }
}
