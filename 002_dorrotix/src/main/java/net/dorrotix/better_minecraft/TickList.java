/*
 * Contract for querying and scheduling delayed ticks of a given type at block positions; the
 * three-argument scheduleTick uses NORMAL priority.
 */
package net.dorrotix.better_minecraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.ticks.TickPriority;

public interface TickList<T> {


   boolean hasScheduledTick(BlockPos pos, T type);

   default void scheduleTick(BlockPos pos, T type, int delay) {
      this.scheduleTick(pos, type, delay, TickPriority.NORMAL);
   }

   void scheduleTick(BlockPos pos, T type, int delay, TickPriority priority);

   boolean willTickThisTick(BlockPos pos, T type);
}
