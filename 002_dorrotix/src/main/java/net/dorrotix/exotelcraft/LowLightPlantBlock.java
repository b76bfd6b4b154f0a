/*
 * A small plant block that can stay only where the light is dim and the block below renders as
 * solid.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LowLightPlantBlock extends VegetationBlock {
    protected MapCodec<? extends VegetationBlock> codec() {
        return null;
    }

    /**
     * Checks the block below; any block whose state renders as a full solid cube qualifies.
     */
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        return state.isSolidRender();
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        var blockPos = pos.below();
        var blockState = level.getBlockState(blockPos);
        // Raw brightness with no sky darkening subtracted: light levels 0 to 12 pass, and 13 to 15
        // make the plant unable to survive.
        return level.getRawBrightness(pos, 0) < 13 && this.mayPlaceOn(blockState, level, blockPos);
    }
    protected static final VoxelShape SHAPE;

    static {
        // Measured in sixteenths of a block: a 6 by 6 footprint centred in the cell, 6 units tall.
        SHAPE = Block.box(5.0, 0.0, 5.0, 11.0, 6.0, 11.0);
    }
    protected static final float TOP_HEIGHT = 3.0f;


    public LowLightPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public VoxelShape getShape(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        return SHAPE;
    }

}
