package net.dorrotix.exotelcraft;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * A pointed dripstone of the mod: a column of tip, frustum, middle and base pieces that grows from
 * its own base block. The placement features build columns of it through FACING and THICKNESS.
 */
public class DripstoneBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.VERTICAL_DIRECTION;
    /**
     * Its own "thickness" property over the vanilla DripstoneThickness values, not the shared
     * vanilla property object.
     */
    public static final EnumProperty<DripstoneThickness> THICKNESS = EnumProperty.create("thickness", DripstoneThickness.class);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    private final Block baseBlock;

    public DripstoneBlock(Block baseBlock, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseBlock = baseBlock;
        // A newly placed piece is a dry tip pointing up until placement sets otherwise.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.UP).setValue(THICKNESS, DripstoneThickness.TIP).setValue(WATERLOGGED, Boolean.FALSE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be added here, or the setValue calls in the constructor fail.
        builder.add(FACING, THICKNESS, WATERLOGGED);
    }

    // Whether the state is the block a column of this dripstone grows from.
    public boolean isBase(BlockState state) {
        // Compares the block only; the base block's state properties are ignored.
        return state.is(this.baseBlock);
    }
}
