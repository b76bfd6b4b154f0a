/*
 * Schedules and queries pending ticks of objects of type T at block positions.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.ticks.TickPriority;

public interface TickList<T> {
    boolean hasScheduledTick(BlockPos pos, T object);

    /**
     * The three-argument form passes the call on to the four-argument one with NORMAL priority.
     */
    default void scheduleTick(BlockPos pos, T object, int delay) {
        scheduleTick(pos, object, delay, TickPriority.NORMAL);
    }

    void scheduleTick(BlockPos pos, T obj, int delay, TickPriority priority);

    boolean willTickThisTick(BlockPos pos, T obj);
}
