/*
 * Declares an abstract base for blocks that own a block entity and can merge with a neighbouring
 * block of the same kind. It holds a lazily supplied block entity type and requires subclasses to
 * resolve the pair as chest block entities.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * E bounds the block entity type that the supplier may produce.
 */
public abstract class CombinedEntityBlock<E extends BlockEntity> extends BaseEntityBlock {
    /**
     * Held as a Supplier so the type is fetched only when it is called, not when the block is
     * constructed.
     */
    protected final Supplier<BlockEntityType<? extends E>> blockEntityType;

    protected CombinedEntityBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends E>> supplier) {
        super(properties);
        this.blockEntityType = supplier;
    }

    /**
     * Subclasses decide how this block and its neighbour combine into a single result of chest
     * block entities; override is passed through unchanged.
     */
    public abstract DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> combine(BlockState state, Level level, BlockPos pos, boolean override);
}
