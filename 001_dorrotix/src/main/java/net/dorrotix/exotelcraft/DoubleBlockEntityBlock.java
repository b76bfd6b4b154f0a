/*
 * Abstract base for block-entity blocks that span two blocks and keep a block entity type for
 * them. Subclasses supply combine, which resolves a state and position into a neighbor-combine
 * result over CustomChestBlockEntity2 values.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class DoubleBlockEntityBlock<E extends BlockEntity> extends BaseEntityBlock {
    /**
     * Held as a Supplier, so the type is looked up only when read, not when the block is
     * constructed.
     */
    protected final Supplier<BlockEntityType<? extends E>> blockEntityType;

    protected DoubleBlockEntityBlock(Properties properties, Supplier<BlockEntityType<? extends E>> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }

    public abstract DoubleBlockCombiner.NeighborCombineResult<? extends CustomChestBlockEntity2> combine(BlockState state, Level level, BlockPos pos, boolean ignoreBlocked);
}
