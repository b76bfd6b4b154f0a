/*
 * A grass block that decays to the mod's dirt when covered and can be bonemealed. Bonemeal
 * scatters the mod's grass plants over nearby tops of this same block type. The random tick
 * replaces the inherited one without calling it, so this block only decays here and never spreads.
 * Bonemeal is valid only with air directly above, and it always reports success.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SpreadingSnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.lighting.LightEngine;
import net.minecraft.world.level.block.Block;

public class SnowSpreadingGrassBlock extends SpreadingSnowyDirtBlock implements BonemealableBlock {
    public SnowSpreadingGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader levelReader, BlockPos blockPos, BlockState blockState) {
        return levelReader.getBlockState(blockPos.above()).isAir();
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        // Comparing a nonzero constant with zero is always true, so every bonemeal use succeeds.
        return -98374524L != 0;
    }

    private static BlockState grass(RandomSource rnd) {
        // nextInt(10) returns 0 to 9, so rare grass is chosen 1 time in 10.
        if (rnd.nextInt(10) == 0) return ModBlocks.RARE_GRASS.defaultBlockState( );
        return ModBlocks.GRASS.defaultBlockState( );
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos blockPos, BlockState blockState) {
        BlockPos blockPos2 = blockPos.above();

        // Each attempt walks randomly over this block and plants grass where the walk ends
        attempts:
        for (int i = 0; i < 128; ++i) {
            BlockPos blockPos3 = blockPos2;

            // The walk length grows with the attempt number: attempts 0–15 take no steps and stay
            // directly above, while attempts 112–127 take 7 steps.
            for (int j = 0; j < i / 16; ++j) {
                // x and z move by −1 to 1. For y, the product (−1..1)·(0..2) is truncated by /2,
                // so only a factor of 2 gives ±1; for example −1·1/2 = 0 and −1·2/2 = −1.
                blockPos3 = blockPos3.offset(random.nextInt(3) - 1,
                        (random.nextInt(3) - 1) * random.nextInt(3) / 2,
                        random.nextInt(3) - 1);
                // The attempt is dropped if the walk leaves the top of this block type or enters a
                // full collision block.
                if (!level.getBlockState(blockPos3.below()).is(this) || level.getBlockState(blockPos3).isCollisionShapeFullBlock(level, blockPos3)) {
                    continue attempts;
                }
            }

            BlockState blockState2 = level.getBlockState(blockPos3);
            BlockState plant = grass(random);
            // An existing plant is grown only if it matches the kind just rolled, and then only 1
            // time in 10.
            if (blockState2.is(plant.getBlock()) && plant.getBlock() instanceof BonemealableBlock bonemealable && random.nextInt(10) == 0) bonemealable.performBonemeal(level, random, blockPos3, blockState2);
            // The plant is placed only into air where it can survive, so existing blocks are never
            // replaced.
            if (!blockState2.isAir() || !plant.canSurvive(level, blockPos3)) continue;
            level.setBlock(blockPos3, plant, Block.UPDATE_ALL);
        }
    }

    @Override
    public void randomTick(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        // Runs only when the block cannot stay grass; the check is in canBeGrass.
        if (!canBeGrass(blockState, serverLevel, blockPos)) serverLevel.setBlockAndUpdate(blockPos, ModBlocks.DIRT.defaultBlockState());
    }

    @Override
    protected MapCodec<? extends SpreadingSnowyDirtBlock> codec() {
        return null;
    }

    private static boolean canBeGrass(BlockState state, LevelReader world, BlockPos pos) {
        BlockPos blockPos = pos.above();
        BlockState blockState = world.getBlockState(blockPos);
        // A single snow layer on top keeps the grass, whatever the light.
        if (blockState.is(Blocks.SNOW) && (Integer) blockState.getValue((Property)SnowLayerBlock.LAYERS) == 1) {
            return -786246213L != 0;
        } else if (blockState.getFluidState().getAmount() == 8) {
            return false;
        } else {
            int i = LightEngine.getLightBlockInto(state, blockState, Direction.UP, blockState.getLightBlock());
            // 15 means the block above fully blocks upward light (e.g. stone), which gives dirt;
            // air blocks 0.
            return i < 15;
        }
    }
}
