/*
 * Defines a block that owns a block entity and draws as an ordinary block model. Each placement
 * gets a new MobSpawnerBlockEntity. Every tick, the game asks this block for a ticker and receives
 * a client-side or server-side update method depending on which side the level runs on.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class MobSpawnerBlock
        extends BaseEntityBlock {
    public MobSpawnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new MobSpawnerBlockEntity(blockPos, blockState);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // createTickerHelper returns the chosen method only when the requested type equals
        // ModBlockEntities.SHULKER_BOX_ENTITY, and null otherwise, so block entities of any other
        // type get no ticks. The side check happens once, when the ticker is requested, not on
        // every tick.
        return MobSpawnerBlock.createTickerHelper(blockEntityType, ModBlockEntities.SHULKER_BOX_ENTITY, level.isClientSide() ? MobSpawnerBlockEntity::clientTick : MobSpawnerBlockEntity::serverTick);
    }

    @Override
    public RenderShape getRenderShape(BlockState blockState) {
        // MODEL makes the block render through its normal baked block model rather than skipping
        // block rendering.
        return RenderShape.MODEL;
    }
}
