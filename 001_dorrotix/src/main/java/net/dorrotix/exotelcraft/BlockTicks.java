/*
 * Schedules a tick, 20 game ticks later, for whichever block currently sits at the given
 * coordinates.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class BlockTicks {
    public static void scheduleBlockTick(LevelAccessor world, double x, double y, double z) {
        // Casting to int truncates toward zero, so -0.5 becomes 0, not -1.
        world.scheduleTick(new BlockPos((int) x, (int) y, (int) z), world.getBlockState(new BlockPos((int) x, (int) y, (int) z)).getBlock(), 20);
    }
}
