/*
 * A block that spends an item carrying both unit and encoded data components to unlock that item's
 * listed effects on the server level. Using it with such an item empties the stack. Using it
 * empty-handed opens the block entity's menu. Its ticker drives EffectBlockEntity.serverTick. The
 * block entity created here is what the menu and the ticker both act on.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class EffectTableBlock extends BaseEntityBlock {
    /**
     * Built by simpleCodec around the properties constructor and handed back by codec().
     */
    public static final MapCodec<EffectTableBlock> CODEC = simpleCodec(EffectTableBlock::new);

    @Override
    protected InteractionResult useItemOn(ItemStack itemStack, BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // Both components must be present. An item missing either falls through to the default
        // handling in super. The cast below relies on encodedComponent holding an EffectTooltip.
        if (itemStack.has(DataComponents2.unitComponent) && itemStack.has(DataComponents2.encodedComponent)) {
            if (level instanceof ServerLevel level1) {
                EffectTooltip tooltip = (EffectTooltip)itemStack.get(DataComponents2.encodedComponent);
                for (Unlockable effect : tooltip.getEffects()) {
                    ((ExotelMineAccess)level1).unlockEffect(effect);
                }
            }

            // The stack is emptied on both sides, but effects are unlocked only on the server,
            // where the level is cast to ExotelMineAccess.
            itemStack.setCount(0);
            return InteractionResult.CONSUME;
        } else {
            return super.useItemOn(itemStack, blockState, level, blockPos, player, interactionHand, blockHitResult);
        }
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EffectBlockEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // createTickerHelper yields this ticker only when the requested type is
        // BlockEntityTypes.CRAFTER_TYPE, and null otherwise. The lambda's cast relies on entities
        // of that type being EffectBlockEntity instances.
        return createTickerHelper(blockEntityType, BlockEntityTypes.CRAFTER_TYPE, (level1, blockPos, blockState1, blockEntity) -> {
            EffectBlockEntity.serverTick(level1, blockPos, blockState1, (EffectBlockEntity)blockEntity);
        });
    }

    public MapCodec<EffectTableBlock> codec() {
        return CODEC;
    }

    public EffectTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult) {
        // The menu is opened only on the server, yet SUCCESS is returned on both sides. If the
        // entity at the position is not an EffectBlockEntity, nothing opens.
        if (level instanceof ServerLevel) {
            BlockEntity blockEntity = level.getBlockEntity(blockPos);
            if (blockEntity instanceof EffectBlockEntity) {
                EffectBlockEntity effect = (EffectBlockEntity)blockEntity;
                player.openMenu(effect);
            }
        }

        return InteractionResult.SUCCESS;
    }
}
