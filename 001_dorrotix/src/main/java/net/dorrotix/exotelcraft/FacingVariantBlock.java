/*
 * Horizontal block whose state stores both a facing and a trophy variant, with the variant
 * mirrored in an item data component. Placement reads the variant from the held stack, and
 * pick-block writes it back onto the cloned stack, so a trophy keeps its variant when picked and
 * placed again. VARIANT is the same property object as BlockProperties.stateProperty, which is
 * registered in createBlockStateDefinition.
 */
package net.dorrotix.exotelcraft;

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

public class FacingVariantBlock extends HorizontalDirectionalBlock {

    public FacingVariantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Setting these values on the default state only works because createBlockStateDefinition
        // has registered both properties.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(VARIANT, TrophyType.DEFAULT));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers the shared property object, which VARIANT refers to, along with FACING.
        builder.add(BlockProperties.stateProperty, FACING);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext placeContext) {
        // A stack with no trophy component places the DEFAULT variant.
        TrophyType variant = placeContext.getItemInHand().getOrDefault(DataComponents2.trophyType, TrophyType.DEFAULT);
        // The block faces opposite the player's horizontal direction, so its front turns toward
        // the player. A player looking north places a block facing south.
        return this.defaultBlockState().setValue(FACING, placeContext.getHorizontalDirection().getOpposite()).setValue(VARIANT, variant);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        ItemStack i = super.getCloneItemStack(level, pos, state, includeData);
        // Copies the state's variant onto the picked stack so that placing it again restores the
        // same variant.
        i.set(DataComponents2.trophyType, state.getValue(VARIANT));
        return i;
    }

    /**
     * Builds a bossTrophy stack whose component is read back by getStateForPlacement.
     */
    public static ItemStack createStackWithVariant(TrophyType variant) {
        ItemStack i = new ItemStack(ModItems.bossTrophy);
        i.set(DataComponents2.trophyType, variant);
        return i;
    }

    public static final EnumProperty<TrophyType> VARIANT = BlockProperties.stateProperty;

}
