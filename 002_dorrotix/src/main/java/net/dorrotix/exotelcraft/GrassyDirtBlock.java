/*
 * Grass-like soil that reverts to BARE_SOIL on a random tick when the block above blocks all light
 * or holds a full fluid. Bonemeal uses random walks over nearby connected blocks of this type to
 * place BONEMEAL_PLANT, regrow existing plants or grow the biome's first flower patch. randomTick
 * does not call the parent, so the block never spreads to neighbours.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.List;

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
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.lighting.LightEngine;

public class GrassyDirtBlock extends SpreadingSnowyDirtBlock implements BonemealableBlock
{

    public static final MapCodec<GrassyDirtBlock> CODEC = simpleCodec(GrassyDirtBlock::new);

    public GrassyDirtBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand)
    {
        if(!canBeGrass(state, level, pos))
        {
            level.setBlockAndUpdate(pos, ModBlocks.BARE_SOIL.defaultBlockState());
        }
    }

    @Override
    public MapCodec<GrassyDirtBlock> codec()
    {
        return CODEC;
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader levelReader, BlockPos pos, BlockState state)
    {
        // Bonemeal is offered only when the space directly above is air.
        return levelReader.getBlockState(pos.above()).isAir();
    }

    private static boolean canBeGrass(BlockState state, LevelReader levelReader, BlockPos pos) {
        BlockPos blockpos = pos.above();
        BlockState blockstate = levelReader.getBlockState(blockpos);
        // A single snow layer on top keeps the grass; a full fluid amount of 8 removes it.
        // Otherwise the light blocked upward into the block above decides: 15, as under stone,
        // fails, while lower values such as under glass keep it.
        if (blockstate.is(Blocks.SNOW) && blockstate.getValue(SnowLayerBlock.LAYERS) == 1) {
            return true;
        } else if (blockstate.getFluidState().getAmount() == 8) {
            return false;
        } else {
            int i = LightEngine.getLightBlockInto(state, blockstate, Direction.UP, blockstate.getLightBlock());
            return i < 15;
        }
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource rand, BlockPos pos, BlockState state)
    {
        BlockPos blockPos = pos.above();
        BlockState blockstate = ModBlocks.BONEMEAL_PLANT.defaultBlockState();

        // Attempt i walks i / 16 steps, so attempts 0 to 15 test the spot directly above and
        // attempts 112 to 127 walk 7 steps. In each step the vertical offset (a * b) / 2, with a
        // in -1..1 and b in 0..2, is nonzero only when b is 2 and a is nonzero, a 2 in 9 chance.
        attempts:
        for (int i = 0; i < 128; i++) {
            BlockPos blockPos1 = blockPos;

            // Random walk across this block; an attempt is dropped when the walk leaves it
            for (int i1 = 0; i1 < i / 16; i1++) {
                blockPos1 = blockPos1.offset(rand.nextInt(3) - 1, (rand.nextInt(3) - 1) * rand.nextInt(3) / 2, rand.nextInt(3) - 1);
                // A walk stops as soon as it moves off this block type or into a full-collision
                // block.
                if (!level.getBlockState(blockPos1.below()).is(this) || level.getBlockState(blockPos1).isCollisionShapeFullBlock(level, blockPos1)) {
                    continue attempts;
                }
            }

            BlockState blockstate1 = level.getBlockState(blockPos1);
            // A spot that already holds the plant gets a further bonemeal 1 time in 10; this cast
            // needs BONEMEAL_PLANT to implement BonemealableBlock.
            if (blockstate1.is(blockstate.getBlock()) && rand.nextInt(10) == 0) {
                ((BonemealableBlock)blockstate.getBlock()).performBonemeal(level, rand, blockPos1, blockstate1);
            }

            if (blockstate1.isAir()) {
                // For an air spot, 1 in 8 tries the first flower feature of the biome there, and
                // the rest place the plant.
                if (rand.nextInt(8) == 0) {
                    List<ConfiguredFeature<?, ?>> list = level.getBiome(blockPos1).value().getGenerationSettings().getFlowerFeatures();
                    // Only the first entry is used, and its config must be a
                    // RandomPatchConfiguration for the cast to succeed.
                    if (!list.isEmpty()) {
                        ((RandomPatchConfiguration)list.get(0).config()).feature().value().place(level, level.getChunkSource().getGenerator(), rand, blockPos1);
                    }
                } else {
                    level.setBlockAndUpdate(blockPos1, blockstate);
                }
            }
        }

    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Each use of bonemeal goes on to performBonemeal.
        return true;
    }
}
