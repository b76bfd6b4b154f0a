/*
 * Holds no fields or behaviour of its own beyond BlockEntity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the extra entity block (BlockEntityTypes.EXTRA_BLOCK_TYPE).
 */
public class ExtraBlockEntity extends BlockEntity {
    public ExtraBlockEntity(BlockPos pos, BlockState state) {
        // Type fixed here, so block code only supplies position and state.
        super(BlockEntityTypes.EXTRA_BLOCK_TYPE, pos, state);
    }
}
