/*
 * Supplies a block position that is chosen by a boolean flag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;

public interface BlockPosSupplier {
    BlockPos getBlockPos(final boolean even);
}
