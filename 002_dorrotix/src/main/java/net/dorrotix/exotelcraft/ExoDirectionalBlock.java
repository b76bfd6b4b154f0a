/*
 * A block with a horizontal facing: placement turns its front toward the placing player, the
 * default state faces north, and facing is its only registered state property.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ExoDirectionalBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<ExoDirectionalBlock> CODEC = simpleCodec(ExoDirectionalBlock::new);
    public static final EnumProperty<Direction> DIRECTION_PROPERTY = HorizontalDirectionalBlock.FACING;

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A player looking north places a block facing south, back toward them.
        return this.defaultBlockState().setValue(DIRECTION_PROPERTY, context.getHorizontalDirection().getOpposite());
    }

    public ExoDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The base constructor has already built stateDefinition through
        // createBlockStateDefinition; setting an unregistered property here would throw.
        this.registerDefaultState(this.stateDefinition.any().setValue(DIRECTION_PROPERTY, Direction.NORTH));
    }

    @Override
    public MapCodec<? extends ExoDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(DIRECTION_PROPERTY);
    }
}
