// Stand-in for Minecraft's BaseEntityBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BaseEntityBlock extends Block implements EntityBlock {
    /**
     * Returns null here; in Minecraft the class is abstract and each subclass supplies the block
     * entity.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> type, BlockEntityType<E> expectedType, BlockEntityTicker<? super E> ticker) {
        return expectedType == type ? (BlockEntityTicker<A>) ticker : null;
    }

    public BaseEntityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
