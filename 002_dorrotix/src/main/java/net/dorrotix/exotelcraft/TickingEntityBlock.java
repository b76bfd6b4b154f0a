/*
 * Block backed by a MobSpawnerBlockEntity that the game ticks, drawn with its normal model.
 * newBlockEntity attaches a fresh entity at each placed position. getTicker gives the game a
 * client or a server tick function depending on which side the level is on.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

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

public class TickingEntityBlock extends BaseEntityBlock {
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return null;
    }

    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns a ticker only when the requested type equals
        // BlockEntityTypes.TRAPPED_CHEST_TYPE, and otherwise null. The side is chosen once here,
        // so the returned lambda never checks it per tick.
        return BaseEntityBlock.createTickerHelper(type, BlockEntityTypes.TRAPPED_CHEST_TYPE, level.isClientSide() ? (pullLevel, pos, pullState, pullBlockEntity) -> MobSpawnerBlockEntity.clientTick(pullLevel, pos, pullState, (MobSpawnerBlockEntity)pullBlockEntity) : (pullLevel, pos, pullState, pullBlockEntity) -> MobSpawnerBlockEntity.serverTick(pullLevel, pos, pullState, (MobSpawnerBlockEntity)pullBlockEntity));
    }

    public TickingEntityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MobSpawnerBlockEntity(pos, state);
    }

    public RenderShape getRenderShape(BlockState blockState) {
        return RenderShape.MODEL;
    }
}
