/*
 * Static helpers that place dripstone-style columns and test block states while a world generates.
 * placeStates yields a column's states from base to tip, and placeDripstone writes them one block
 * at a time along a direction, setting waterlogging from the world. The predicates tell empty,
 * water and lava apart from blocks that can be replaced or can serve as a base. computeProbability
 * turns a distance into a clamped, non-negative weight.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;

public class DripstonePlacement {

    /**
     * Does nothing unless the block is a DripstoneBlock and the block behind pPos, against
     * pDirection, is a base or replaceable.
     */
    protected static void placeDripstone(Block pBlock, LevelAccessor pLevel, BlockPos pPos, net.minecraft.core.Direction pDirection, int pSize, boolean pIsMerged) {
        if (pBlock instanceof DripstoneBlock dripstoneBlock) {
            if (isReplaceableOrBase(dripstoneBlock,pLevel.getBlockState(pPos.relative(pDirection.getOpposite())))) {
                BlockPos.MutableBlockPos mutablePos = pPos.mutable();
                // Each emitted state is written at mutablePos and then the cursor moves one step
                // along pDirection, so the base lands at pPos and the tip farthest from it.
                placeStates(dripstoneBlock,pDirection,pSize,pIsMerged, state -> {
                    if (state.getBlock() instanceof DripstoneBlock) {
                        state = state.setValue(DripstoneBlock.WATERLOGGED, pLevel.isWaterAt(mutablePos));
                    }

                    pLevel.setBlock(mutablePos, state, Block.UPDATE_CLIENTS);
                    mutablePos.move(pDirection);
                });
            }
        }
    }

    /**
     * Lava counts as solid here, since only air and water are excluded.
     */
    public static boolean isSolidNotWater(BlockState pState) {
        return !pState.isAir() && !pState.is(Blocks.WATER);
    }

    protected static boolean isEmptyOrWaterAt(LevelAccessor pLevel, BlockPos pPos) {
        return pLevel.isStateAtPosition(pPos, DripstonePlacement::isEmptyOrWater);
    }

    public static boolean isEmptyOrWater(BlockState pState) {
        return pState.isAir() || pState.is(Blocks.WATER);
    }

    /**
     * Fails at once if the centre is empty or fluid, and then samples only the horizontal ring,
     * with y offset 0.
     */
    protected static boolean isSurroundedBySolid(WorldGenLevel pLevel, BlockPos pPos, int pRadius) {
        if (isEmptyOrWaterOrLavaAt(pLevel,pPos)) {
            return false;
        } else {
            float f = 6.0F;
            // The angular step is 6 / radius radians, so larger radii sample more points: radius 2
            // steps by 3, testing angles 0 and 3 and then 6, which is still below 2π.
            float f1 = f / (float)pRadius;

            // Samples points on a full circle of the given radius around the position
            for(float f2 = 0.0F; f2 < 6.2831855F; f2 += f1) {
                // Casting to int truncates toward zero, so sampled offsets lie on or inside the
                // radius.
                int i = (int)(Mth.cos(f2) * (float)pRadius);
                int k = (int)(Mth.sin(f2) * (float)pRadius);
                if (isEmptyOrWaterOrLavaAt(pLevel,pPos.offset(i, 0, k))) {
                    return false;
                }
            }

            return true;
        }
    }

    private static BlockState createState(DripstoneBlock dripstoneBlock ,net.minecraft.core.Direction pDirection, DripstoneThickness pThickness) {
        return dripstoneBlock.defaultBlockState().setValue(DripstoneBlock.FACING, pDirection).setValue(DripstoneBlock.THICKNESS, pThickness);
    }

    // Emits the column's states from base to tip
    protected static void placeStates(DripstoneBlock dripstoneBlock, net.minecraft.core.Direction pDirection, int pStateAmount, boolean pIsMerged, Consumer<BlockState> pPosConsumer) {
        // Yields exactly pStateAmount states when it is at least 1 and none at 0 or below: 5 gives
        // BASE, MIDDLE, MIDDLE, FRUSTUM, TIP; 2 gives FRUSTUM, TIP; 1 gives only the tip.
        if (pStateAmount >= 3) {
            pPosConsumer.accept(createState(dripstoneBlock,pDirection, DripstoneThickness.BASE));
            for(int i = 0; i < pStateAmount - 3; ++i) {
                pPosConsumer.accept(createState(dripstoneBlock,pDirection, DripstoneThickness.MIDDLE));
            }
        }

        if (pStateAmount >= 2) {
            pPosConsumer.accept(createState(dripstoneBlock,pDirection, DripstoneThickness.FRUSTUM));
        }

        if (pStateAmount >= 1) {
            pPosConsumer.accept(createState(dripstoneBlock,pDirection, pIsMerged ? DripstoneThickness.TIP_MERGE : DripstoneThickness.TIP));
        }

    }

    public static boolean isEmptyOrWaterOrLava(BlockState pState) {
        return pState.isAir() || pState.is(Blocks.WATER) || pState.is(Blocks.LAVA);
    }

    /**
     * Wider than isReplaceableOrBase, because it also accepts lava.
     */
    public static boolean canReplace(DripstoneBlock dripstoneBlock ,BlockState pState) {
        return isReplaceableOrBase(dripstoneBlock,pState) || pState.is(Blocks.LAVA);
    }
    public static boolean isReplaceableOrBase(DripstoneBlock dripstoneBlock, BlockState pState) {
        return dripstoneBlock.isBase(pState) || pState.is(BlockTags.DRIPSTONE_REPLACEABLE);
    }

    protected static boolean isEmptyOrWaterOrLavaAt(LevelAccessor pLevel, BlockPos pPos) {
        return pLevel.isStateAtPosition(pPos, DripstonePlacement::isEmptyOrWaterOrLava);
    }

    /**
     * Distances below pBiasStrength are raised to it, which keeps log away from zero.
     */
    protected static double computeProbability(double pDistance, double pDripstoneDistance, double pMaxBias, double pBiasStrength) {
        if (pDistance < pBiasStrength) {
            pDistance = pBiasStrength;
        }

        double d0 = 0.384;
        // The curve's input x is the distance scaled so that pDripstoneDistance maps to 0.384,
        // where the curve is about zero.
        double d1 = pDistance / pDripstoneDistance * d0;
        double d2 = 0.75 * Math.pow(d1, 1.3333333333333333);
        double d3 = Math.pow(d1, 0.6666666666666666);
        double d4 = 0.3333333333333333 * Math.log(d1);
        // Curve value is clamped to be non-negative before scaling back
        double d5 = pMaxBias * (d2 - d3 - d4);
        d5 = Math.max(d5, 0.0);
        // At half of pDripstoneDistance, x is 0.192 and the curve is about 0.30, so the result is
        // about 0.78 times pMaxBias times pDripstoneDistance.
        return d5 / 0.384 * pDripstoneDistance;
    }

    /**
     * Only tag-replaceable blocks are overwritten, with the block's default state; the return
     * value tells whether anything was placed.
     */
    protected static boolean tryPlaceDripstone(LevelAccessor pLevel, BlockPos pPos, Block pBlock) {
        BlockState blockstate = pLevel.getBlockState(pPos);
        if (blockstate.is(BlockTags.DRIPSTONE_REPLACEABLE)) {
            pLevel.setBlock(pPos, pBlock.defaultBlockState(), Block.UPDATE_CLIENTS);
            return true;
        } else {
            return false;
        }
    }
}
