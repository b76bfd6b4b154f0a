// Stand-in for Minecraft's ScheduledTickAccess: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraft.world.ticks.TickPriority;

public interface ScheduledTickAccess {
    /**
     * Ticks are dropped here; Minecraft queues them for a later game tick.
     */
    default void scheduleTick(BlockPos pos, Block block, int delay) {}
    default void scheduleTick(BlockPos pos, Block block, int delay, TickPriority priority) {}
    default void scheduleTick(BlockPos pos, Fluid fluid, int delay) {}
    default LevelTickAccess<Block> getBlockTicks() { return new LevelTickAccess<>() {}; }
}
