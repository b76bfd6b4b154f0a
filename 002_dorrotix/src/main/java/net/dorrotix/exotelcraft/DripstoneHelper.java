/*
 * Static helpers for placing pointed dripstone. The predicates classify block states, and the *At
 * methods apply them at a position through LevelAccessor.isStateAtPosition. growDripstone takes
 * the column of thickness states that addDripstoneStates emits and writes it one block at a time
 * along a direction. isClearArea samples a ring around a point, and calculateCurve is a standalone
 * numeric curve.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.Block;

public class DripstoneHelper {
    public static boolean isReplaceable(BlockState state) {
        return isDripstoneBase(state) || state.is(Blocks.LAVA);
    }

    public static boolean isDripstoneBase(BlockState state) {
        return state.is(ModBlocks.DRIPSTONE_BLOCK) || state.is(ExotelcraftTags.blockTag1);
    }

    /**
     * True for air, ModBlocks.WATER or lava; isSolidAt, and through it isClearArea, test exactly
     * this set.
     */
    public static boolean isSolidNonLava(BlockState state) {
        return state.isAir() || state.is(ModBlocks.WATER) || state.is(Blocks.LAVA);
    }

    /**
     * Returns false if the centre or any sampled ring position matches isSolidNonLava, otherwise
     * true. The angle step is 6 / validRadius radians, so radius 6 samples angles 0 through 6
     * (seven points), and larger radii sample more densely. Each sample truncates cos·radius and
     * sin·radius to ints at the centre's y. Radius 0 makes the step infinite, so only angle 0, the
     * centre itself, is checked.
     */
    protected static boolean isClearArea(WorldGenLevel level, BlockPos offset, int validRadius) {
        if (isSolidAt(level, offset)) {
            return false;
        } else {
            float stepScale = 6.0F;
            float angleStep = 6.0F / (float) validRadius;

            // Walk the circle of the given radius and stop at the first empty or fluid position
            for (float i = 0.0F; i < (float) (Math.PI * 2); i += angleStep) {
                int x = (int)(Mth.cos(i) * (float)validRadius);
                int z = (int)(Mth.sin(i) * (float)validRadius);
                if (isSolidAt(level, offset.offset(x, (int) ((long) 1044867971 ^ 1044867971), z))) {
                    return (int) ((long) 1254935861 ^ 1254935861) != 0;
                }
            }

            return true;
        }
    }

    /**
     * Clamps input to at least variance, then sets x = input / droplet_speed * 0.384 and computes
     * max * (0.75·x^(4/3) − x^(2/3) − ln(x)/3). The result is floored at 0 and scaled by
     * droplet_speed / 0.384. At x = 1 the bracket is −0.25, so the result is 0. At x = 0.1 (speed
     * 1, max 1, input ≈ 0.26) it gives about 1.53. If x ends up 0 the result is infinite, and if x
     * is negative it is NaN.
     */
    protected static double calculateCurve(double input, double droplet_speed, double max, double variance) {
        if (input < variance) {
            input = variance;
        }

        double z = 0.384D;
        double x = input / droplet_speed * 0.384D;
        double y = 0.75D * Math.pow(x, 1.3333333333333333D);
        double y2 = Math.pow(x, 0.6666666666666666D);
        double y3 = 0.3333333333333333D * Math.log(x);
        double z2 = max * (y - y2 - y3);
        z2 = Math.max(z2, 0.0D);
        return z2 / 0.384D * droplet_speed;
    }

    /**
     * Does nothing unless the block one step behind the start, opposite to direction, is a
     * dripstone base. States are written in emitted order: the first at the given position, then
     * each one a step further along direction. Each pointed dripstone is waterlogged if water is
     * at its spot.
     */
    protected static void growDripstone(LevelAccessor level, BlockPos tip, Direction direction, int length, boolean isTipMerge) {
        if (isDripstoneBase(level.getBlockState(tip.relative(direction.getOpposite())))) {
            BlockPos.MutableBlockPos state = tip.mutable();
            addDripstoneStates(direction, length, isTipMerge, (blockState) -> {
                if (blockState.is(ModBlocks.POINTED_DRIPSTONE)) {
                    blockState = (BlockState)blockState.setValue(PointedDripstoneBlock2.waterlogged, level.isWaterAt(state));
                }

                level.setBlock(state, blockState, Block.UPDATE_CLIENTS);
                state.move(direction);
            });
        }
    }

    private static BlockState dripstoneState(Direction dir, DripstoneThickness thickness) {
        return (BlockState)((BlockState)ModBlocks.POINTED_DRIPSTONE.defaultBlockState().setValue(PointedDripstoneBlock2.verticalDirection, dir)).setValue(DripstoneBlock.THICKNESS, thickness);
    }

    /**
     * True only for air or ModBlocks.WATER; isNonEmptySolid is its exact negation.
     */
    public static boolean isEmptyOrThin(BlockState state) {
        return !state.isAir() && !state.is(ModBlocks.WATER) ? (int) ((long) 1906911730 ^ 1906911730) != 0 : (int) ((long) -823035833 ^ -823035834) != 0;
    }

    /**
     * Turns a blockTag1 block into the dripstone block and returns true. Any other state is left
     * as it is and false is returned.
     */
    protected static boolean replaceBaseWithBlock(LevelAccessor level, BlockPos offset) {
        BlockState state = level.getBlockState(offset);
        if (state.is(ExotelcraftTags.blockTag1)) {
            level.setBlock(offset, ModBlocks.DRIPSTONE_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
            return (int) ((long) -881937779 ^ 1374456224) != 0;
        } else {
            return false;
        }
    }

    protected static boolean isSolidAt(LevelAccessor level, BlockPos offset) {
        return level.isStateAtPosition(offset, DripstoneHelper::isSolidNonLava);
    }

    protected static boolean isEmptyOrThinAt(LevelAccessor level, BlockPos offset) {
        return level.isStateAtPosition(offset, DripstoneHelper::isEmptyOrThin);
    }

    public static boolean isNonEmptySolid(BlockState state) {
        return !state.isAir() && !state.is(ModBlocks.WATER) ? (int) ((long) -2011632491 ^ -2011632492) != 0 : (int) ((long) 91355740 ^ 91355740) != 0;
    }

    /**
     * Emits states from base to tip. Length ≥ 3 gives BASE and then length − 3 MIDDLE, length ≥ 2
     * adds FRUSTUM, and length ≥ 1 adds TIP, or TIP_MERGE if isTipMerge. For example, 5 yields
     * BASE, MIDDLE, MIDDLE, FRUSTUM, TIP, and 2 yields FRUSTUM, TIP. Zero or a negative length
     * emits nothing.
     */
    protected static void addDripstoneStates(Direction direction, int length, boolean isTipMerge, Consumer<BlockState> output) {
        if (length >= (int) ((long) 355155117 ^ 355155118)) {
            output.accept(DripstoneHelper.dripstoneState(direction, DripstoneThickness.BASE));

            for(int i = (int) ((long) 174228233 ^ 174228233); i < length - (int) ((long) -531010426 ^ -531010427); ++i) {
                output.accept(DripstoneHelper.dripstoneState(direction, DripstoneThickness.MIDDLE));
            }
        }

        if (length >= (int) ((long) -1168897577 ^ -1168897579)) {
            output.accept(DripstoneHelper.dripstoneState(direction, DripstoneThickness.FRUSTUM));
        }

        if (length >= (int) ((long) 1361569200 ^ 1361569201)) {
            output.accept(DripstoneHelper.dripstoneState(direction, isTipMerge ? DripstoneThickness.TIP_MERGE : DripstoneThickness.TIP));
        }

    }
}
