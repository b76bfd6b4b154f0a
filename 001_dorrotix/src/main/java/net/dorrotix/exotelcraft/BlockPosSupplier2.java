/*
 * Supplies an optional block position on demand; EMPTY is a shared instance whose lookup always
 * yields an empty Optional.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public interface BlockPosSupplier2 {
    BlockPosSupplier2 EMPTY = new BlockPosSupplier2() {
        @Override
        public final Optional<BlockPos> findBlockPos() {
            return Optional.empty();
        }
    };

    Optional<BlockPos> findBlockPos();
}
