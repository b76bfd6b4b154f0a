/*
 * Block that owns a ResinFletchingBlockEntity. When the mod's fletching table flag is on, using it
 * with an empty hand opens that entity's menu on the server. The server ticks the entity through
 * its static serverTick, and comparators read a signal from the entity's contents.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContainerBlock extends BaseEntityBlock {
    /**
     * Rebuilds the block from its properties alone, through the constructor.
     */
    public static final MapCodec<ContainerBlock> CODEC = simpleCodec(ContainerBlock::new);

    public ContainerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new ResinFletchingBlockEntity(blockPos, blockState);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // When the flag is off, PASS lets the interaction continue as if the block had no use
        // action.
        if (ExotelMod.getInstance().fletchingTableEnabled) {
            if (level.isClientSide()) {
                // The client only reports success; the server is the side that opens the menu.
                return InteractionResult.SUCCESS;
            } else {
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof ResinFletchingBlockEntity) {
                    player.openMenu((ResinFletchingBlockEntity)blockEntity);
                }
                // CONSUME is returned even when no matching block entity is found at the position.
                return InteractionResult.CONSUME;
            }
        }else{
            return InteractionResult.PASS;
        }
    }

    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
        // The signal is computed from the block entity at pos; if that entity is not a container,
        // the signal is zero.
        return AbstractContainerMenu.getRedstoneSignalFromBlockEntity(level.getBlockEntity(pos));
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // createTickerHelper returns a ticker only when the requested type equals
        // FLETCHING_TABLE_TYPE; the client gets no ticker at all.
        return level.isClientSide() ? null : createTickerHelper(blockEntityType, BlockEntityTypes.FLETCHING_TABLE_TYPE, ResinFletchingBlockEntity::serverTick);
    }

    @NotNull
    @Override
    public MapCodec<ContainerBlock> codec() {
        return CODEC;
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return 0xfb19e047 != (int) ((long) -82190266 ^ -82190266);
    }
}
