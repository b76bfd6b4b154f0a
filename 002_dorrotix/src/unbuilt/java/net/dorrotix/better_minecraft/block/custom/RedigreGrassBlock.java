/*
 * Keeps a grass block alive only while canBeGrass finds the light value from the block above low
 * enough, turning it into EXOTEL_DIRT otherwise. Bonemeal always succeeds and makes 128 planting
 * attempts that random-walk across connected blocks of this grass.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SpreadingSnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LayerLightEngine;

public class RedigreGrassBlock extends SpreadingSnowyDirtBlock implements BonemealableBlock {

    public RedigreGrassBlock(Properties properties) {
        super(properties);
    }

    /**
     * Returns true only when the state above passes m_60795_, the same test the bonemeal loop
     * applies before placing a plant.
     */
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return level.m_8055_(pos.m_7494_()).m_60795_();
    }

    private static boolean canBeGrass(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos blockpos = pos.m_7494_();
        BlockState blockstate = level.m_8055_(blockpos);
        // The light engine's value for the block above, seen through Direction.UP, must stay below
        // m_7469_(); an equal or higher value sends this block back to dirt on its next random
        // tick.
        int i = LayerLightEngine.m_75667_(level, state, pos, blockstate, blockpos, Direction.UP, blockstate.m_60739_(level, blockpos));
        return i < level.m_7469_();
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!canBeGrass(state, level, pos)) {
            level.m_46597_(pos, ModBlocks.EXOTEL_DIRT.get().m_49966_());
        }
    }

    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos blockpos = pos.m_7494_();

        attempts:
        for(int i = 0; i < 128; ++i) {
            BlockPos blockpos1 = blockpos;

            // Random walk over this grass; an attempt that leaves the surface places nothing
            for(int j = 0; j < i / 16; ++j) {
                // x and z each shift by -1, 0 or 1, while y shifts only when the third draw is 2,
                // because integer division truncates: (-1)*1/2 gives 0 and (-1)*2/2 gives -1.
                blockpos1 = blockpos1.m_7918_(random.m_188503_(3) - 1, (random.m_188503_(3) - 1) * random.m_188503_(3) / 2, random.m_188503_(3) - 1);
                if (!level.m_8055_(blockpos1.m_7495_()).m_60713_(this) || level.m_8055_(blockpos1).m_60838_(level, blockpos1)) {
                    continue attempts;
                }
            }

            BlockState blockstate1 = grass(random);
            BlockState blockstate = level.m_8055_(blockpos1);
            // One draw per attempt serves the test, the fertilized block and the placed state.
            if (blockstate.m_60713_(blockstate1.m_60734_()) && random.m_188503_(10) == 0 && blockstate1.m_60734_() instanceof BonemealableBlock) {
                ((BonemealableBlock)blockstate1.m_60734_()).m_214148_(level, random, blockpos1, blockstate);
            }

            // Flag 3 notifies neighbours and sends the change to clients.
            if (blockstate.m_60795_() && blockstate1.m_60710_(level, blockpos1)) {
                level.m_7731_(blockpos1, blockstate1, 3);
            }
        }
    }

    /**
     * Tall redigre grass one time in ten, orange grass otherwise.
     */
    private static BlockState grass(RandomSource randomSource) {
        if (randomSource.m_188503_(10) == 0) {
            return ModBlocks.TALL_REDIGRE_GRASS.get().m_49966_();
        } else {
            return ModBlocks.ORANGE_GRASS.get().m_49966_();
        }
    }

}
