/*
 * Acts as a wall sign that answers every right-click with success and does nothing else. This
 * holds with an item in hand or without, so the parent sign's interaction handling is never
 * reached.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.BlockHitResult;

public class WoodTypeInteractiveBlock extends CustomWallSignBlock {
    public WoodTypeInteractiveBlock(WoodType woodType, BlockBehaviour.Properties properties) {
        super(woodType, properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult) {
        // The parent's empty-hand handling is not called.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack itemStack, BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // Returning SUCCESS rather than TRY_WITH_EMPTY_HAND stops the game from falling back to
        // useWithoutItem, and the held item is not used either.
        return InteractionResult.SUCCESS;
    }
}
