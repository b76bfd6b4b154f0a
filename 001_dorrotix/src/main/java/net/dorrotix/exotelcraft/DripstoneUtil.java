/*
 * Static helpers for dripstone-style world generation: a radius curve for shaping clusters, block
 * checks for air, water and lava, and column growth. growSpeleothemColumn checks that the block
 * behind the start is a valid base, then generateSpeleothemColumn emits states base first, and the
 * callback places each one while stepping along the direction.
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
import net.minecraft.world.level.block.state.properties.SpeleothemThickness;

public class DripstoneUtil {

    /**
     * Raises value to minValue if it is lower, scales value/length by 0.384, evaluates 0.75r^(4/3)
     * − r^(2/3) − ln(r)/3, clamps negatives to 0 and scales back by length/0.384. Example: value
     * 5, length 10, scale 2 gives r 0.192, curve about 0.300, radius about 0.601 and a result of
     * about 15.6. When value equals length the curve is about 0, and beyond that it turns
     * negative, so the result is 0.
     */
    protected static double calculateDripstoneRadius(double value, double length, double scale, double minValue) {
        if (value < minValue) {
            value = minValue;
        }

        double ratio = value / length * 0.384;
        double curve = 0.75 * Math.pow(ratio, 1.3333333333333333) - Math.pow(ratio, 0.6666666666666666) - 0.3333333333333333 * Math.log(ratio);
        double radius = scale * curve;
        radius = Math.max(radius, 0.0);
        return radius / 0.384 * length;
    }

    /**
     * Returns false when the center or any sampled point on the circle is air, water or lava. The
     * step is 6/radius radians, so radius 6 samples angles 0 through 6, which is seven points;
     * offsets are truncated toward zero.
     */
    protected static boolean isClearRing(WorldGenLevel worldGenLevel, BlockPos blockPos, int radius) {
        if (isEmptyOrFluidAt(worldGenLevel, blockPos)) {
            return false;
        } else {
            float incrementDegrees = 6.0F / radius;

            for(float degrees = 0.0F; degrees < Math.PI * 2; degrees += incrementDegrees) {
                int cos = (int)(Mth.cos(degrees) * radius);
                int sin = (int)(Mth.sin(degrees) * radius);
                if (isEmptyOrFluidAt(worldGenLevel, blockPos.offset(cos, 0, sin))) {
                    return false;
                }
            }

            return true;
        }
    }

    protected static boolean isEmptyOrWaterAt(LevelAccessor levelAccessor, BlockPos blockPos) {
        return levelAccessor.isStateAtPosition(blockPos, DripstoneUtil::isEmptyOrWater);
    }

    protected static boolean isEmptyOrFluidAt(LevelAccessor levelAccessor, BlockPos blockPos) {
        return levelAccessor.isStateAtPosition(blockPos, DripstoneUtil::isEmptyOrFluid);
    }

    /**
     * Emits states from the base outward: BASE, then length−3 MIDDLE states, then FRUSTUM, then
     * TIP or TIP_MERGE. Length 5 gives BASE, MIDDLE, MIDDLE, FRUSTUM, TIP; length 2 gives FRUSTUM,
     * TIP; length 0 or less emits nothing.
     */
    protected static void generateSpeleothemColumn(DripstoneBlock dripstoneBlock, Direction direction, int length, boolean mergeTip, Consumer<BlockState> consumer) {
        if (length >= 3) {
            consumer.accept(createSpeleothemState(dripstoneBlock, direction, SpeleothemThickness.BASE));

            for(int thickness = 0; thickness < length - 3; ++thickness) {
                consumer.accept(createSpeleothemState(dripstoneBlock, direction, SpeleothemThickness.MIDDLE));
            }
        }

        if (length >= 2) {
            consumer.accept(createSpeleothemState(dripstoneBlock, direction, SpeleothemThickness.FRUSTUM));
        }

        if (length >= 1) {
            consumer.accept(createSpeleothemState(dripstoneBlock, direction, mergeTip ? SpeleothemThickness.TIP_MERGE : SpeleothemThickness.TIP));
        }
    }

    protected static void growSpeleothemColumn(Block block, LevelAccessor levelAccessor, BlockPos blockPos, Direction direction, int length, boolean mergeTip) {
        if (block instanceof DripstoneBlock dripstoneBlock) {
            // The block one step against the direction must be a base or dripstone-replaceable, or
            // nothing is placed.
            if (isValidBase(dripstoneBlock, levelAccessor.getBlockState(blockPos.relative(direction.getOpposite())))) {
                BlockPos.MutableBlockPos mutableBlockPos = blockPos.mutable();
                // The callback places a block at the current position and then moves one step, so
                // the first emitted state lands on blockPos; waterlogging follows whether water is
                // at that spot before placement.
                generateSpeleothemColumn(dripstoneBlock, direction, length, mergeTip, (blockState) -> {
                    if (blockState.getBlock() instanceof DripstoneBlock) {
                        blockState = (BlockState)blockState.setValue(DripstoneBlock.WATERLOGGED, levelAccessor.isWaterAt(mutableBlockPos));
                    }

                    levelAccessor.setBlock(mutableBlockPos, blockState, Block.UPDATE_CLIENTS);
                    mutableBlockPos.move(direction);
                });
            }
        }
    }

    protected static boolean placeIfReplaceable(LevelAccessor levelAccessor, BlockPos blockPos, Block block) {
        if (levelAccessor.getBlockState(blockPos).is(BlockTags.DRIPSTONE_REPLACEABLE)) {
            levelAccessor.setBlock(blockPos, block.defaultBlockState(), Block.UPDATE_CLIENTS);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps the thickness by enum constant name, so Enum.valueOf throws if DripstoneThickness has
     * no constant with that name.
     */
    private static BlockState createSpeleothemState(DripstoneBlock dripstoneBlock, Direction direction, SpeleothemThickness speleothemThickness) {
        return (BlockState)((BlockState)dripstoneBlock.defaultBlockState().setValue(DripstoneBlock.FACING, direction))
            .setValue(DripstoneBlock.THICKNESS, net.minecraft.world.level.block.state.properties.DripstoneThickness.valueOf(speleothemThickness.name()));
    }

    public static boolean isValidGrowthTarget(DripstoneBlock dripstoneBlock, BlockState blockState) {
        return isValidBase(dripstoneBlock, blockState) || blockState.is(Blocks.LAVA);
    }

    public static boolean isValidBase(DripstoneBlock dripstoneBlock, BlockState blockState) {
        return dripstoneBlock.isBase(blockState) || blockState.is(BlockTags.DRIPSTONE_REPLACEABLE);
    }

    public static boolean isEmptyOrWater(BlockState blockState) {
        return blockState.isAir() || blockState.is(Blocks.WATER);
    }

    public static boolean isNotAirOrWater(BlockState blockState) {
        return !blockState.isAir() && !blockState.is(Blocks.WATER);
    }

    public static boolean isEmptyOrFluid(BlockState blockState) {
        return blockState.isAir() || blockState.is(Blocks.WATER) || blockState.is(Blocks.LAVA);
    }
}
