/*
 * Declares the per-block hooks used by sculk spreading: a weight, random-tick hooks, a connection
 * check, a validity flag, a multiplier and the signal a cursor yields at a position. Every method
 * except getSignal has a default, so an implementation must supply only that one, and DEFAULT
 * overrides connection, signal and multiplier. Both connection checks call into the sculk vein
 * block held by ModBlocks, casting it to the block class each one needs.
 */
package net.dorrotix.exotelcraft;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public interface BlockBehavior {
    BlockBehavior DEFAULT = new BlockBehavior() {
        @Override
        public final boolean canConnectTo(LevelAccessor accessor, BlockPos pos, BlockState state, @Nullable Collection<Direction> directions, boolean mergeState) {
            // With no direction set, the check uses the state read from the accessor at pos, not
            // the state argument, and passes only when spreadAll reports more than zero.
            if (directions == null) {
                return ((SculkVeinBlock)ModBlocks.sculkVein)
                        .supportsWaterlogging()
                        .spreadAll(accessor.getBlockState(pos), accessor, pos, mergeState) > 0L;
            } else {
                // A non-empty set needs air or a water-source fluid before tryPlaceWithFaces
                // decides; any other state gives false, and an empty set falls back to the
                // interface default.
                return !directions.isEmpty()
                        ? state.isAir() || state.getFluidState().is(ModFluids.waterSource)
                        ? SculkVeinBlock.tryPlaceWithFaces(accessor, pos, state, directions)
                        : false
                        : BlockBehavior.super.canConnectTo(accessor, pos, state, directions, mergeState);
            }
        }

        @Override
        public final int getSignal(SculkSpreader.SculkCursor ref, LevelAccessor level, BlockPos pos, RandomSource random, SculkSpreader spreader, boolean flag) {
            // A charge of zero or less yields 0 instead of the cursor's decay.
            if (ref.getCharge() > 0) {
                return ref.getDecay();
            }
            return 0;
        }

        @Override
        public final int getMultiplier(int level) {
            // Lowers by one and clamps at zero, so 3 gives 2, while 1 and 0 both give 0.
            return Math.max(level - 1, 0);
        }
    };

    default byte getWeight() {
        return 1;
    }

    default void randomTick(LevelAccessor serverLevel, BlockState state, BlockPos blockPos, RandomSource randomSource) {
    }

    default boolean shouldRandomTick(LevelAccessor serverLevel, BlockPos blockPos, RandomSource random) {
        return false;
    }

    default boolean canConnectTo(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState, @Nullable Collection<Direction> collection, boolean mergeNonWaterlogged) {
        // Unlike DEFAULT's null case, this uses the passed state and the connector kind.
        return ((FaceConnectingBlock)ModBlocks.sculkVein).getConnectorKind().spreadAll(blockState, levelAccessor, blockPos, mergeNonWaterlogged) > 0L;
    }

    default boolean isValid() {
        return true;
    }

    default int getMultiplier(int waterlogged2) {
        return 1;
    }

    /**
     * The only method without a default.
     */
    int getSignal(SculkSpreader.SculkCursor working, LevelAccessor level, BlockPos pos, RandomSource random, SculkSpreader spread, boolean m);
}
