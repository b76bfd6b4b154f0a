/*
 * Handles one step of a spreading cursor. It may place a growth block above the cursor's position
 * and returns the charge the cursor keeps. getSignal decides whether to place a block, using
 * random rolls, the cursor's distance from the origin and canSpreadAt, which limits how crowded an
 * area may get. pickState chooses which growth block to place and its properties. When nothing is
 * placed, the charge may still decay, and computeSpreadChance supplies the decay amount for
 * cursors far from the origin.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class GrowthBlock extends Block implements BlockBehavior{
    public GrowthBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    @Override
    public int getSignal(SculkSpreader.SculkCursor sculkCursor, LevelAccessor levelAccessor, BlockPos origin, RandomSource randomSource, SculkSpreader sculkSpreader, boolean allowGrowth) {
        // The cursor's current charge. A charge of zero returns at once, unchanged.
        int i = sculkCursor.getCharge();
        // Only one call in getGrowthAttempts() does anything. Every other call returns the charge
        // untouched.
        if (i != 0 && randomSource.nextInt(sculkSpreader.getGrowthAttempts()) == 0) {
            BlockPos sculkCursorPos = sculkCursor.getCursorPos();
            // True when the cursor is still within the decay radius of the origin. Blocks are
            // placed only outside that radius.
            boolean flag = sculkCursorPos.closerThan(origin, (double)sculkSpreader.getDecay());
            if (!flag && canSpreadAt(levelAccessor, sculkCursorPos)) {
                int infect = sculkSpreader.getCharge();
                // The chance of placing a block is charge / getCharge(). For example, with charge
                // 3 and getCharge() 10, three rolls in ten place a block.
                if (randomSource.nextInt(infect) < i) {
                    BlockPos blockpos = sculkCursorPos.above();
                    BlockState sculkBlock = this.pickState(levelAccessor, blockpos, randomSource, sculkSpreader.isAllowGrowth());
                    levelAccessor.setBlock(blockpos, sculkBlock, Block.UPDATE_ALL);
                    levelAccessor.playSound(null, sculkCursorPos, sculkBlock.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1.0F, 1.0F);
                }
                // The spreader's getCharge() is taken off whether or not a block was placed, and
                // the result never drops below 0.
                return Math.max(0, i - infect);
            } else {
                // One call in getExtraDecayChance() costs charge. A cursor inside the radius loses
                // 1, and any other cursor loses the amount from computeSpreadChance.
                return randomSource.nextInt(sculkSpreader.getExtraDecayChance()) != 0 ? i : i - (flag ? 1 : computeSpreadChance(sculkSpreader, sculkCursorPos, origin, i));
            }
        } else {
            return i;
        }
    }

    private static int computeSpreadChance(SculkSpreader spreader, BlockPos cursorPos, BlockPos origin, int charge) {
        int i = spreader.getDecay();
        // The squared distance past the decay radius is divided by the squared gap between that
        // radius and 24, and capped at 1. For example, with decay 4 at distance 14 this gives
        // (10²)/(20²) = 0.25.
        float f = Math.min(1.0F, Mth.square((float)Math.sqrt(cursorPos.distSqr(origin)) - (float)i) / (float)Mth.square(24 - i));
        float f1 = 0.5F * f;
        // Half of that fraction times the charge, and at least 1. With 0.25 and a charge of 40
        // this gives 0.125 × 40 = 5.
        return Math.max(1, (int)((float)charge * f1));
    }

    private BlockState pickState(LevelAccessor level, BlockPos pos, RandomSource random, boolean allowGrowth) {
        BlockState state = ModBlocks2.COMMON_GROWTH.defaultBlockState();
        // The rare block is chosen one time in eleven. Its CAN_SUMMON property is set from the
        // allowGrowth flag.
        if (random.nextInt(11) == 0) {
            state = ModBlocks2.RARE_GROWTH.defaultBlockState().setValue(BlockStateProperties.CAN_SUMMON, allowGrowth);
        }

        // Sets waterlogging only if the chosen state has that property and there is some fluid at
        // the target.
        if (state.hasProperty(BlockStateProperties.WATERLOGGED) && !level.getFluidState(pos).isEmpty()) {
            state = state.setValue(BlockStateProperties.WATERLOGGED, true);
        }

        return state;
    }

    private static boolean canSpreadAt(LevelAccessor level, BlockPos from) {
        BlockState sculkBlock = level.getBlockState(from.above());
        // The space above must be air, or FLUID_A_BLOCK whose fluid is the water source. Anything
        // else blocks spreading.
        if (!sculkBlock.isAir() && (!sculkBlock.is(ModBlocks2.FLUID_A_BLOCK) || !sculkBlock.getFluidState().is(ModFluids.waterSource))) {
            return false;
        } else {
            int i = 0;

            // Scans a 9×3×9 box, from the cursor's level up to 2 blocks above. The box includes
            // the cursor's own position.
            for (BlockPos blockpos : BlockPos.betweenClosed(from.offset(-4, 0, -4), from.offset(4, 2, 4))) {
                BlockState blockstate = level.getBlockState(blockpos);
                if (blockstate.is(ModBlocks2.COMMON_GROWTH) || blockstate.is(ModBlocks2.RARE_GROWTH)) {
                    ++i;
                }

                // Stops as soon as a third growth block is found. Up to two nearby growth blocks
                // still allow spreading.
                if (i > 2) {
                    return false;
                }
            }


            return true;
        }
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
