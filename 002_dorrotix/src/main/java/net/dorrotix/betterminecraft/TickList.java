/*
 * Declares tick-scheduling queries keyed by block position and target; the three-argument
 * scheduleTick passes TickPriority.NORMAL to the four-argument one.
 */
package net.dorrotix.betterminecraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.ticks.TickPriority;

public interface TickList<T> {
    boolean hasScheduledTick(BlockPos pos, T target);

    default void scheduleTick(BlockPos pos, T target, int delay) {
        this.scheduleTick(pos, target, delay, TickPriority.NORMAL);
    }

    void scheduleTick(BlockPos pos, T target, int delay, TickPriority priority);

    boolean willTickThisTick(BlockPos pos, T target);
}
