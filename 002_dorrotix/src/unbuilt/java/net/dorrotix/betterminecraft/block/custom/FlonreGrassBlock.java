/*
 * Grass-like block on SpreadingSnowyDirtBlock that also implements BonemealableBlock. m_7455_
 * turns it into EXOTEL_DIRT when canBeGrass, a light test against the block above, fails. m_7370_
 * checks the block above with m_60795_. m_7719_ runs 128 random-walk attempts starting above it;
 * each attempt either hands off to FLONRE_GRASS's own m_7719_ or runs a PlacedFeature where the
 * walk stops.
 */
package net.dorrotix.betterminecraft.block.custom;

import java.util.List;
import java.util.Random;

import net.dorrotix.betterminecraft.block.ModBlocks;
import net.dorrotix.betterminecraft.data.worldgen.placement.ModVegetation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SpreadingSnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.lighting.LayerLightEngine;

public class FlonreGrassBlock extends SpreadingSnowyDirtBlock implements BonemealableBlock {
    public FlonreGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7370_(BlockGetter worldIn, BlockPos pos, BlockState state, boolean isClient)
    {
        return worldIn.m_8055_(pos.m_7494_()).m_60795_();
    }

    private static boolean canBeGrass(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos blockpos = pos.m_7494_();
        BlockState blockstate = level.m_8055_(blockpos);
        // Passes both states, both positions, Direction.UP and the upper state's m_60739_ value to
        // LayerLightEngine.m_75667_; canBeGrass holds only while that result stays below
        // level.m_7469_().
        int i = LayerLightEngine.m_75667_(level, state, pos, blockstate, blockpos, Direction.UP, blockstate.m_60739_(level, blockpos));
        return i < level.m_7469_();
    }

    public void m_7455_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        // Only ever swaps in EXOTEL_DIRT's default state; when canBeGrass holds, nothing changes.
        if (!canBeGrass(state, level, pos)) {
            level.m_46597_(pos, ModBlocks.EXOTEL_DIRT.get().m_49966_());
        }

    }

    @Override
    public boolean m_5491_(Level worldIn, Random rand, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_7719_(ServerLevel SLevel, Random rand, BlockPos pos, BlockState state) {
        BlockPos blockpos1 = pos.m_7494_();
        BlockState blockstate = ModBlocks.FLONRE_GRASS.get().m_49966_();

        attempts:
        for(int i = 0; i < 128; ++i) {
            BlockPos blockpos = blockpos1;

            // Random walk across this grass; the attempt is dropped if it leaves the grass or runs into a solid block
            for(int j = 0; j < i / 16; ++j) {
                // The y step is a * b / 2 with a in -1..1 and b in 0..2. Truncating division maps
                // products -1 and 1 to 0, so y moves -1 or +1 with chance 1/9 each and stays put
                // with chance 7/9.
                blockpos = blockpos.m_142082_(rand.nextInt(3) - 1, (rand.nextInt(3) - 1) * rand.nextInt(3) / 2, rand.nextInt(3) - 1);
                if (!SLevel.m_8055_(blockpos.m_7495_()).m_60713_(this) || SLevel.m_8055_(blockpos).m_60838_(SLevel, blockpos)) {
                    continue attempts;
                }
            }

            BlockState blockstate1 = SLevel.m_8055_(blockpos);
            // One in ten attempts that land on a FLONRE_GRASS block defer to that block's m_7719_;
            // the cast requires that block to implement BonemealableBlock.
            if (blockstate1.m_60713_(blockstate.m_60734_()) && rand.nextInt(10) == 0) {
                ((BonemealableBlock)blockstate.m_60734_()).m_7719_(SLevel, rand, blockpos, blockstate1);
            }

            if (blockstate1.m_60795_()) {
                Holder<PlacedFeature> holder;
                // With chance 1 in 8 the feature comes from the first list entry, whose
                // configuration must be a RandomPatchConfiguration; an empty list ends just this
                // attempt, just as the labelled continue would.
                if (rand.nextInt(8) == 0) {
                    List<ConfiguredFeature<?, ?>> list = SLevel.m_204166_(blockpos).m_203334_().m_47536_().m_47815_();
                    if (list.isEmpty()) {
                        continue;
                    }

                    holder = ((RandomPatchConfiguration)list.get(0).f_65378_()).f_191304_();
                } else {
                    holder = ModVegetation.FLONRE_GRASS_BONEMEAL;
                }

                holder.m_203334_().m_191782_(SLevel, SLevel.m_7726_().m_8481_(), rand, blockpos);
            }
        }

    }
}
