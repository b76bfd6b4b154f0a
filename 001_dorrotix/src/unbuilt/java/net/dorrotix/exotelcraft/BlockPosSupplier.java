package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public interface BlockPosSupplier {
    BlockPosSupplier EMPTY = new BlockPosSupplier() {
        @Override
        public final Optional<BlockPos> findBlockPos() {
            return Optional.empty();
        }
    };

    Optional<BlockPos> findBlockPos();
}
