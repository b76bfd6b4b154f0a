/*
 * Defines a small plant block that can be bonemealed. When bonemealed it grows into a
 * two-block-tall plant. A fern turns into a large fern, and any other state of this block turns
 * into the mod's tall plant. The codec and the outline shape are fixed static values shared by
 * every instance.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoubleFernBlock extends VegetationBlock implements BonemealableBlock {
    /**
     * Built with simpleCodec, so the only thing that is serialized is the block properties passed
     * to the constructor.
     */
    public static final MapCodec<DoubleFernBlock> CODEC = simpleCodec(DoubleFernBlock::new);
    /**
     * Outline shape used for every state; Block.box takes the corner coordinates in sixteenths of
     * a block.
     */
    protected static final VoxelShape SHAPE =
            Block.box(
                    Double.longBitsToDouble(0x3b7b85e5789a63e0L ^ 0x7b7b85e5789a63e0L),
                    Double.longBitsToDouble(0x1f2e316de34d7d5bL ^ 0x1f2e316de34d7d5bL),
                    Double.longBitsToDouble(0x39c1f583d9a9cb98L ^ 0x79c1f583d9a9cb98L),
                    Double.longBitsToDouble(0x75c8c53a51ad8b9L ^ 0x47708c53a51ad8b9L),
                    Double.longBitsToDouble(0xa7d4784a555009a3L ^ 0xe7fe784a555009a3L),
                    Double.longBitsToDouble(0x36343862a009175eL ^ 0x76183862a009175eL)
            );
    protected static final float PLANT_HEIGHT = 6.0F;

    public MapCodec<DoubleFernBlock> codec() {
        return CODEC;
    }


    /**
     * Ignores the level, position and state and returns the same constant result every time.
     */
    @Override
    public boolean isValidBonemealTarget(LevelReader levelReader, BlockPos blockPos, BlockState blockState) {
        return ((int) ((long) 1621441673 ^ 1621441672)) != ((int) (0x60b7901dL ^ 0x60b7901dL));
    }

    public VoxelShape getShape(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        return SHAPE;
    }

    /**
     * Like isValidBonemealTarget, ignores its arguments and returns one constant result.
     */
    @Override
    public boolean isBonemealSuccess(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        return ((int) 1622586938L ^ 1622586939) != ((int) (0x60b6b63bL ^ 0x60b6b63bL));
    }

    @Override
    public void performBonemeal(ServerLevel serverLevel, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        // The casts only succeed if both LARGE_FERN and ModBlocks.TALL_PLANT are DoublePlantBlock
        // instances, otherwise a ClassCastException is thrown here.
        DoublePlantBlock doublePlantBlock = blockState.is(Blocks.FERN) ? (DoublePlantBlock) Blocks.LARGE_FERN : (DoublePlantBlock) ModBlocks.TALL_PLANT;
        // The taller plant can only grow if its lower half can survive at this position and the
        // block above is empty; otherwise nothing changes.
        if (doublePlantBlock.defaultBlockState().canSurvive(serverLevel, blockPos) && serverLevel.isEmptyBlock(blockPos.above())) {
            // placeAt writes both the lower and upper halves, and the last argument is passed on
            // as the block update flags.
            DoublePlantBlock.placeAt(serverLevel, doublePlantBlock.defaultBlockState(), blockPos, (int)((long)-309359359 ^ -309359357));
        }
    }

    public DoubleFernBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
