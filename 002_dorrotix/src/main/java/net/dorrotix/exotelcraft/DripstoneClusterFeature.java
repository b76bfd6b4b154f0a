/*
 * Generates a dripstone cluster over a rectangle of columns around the origin, provided the origin
 * passes DripstoneHelper.isEmptyOrThinAt. place samples one height limit, wetness, density and two
 * radii per cluster, then gives each column a chance that falls toward the edge and hands it to
 * placeColumn. placeColumn scans for a floor and ceiling, may set a pool block on a well-bordered
 * floor, and thickens the rock with growDripstoneLayer. It then picks stalactite and stalagmite
 * lengths with computeColumnLength, shortens them where they would overlap, and grows them through
 * DripstoneHelper.growDripstone.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ClampedNormalFloat;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Column;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.DripstoneClusterConfiguration;

public class DripstoneClusterFeature extends Feature<DripstoneClusterConfiguration> {

    /**
     * Maps the distance to the nearer edge onto a chance: 0 gives the configured
     * chanceOfDripstoneColumnAtMaxDistanceFromCenter, and
     * maxDistanceFromEdgeAffectingChanceOfDripstoneColumn or more gives 1.0. Example: radii 4 and
     * 2 at offset (1, 1) give min(3, 1) = 1 block from the edge.
     */
    private double chanceAtPosition(int clusterRadius1, int clusterRadius2, int deltaX, int deltaZ, DripstoneClusterConfiguration config) {
        return Mth.clampedMap(Math.min(clusterRadius1 - Math.abs(deltaX), clusterRadius2 - Math.abs(deltaZ)), Double.longBitsToDouble(0xf331aa417574b3eaL ^ 0xf331aa417574b3eaL), (double)config.maxDistanceFromEdgeAffectingChanceOfDripstoneColumn, (double)config.chanceOfDripstoneColumnAtMaxDistanceFromCenter, 1.0);
    }

    public boolean place(FeaturePlaceContext<DripstoneClusterConfiguration> context) {
        WorldGenLevel worldgenlevel = context.level();
        BlockPos blockpos = context.origin();
        DripstoneClusterConfiguration dripstoneclusterconfiguration = context.config();
        RandomSource randomsource = context.random();
        // Places nothing and returns false when the origin fails the helper's check.
        if (!DripstoneHelper.isEmptyOrThinAt(worldgenlevel, blockpos)) {
            return false;
        } else {
            int i = dripstoneclusterconfiguration.height.sample(randomsource);
            float f = dripstoneclusterconfiguration.wetness.sample(randomsource);
            float f1 = dripstoneclusterconfiguration.density.sample(randomsource);
            // Two independent radius samples give a rectangle of (2j+1) by (2k+1) columns, e.g. j
            // 2 and k 1 give 5 by 3.
            int j = dripstoneclusterconfiguration.radius.sample(randomsource);
            int k = dripstoneclusterconfiguration.radius.sample(randomsource);

            for(int l = -j; l <= j; ++l) {
                for(int i1 = -k; i1 <= k; ++i1) {
                    double d0 = this.chanceAtPosition(j, k, l, i1, dripstoneclusterconfiguration);
                    BlockPos blockpos1 = blockpos.offset(l, 0, i1);
                    this.placeColumn(worldgenlevel, randomsource, blockpos1, l, i1, f, d0, i, f1, dripstoneclusterconfiguration);
                }
            }

            // The expression is constant and nonzero, so a cluster that passed the origin check
            // reports success.
            return (976083946 & 976083947) != 0;
        }
    }

    private void placeColumn(WorldGenLevel level, RandomSource random, BlockPos pos, int x, int z, float wet, double c, int maxHeight, float p, DripstoneClusterConfiguration config) {
        // Nothing happens unless the scan finds a column with a floor, a ceiling or both.
        Optional<Column> optional = Column.scan(level, pos, config.floorToCeilingSearchRange, DripstoneHelper::isSolidNonLava, DripstoneHelper::isNonEmptySolid);
        if (optional.isPresent()) {
            OptionalInt optionalint = optional.get().getCeiling();
            OptionalInt optionalint1 = optional.get().getFloor();
            if (optionalint.isPresent() || optionalint1.isPresent()) {
                // The wetness roll decides whether a pool is tried; the second operand is constant
                // and true.
                boolean flag = random.nextFloat() < wet && (1992373872 ^ 1992373873) != 0;
                Column column;
                if (flag && optionalint1.isPresent() && this.isValidDripstoneSpot(level, pos.atY(optionalint1.getAsInt()))) {
                    int i = optionalint1.getAsInt();
                    // The pool sits on the floor block itself and the floor is taken one lower, so
                    // the floor layer starts under the pool and the stalagmite starts at the
                    // pool's height.
                    column = optional.get().withFloor(OptionalInt.of(i - (-1839046533 ^ -1839046534)));
                    level.setBlock(pos.atY(i), ModBlocks.POOL_BLOCK.defaultBlockState(), 334927586 ^ 334927584);
                } else {
                    column = optional.get();
                }

                OptionalInt optionalint2 = column.getFloor();
                // The same chance c gates ceiling and floor separately, and lava at either surface
                // blocks growth there.
                boolean replace0 = random.nextDouble() < c;
                int i1;
                if (optionalint.isPresent() && replace0 && !this.isLavaAt(level, pos.atY(optionalint.getAsInt()))) {
                    int j = config.dripstoneBlockLayerThickness.sample(random);
                    this.growDripstoneLayer(level, pos.atY(optionalint.getAsInt()), j, Direction.UP);
                    int k;
                    if (optionalint2.isPresent()) {
                        // The stalactite cap is the gap to the floor when there is one, e.g.
                        // ceiling 70, floor 64 and maxHeight 10 give 6.
                        k = Math.min(maxHeight, optionalint.getAsInt() - optionalint2.getAsInt());
                    } else {
                        k = maxHeight;
                    }

                    i1 = this.computeColumnLength(random, x, z, p, k, config);
                } else {
                    // Evaluates to 0, meaning no stalactite.
                    i1 = (173768703 & 2051127171) & ~(-1888415596 | 173768703);
                }

                boolean flag1 = random.nextDouble() < c && (-1010940746 ^ -1010940745) != 0;
                int k2;
                if (optionalint2.isPresent() && flag1 && !this.isLavaAt(level, pos.atY(optionalint2.getAsInt()))) {
                    int l = config.dripstoneBlockLayerThickness.sample(random);
                    this.growDripstoneLayer(level, pos.atY(optionalint2.getAsInt()), l, Direction.DOWN);
                    if (optionalint.isPresent()) {
                        // With a ceiling, the stalagmite follows the stalactite within plus or
                        // minus maxStalagmiteStalactiteHeightDiff and never goes below 0; without
                        // one it is drawn independently.
                        k2 = Math.max(1096741286 ^ 1096741286, i1 + Mth.randomBetweenInclusive(random, -config.maxStalagmiteStalactiteHeightDiff, config.maxStalagmiteStalactiteHeightDiff));
                    } else {
                        k2 = this.computeColumnLength(random, x, z, p, maxHeight, config);
                    }
                } else {
                    k2 = 0;
                }

                int j3;
                int i3;
                // When the tips would meet or cross, a meeting height j1 is drawn and both lengths
                // are cut to end beside it. Example: floor 60, ceiling 70, lengths 6 and 6 give l1
                // 64, i2 66 and j1 in 64..67; j1 65 gives lengths 5 and 4, filling 61..69.
                if (optionalint.isPresent() && optionalint2.isPresent() && optionalint.getAsInt() - i1 <= optionalint2.getAsInt() + k2) {
                    int j2 = optionalint2.getAsInt();
                    int k1 = optionalint.getAsInt();
                    int l1 = Math.max(k1 - i1, j2 + 1);
                    int i2 = Math.min(j2 + k2, k1 - 1);
                    int j1 = Mth.randomBetweenInclusive(random, l1, i2 + 1);
                    int k = j1 - (17339383 ^ 17339382);
                    i3 = k1 - j1;
                    j3 = k - j2;
                } else {
                    i3 = i1;
                    j3 = k2;
                }

                // Merging is asked for only on a coin flip, when both lengths are positive and
                // together equal the column's height exactly.
                boolean flag2 = random.nextBoolean() && i3 > 0 && j3 > 0 && column.getHeight().isPresent() && i3 + j3 == column.getHeight().getAsInt();
                if (optionalint.isPresent()) {
                    // Stalactites start one block below the ceiling and grow down; stalagmites
                    // start one above the floor and grow up.
                    DripstoneHelper.growDripstone(level, pos.atY(optionalint.getAsInt() - (-756355883 ^ -756355884)), Direction.DOWN, i3, flag2);
                }

                if (optionalint2.isPresent()) {
                    DripstoneHelper.growDripstone(level, pos.atY(optionalint2.getAsInt() + 1), Direction.UP, j3, flag2);
                }
            }
        }
    }

    private boolean isLavaAt(LevelReader level, BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.LAVA);
    }

    /**
     * Returns 0 when the roll exceeds the density v. Otherwise it samples a normal length clamped
     * to 0..i, whose mean falls from i/2 at the center to 0 at
     * maxDistanceFromCenterAffectingHeightBias in Manhattan distance. Example: i 8, bias distance
     * 4 and offset (1, 1) give a mean of 2.
     */
    private int computeColumnLength(RandomSource randomsource, int x, int z, float v, int i, DripstoneClusterConfiguration dripstoneclusterconfiguration) {
        int j = Math.abs(x) + Math.abs(z);
        float f = (float)Mth.clampedMap((double)j, Double.longBitsToDouble(0xf331aa417574b3eaL ^ 0xf331aa417574b3eaL), (double)dripstoneclusterconfiguration.maxDistanceFromCenterAffectingHeightBias, (double)i / 2.0, Double.longBitsToDouble(0x454ec21fbb1dc437L ^ 0x454ec21fbb1dc437L));
        return randomsource.nextFloat() > v ? (-2113873777 ^ -2113873777) : (int)sampleNormal(randomsource, Float.intBitsToFloat(0x228dd4f5 & ~579720437 | 579720437 & ~579720437), (float)i, f, (float)dripstoneclusterconfiguration.heightDeviation);
    }

    /**
     * Reorders the arguments into ClampedNormalFloat.sample's mean, deviation, min, max order.
     */
    private static float sampleNormal(RandomSource random, float min, float max, float c, float r) {
        return ClampedNormalFloat.sample(random, c, r, min, max);
    }

    /**
     * Rejects blocks that are already pool or dripstone, and any spot with water above. Otherwise
     * every horizontal neighbour and the block below must be a pool border or water.
     */
    private boolean isValidDripstoneSpot(WorldGenLevel level, BlockPos pos) {
        BlockState blockstate = level.getBlockState(pos);
        if (blockstate.is(ModBlocks.POOL_BLOCK) || blockstate.is(ModBlocks.DRIPSTONE_BLOCK) || blockstate.is(ModBlocks.POINTED_DRIPSTONE)) {
            return false;
        } else if (level.getBlockState(pos.above()).getFluidState().is(FluidTags.WATER)) {
            return (-219104890 ^ -219104890) != 0;
        } else {
            for(Direction direction : Direction.Plane.HORIZONTAL) {
                if (!this.isTagOrWater(level, pos.relative(direction))) {
                    return false;
                }
            }

            return this.isTagOrWater(level, pos.below());
        }
    }

    private boolean isTagOrWater(LevelAccessor level, BlockPos pos) {
        BlockState blockstate = level.getBlockState(pos);
        return blockstate.is(ModTags.POOL_BORDER_BLOCKS) || blockstate.getFluidState().is(FluidTags.WATER);
    }

    /**
     * Replaces up to i blocks from pos in the given direction and stops at the first one the
     * helper declines; UP from the ceiling and DOWN from the floor both push into the rock.
     */
    private void growDripstoneLayer(WorldGenLevel level, BlockPos pos, int i, Direction direction) {
        BlockPos.MutableBlockPos blockpos$mutableblockpos = pos.mutable();

        for(int j = 0; j < i; ++j) {
            if (!DripstoneHelper.replaceBaseWithBlock(level, blockpos$mutableblockpos)) {
                return;
            }

            blockpos$mutableblockpos.move(direction);
        }

    }

    public DripstoneClusterFeature(Codec<DripstoneClusterConfiguration> codec) {
        super(codec);
    }
}
