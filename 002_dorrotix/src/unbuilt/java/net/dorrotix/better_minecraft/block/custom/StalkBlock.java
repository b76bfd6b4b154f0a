/*
 * Spends or decays the charge that a spreader cursor carries. attemptUseCharge either places a
 * STALK_SENSOR or STALK_SHRIEKER growth at the cursor and subtracts the growth cost, or lowers the
 * charge and returns what is left. canPlaceGrowth decides whether the cursor's spot may take a
 * growth, getRandomGrowthState picks which growth block to place, and getDecayPenalty sizes a
 * decay by distance from pos. Every rate, cost and radius is read from the StalkSpreader passed
 * in.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.block.StalkBehaviour;
import net.dorrotix.better_minecraft.block.StalkSpreader;
import net.dorrotix.better_minecraft.fluid.ModFluids;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;

public class StalkBlock extends Block implements StalkBehaviour {
    public StalkBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public int attemptUseCharge(StalkSpreader.ChargeCursor cursor, LevelAccessor level, BlockPos pos, RandomSource random, StalkSpreader spreader, boolean isWorldGeneration) {
        int i = cursor.getCharge();
        // Zero charge, or a nonzero random.m_188503_ result for chargeDecayRate, returns the
        // charge untouched, so most calls may leave it unchanged.
        if (i != 0 && random.m_188503_(spreader.chargeDecayRate()) == 0) {
            BlockPos blockpos = cursor.getPos();
            // flag marks a cursor within noGrowthRadius of pos, as tested by m_123314_. Inside
            // that radius no growth is ever placed, and any decay there is exactly 1.
            boolean flag = blockpos.m_123314_(pos, spreader.noGrowthRadius());
            if (!flag && canPlaceGrowth(level, blockpos)) {
                int j = spreader.growthSpawnCost();
                // A growth is placed only when random.m_188503_(j) comes out below the current
                // charge i.
                if (random.m_188503_(j) < i) {
                    // This is the same m_7494_ neighbour that canPlaceGrowth inspected, so the
                    // check and the placement agree on one position.
                    BlockPos blockpos1 = blockpos.m_7494_();
                    // canSummon comes from the spreader's own isWorldGeneration() rather than from
                    // this method's parameter.
                    BlockState blockstate = this.getRandomGrowthState(level, blockpos1, random, spreader.isWorldGeneration());
                    level.m_7731_(blockpos1, blockstate, 3);
                    level.m_5594_((Player) null, blockpos, blockstate.m_60827_().m_56777_(), SoundSource.BLOCKS, 1.0F, 1.0F);
                }

                // Once canPlaceGrowth passes, the cost is charged even if no growth was placed,
                // clamped at zero; for example, charge 5 with cost 10 returns 0.
                return Math.max(0, i - j);
            } else {
                // When the result of random.m_188503_ for additionalDecayRate is nonzero, the
                // charge is kept. Otherwise it drops by 1 inside the radius, or by getDecayPenalty
                // outside it.
                return random.m_188503_(spreader.additionalDecayRate()) != 0 ? i : i - (flag ? 1 : getDecayPenalty(spreader, blockpos, pos, i));
            }
        } else {
            return i;
        }
    }

    private static int getDecayPenalty(StalkSpreader spreader, BlockPos cursorPos, BlockPos originPos, int charge) {
        int i = spreader.noGrowthRadius();
        float f = Mth.m_14207_((float)Math.sqrt(cursorPos.m_123331_(originPos)) - (float)i);
        // j depends only on 24 minus the no-growth radius, so it is the same for every cursor of a
        // given spreader.
        int j = Mth.m_144944_(24 - i);
        // The ratio is capped at 1, so the penalty grows with distance only up to half the charge.
        float f1 = Math.min(1.0F, f / (float)j);
        // The result is truncated and has a floor of 1, so decay never stalls. For example, charge
        // 10 with f1 0.3 gives 1.5, which truncates to 1. Because the penalty stays at or below
        // the charge, the charge can't go negative.
        return Math.max(1, (int)((float)charge * f1 * 0.5F));
    }

    private BlockState getRandomGrowthState(LevelAccessor level, BlockPos pos, RandomSource random, boolean canSummon) {
        BlockState blockstate;
        // A result of 0 from random.m_188503_(11) gives a shrieker with CAN_SUMMON set from
        // canSummon; any other result gives a plain sensor.
        if (random.m_188503_(11) == 0) {
            blockstate = ModBlocks.STALK_SHRIEKER.get().m_49966_().m_61124_(StalkShriekerBlock.CAN_SUMMON, Boolean.valueOf(canSummon));
        } else {
            blockstate = ModBlocks.STALK_SENSOR.get().m_49966_();
        }

        // The guard sets f_61362_ only on states that define it, and only when m_76178_ on the
        // fluid at pos is false.
        if (blockstate.m_61138_(BlockStateProperties.f_61362_) && !level.m_6425_(pos).m_76178_()) {
            blockstate = blockstate.m_61124_(BlockStateProperties.f_61362_, Boolean.valueOf(true));
        }

        return blockstate;
    }

    // Growth needs air or dark water above and at most two sensors/shriekers nearby
    private static boolean canPlaceGrowth(LevelAccessor level, BlockPos pos) {
        BlockState blockstate = level.m_8055_(pos.m_7494_());
        // Any block other than air fails. A dark-water block also fails unless its fluid is the
        // mod's DARK_WATER fluid.
        if (!blockstate.m_60795_() && (!blockstate.m_60713_(ModBlocks.DARK_WATER.get()) || !blockstate.m_60819_().m_192917_(ModFluids.DARK_WATER.get()))) {
            return false;
        } else {
            int i = 0;

            // The loop scans the box between the offsets (-4,0,-4) and (4,2,4) and returns false
            // as soon as a third sensor or shrieker is counted.
            for(BlockPos blockpos : BlockPos.m_121940_(pos.m_7918_(-4, 0, -4), pos.m_7918_(4, 2, 4))) {
                BlockState blockstate1 = level.m_8055_(blockpos);
                if (blockstate1.m_60713_(ModBlocks.STALK_SENSOR.get()) || blockstate1.m_60713_(ModBlocks.STALK_SHRIEKER.get())) {
                    ++i;
                }

                if (i > 2) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public boolean canChangeBlockStateOnSpread() {
        // This is a constant false, independent of block state and position.
        return false;
    }
}
