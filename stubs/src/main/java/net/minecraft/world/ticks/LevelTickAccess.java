// Stand-in for Minecraft's LevelTickAccess: only the members this mod uses.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    /**
     * Always false here; Minecraft reports ticks actually scheduled.
     */
    default boolean hasScheduledTick(BlockPos pos, T type) { return false; }
}
