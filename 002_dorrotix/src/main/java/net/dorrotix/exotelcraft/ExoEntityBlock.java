/*
 * Abstract base for blocks carrying a block entity of type E; it stores a supplied entity type and
 * makes subclasses resolve a block and its neighbour through combine.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ExoEntityBlock<E extends BlockEntity> extends BaseEntityBlock {
    /**
     * Kept as a Supplier, so the type is fetched only when a caller invokes get, not when the
     * block is built.
     */
    protected final Supplier<BlockEntityType<? extends E>> blockEntityTypeSupplier;

    protected ExoEntityBlock(
        BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends E>> supplier
    ) {
        super(properties);
        blockEntityTypeSupplier = supplier;
    }

    /**
     * The result's entity type is fixed to CustomChestBlockEntity, whatever E is.
     */
    public abstract DoubleBlockCombiner.NeighborCombineResult<? extends CustomChestBlockEntity> combine(
        BlockState blockState, Level level, BlockPos blockPos, boolean bl
    );
}
