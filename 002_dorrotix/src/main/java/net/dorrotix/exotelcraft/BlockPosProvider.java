/*
 * Supplies an optional block position; EMPTY is a shared provider that never has one.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public interface BlockPosProvider {
   BlockPosProvider EMPTY = new BlockPosProvider() {
      @Override
      public Optional<BlockPos> getPos() {
         return Optional.empty();
      }
   };

   Optional<BlockPos> getPos();
}
