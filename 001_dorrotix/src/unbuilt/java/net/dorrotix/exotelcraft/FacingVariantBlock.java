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
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(VARIANT, ModItems.DEFAULT));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockProperties.VARIANT, FACING);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext placeContext) {
        ModItems variant = placeContext.getItemInHand().getOrDefault(ModDataComponents.VARIANT, ModItems.DEFAULT);
        return this.defaultBlockState().setValue(FACING, placeContext.getHorizontalDirection().getOpposite()).setValue(VARIANT, variant);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        ItemStack i = super.getCloneItemStack(level, pos, state, includeData);
        i.set(ModDataComponents.VARIANT, state.getValue(VARIANT));
        return i;
    }

    public static ItemStack createStackWithVariant(ModItems variant) {
        ItemStack i = new ItemStack(ItemRegistry.FACING_VARIANT_ITEM);
        i.set(ModDataComponents.VARIANT, variant);
        return i;
    }

    public static final EnumProperty<ModItems> VARIANT = BlockProperties.VARIANT;

}
