/*
 * Grass-like block. Each m_213898_ call turns it into EXOTEL_DIRT when canBeGrass fails.
 * canBeGrass compares a LayerLightEngine value, taken in the upward direction between this block
 * and the one above, against the level's m_7469_. Through m_214148_ from BonemealableBlock, the
 * block makes 128 tries to place FLONRE_GRASS or, one time in ten, FLONRE_PLANT on empty spots
 * resting on blocks of its own kind.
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

public class FlonreGrassBlock extends SpreadingSnowyDirtBlock implements BonemealableBlock {
    public FlonreGrassBlock(BlockBehaviour.Properties p_56216_) {
        super(p_56216_);
    }

    public boolean m_7370_(LevelReader p_51718_, BlockPos p_51719_, BlockState p_51720_, boolean p_51721_) {
        // True only when the state directly above satisfies m_60795_, so a covered block is not a
        // valid target.
        return p_51718_.m_8055_(p_51719_.m_7494_()).m_60795_();
    }

    private static boolean canBeGrass(BlockState p_152423_, LevelReader p_152424_, BlockPos p_152425_) {
        BlockPos blockpos = p_152425_.m_7494_();
        BlockState blockstate = p_152424_.m_8055_(blockpos);
        int i = LayerLightEngine.m_75667_(p_152424_, p_152423_, p_152425_, blockstate, blockpos, Direction.UP, blockstate.m_60739_(p_152424_, blockpos));
        // A value at or above m_7469_ makes canBeGrass false.
        return i < p_152424_.m_7469_();
    }

    public void m_213898_(BlockState p_222630_, ServerLevel p_222631_, BlockPos p_222632_, RandomSource p_222633_) {
        if (!canBeGrass(p_222630_, p_222631_, p_222632_)) {
            // No super call is made, so this swap is the whole of m_213898_ for this block.
            p_222631_.m_46597_(p_222632_, ModBlocks.EXOTEL_DIRT.get().m_49966_());
        }
    }

    public boolean m_214167_(Level pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState) {
        return true;
    }

    public void m_214148_(ServerLevel pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState) {
        BlockPos blockpos = pPos.m_7494_();

        // Try i walks i / 16 steps. Tries 0 to 15 test only the spot directly above pPos, tries 16
        // to 31 take one step, and the last 16 tries take seven steps.
        for(int i = 0; i < 128; ++i) {
            BlockPos blockpos1 = blockpos;
            boolean flag = true;

            // random walk over this block's surface; abandon the attempt if it leaves it
            for(int j = 0; j < i / 16; ++j) {
                // x and z move by -1, 0 or 1. The y term is (r - 1) * s / 2 with truncating
                // division, so it is -1 or 1 only when s is 2 and 0 otherwise, which keeps most
                // steps level.
                blockpos1 = blockpos1.m_7918_(pRandom.m_188503_(3) - 1, (pRandom.m_188503_(3) - 1) * pRandom.m_188503_(3) / 2, pRandom.m_188503_(3) - 1);
                // A try ends when the block below the new spot is not this block or when the
                // spot's own state passes m_60838_.
                if (!pLevel.m_8055_(blockpos1.m_7495_()).m_60713_(this) || pLevel.m_8055_(blockpos1).m_60838_(pLevel, blockpos1)) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                BlockState blockstate2 = pLevel.m_8055_(blockpos1);
                // grass is re-rolled on every call, so the existing block found is the one grown;
                // one in ten existing plants is fertilised further.
                if (blockstate2.m_60713_(grass(pRandom).m_60734_()) && pRandom.m_188503_(10) == 0) {
                    ((BonemealableBlock) blockstate2.m_60734_()).m_214148_(pLevel, pRandom, blockpos1, blockstate2);
                }

                // Only a spot satisfying m_60795_ gets a new plant, and only when the m_60710_
                // check on a rolled state passes.
                if (blockstate2.m_60795_() && grass(pRandom).m_60710_(pLevel, blockpos1)) {
                    pLevel.m_7731_(blockpos1, grass(pRandom), 3);
                }
            }
        }

    }

    /**
     * m_188503_(10) == 0 holds for one of ten outcomes, so FLONRE_PLANT is returned about 10% of
     * the time and FLONRE_GRASS otherwise.
     */
    private static BlockState grass(RandomSource pRandom) {
        if (pRandom.m_188503_(10) == 0) {
            return ModBlocks.FLONRE_PLANT.get().m_49966_();
        } else {
            return ModBlocks.FLONRE_GRASS.get().m_49966_();
        }
    }
}
