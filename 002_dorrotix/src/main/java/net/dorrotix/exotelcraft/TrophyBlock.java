/*
 * A horizontally facing block whose state also records a TrophyType. An item data component
 * carries that type between item and block: placement reads it from the held stack, pick-block
 * writes it onto the copied stack, and createTrophy builds a stack with it already set. A stack
 * without the component places the DEFAULT type.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.Nullable;

public class TrophyBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<TrophyBlock> trophyCodec = simpleCodec(TrophyBlock::new);
    /**
     * Aliases the property from BlockProperties. setValue only accepts properties added in
     * createBlockStateDefinition, so both must name this same property.
     */
    public static final EnumProperty<TrophyType> trophyType = BlockProperties.stateProperty;

    @Override
    protected MapCodec<TrophyBlock> codec() {
        return trophyCodec;
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader levelReader, BlockPos blockPos, BlockState blockState, boolean bl) {
        // The stack from super gets the type from the block state, so middle-clicking a placed
        // trophy copies its type.
        ItemStack s = super.getCloneItemStack(levelReader, blockPos, blockState, bl);
        s.set(DataComponents2.trophyType, blockState.getValue(trophyType));
        return s;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext blockPlaceContext) {
        TrophyType type = blockPlaceContext.getItemInHand().getOrDefault(DataComponents2.trophyType, TrophyType.DEFAULT);
        // The block faces opposite to the player's horizontal direction, so a player looking north
        // places a trophy facing south, toward them.
        return this.defaultBlockState().setValue(FACING, blockPlaceContext.getHorizontalDirection().getOpposite()).setValue(trophyType, type);
    }

    public TrophyBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A trophy faces north with the DEFAULT type until placement or a state change overrides
        // it.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(trophyType, TrophyType.DEFAULT));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockProperties.stateProperty, FACING);
    }

    public static ItemStack createTrophy(TrophyType type) {
        ItemStack s = new ItemStack(ModItems.bossTrophy);
        s.set(DataComponents2.trophyType, type);
        return s;
    }
}
