/*
 * Carves long, winding canyon tunnels into a chunk during world generation. carve picks how many
 * tunnels start in the chunk and where. carveCanyonPath walks each tunnel step by step, and at one
 * point may split it into two thinner side branches. carveEllipsoid cuts a blob at each step, but
 * only after hasFluidNearby finds no blocking liquid. getCarveState decides what each carved cell
 * becomes. All calls share the CarvingMask, so a cell is written at most once per mask, and share
 * one skip checker, which gives every blob its shape.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.carver.CarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

/**
 * The configuration's secondaryFlag is read in two places: when it is true, hasFluidNearby never
 * reports fluid, and getCarveState fills cells from the aquifer instead of with plain air.
 */
public class CanyonCarver extends WorldCarver<ExtendedCaveCarverConfiguration> {
    /**
     * Bounds are exclusive at the max end, so with bounds 0..16 the columns x=0 and x=15 count as
     * border and x=1..14 count as interior.
     */
    private boolean isInteriorPosition(int minX, int maxX, int minZ, int maxZ, int x, int z) {
        if (x != minX && x != maxX - 1 && z != minZ && z != maxZ - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans the box around a planned blob and returns true if a blocking liquid is found, so that
     * carveEllipsoid leaves that blob uncarved; with the config's secondaryFlag set, it always
     * returns false.
     */
    private boolean hasFluidNearby(CarvingContext context, ExtendedCaveCarverConfiguration config, ChunkAccess chunk, int chunkX, int chunkZ, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

        var flag = config.secondaryFlag.orElse(false);
        for (int i = minX; i < maxX; i++) {
            for (int k = minZ; k < maxZ; k++) {
                // Scans from one block above the box down to one block below it, skipping any
                // height outside the generation range.
                for (int j = maxY + 1; j >= minY - 1; j--) {
                    if (j < context.getMinGenY() || j >= context.getMinGenY() + context.getGenDepth()) {
                        continue;
                    }
                    var lavaY = config.lavaLevel.resolveY(context);
                    Block block = chunk.getBlockState(mutableBlockPos.set(i, j, k)).getBlock();
                    if (!flag && block == ExotelBlocks.waterLiquidBlock) {
                        return true;
                    }
                    if (!flag && block == ExotelBlocks.fireLiquidBlock && j >= lavaY) {
                        return true;
                    }

                    // interior columns only need their top and bottom checked
                    if (j != minY - 1 && isInteriorPosition(minX, maxX, minZ, maxZ, i, k)) {
                        // Only the top cell has been checked at this point; setting j to minY
                        // makes the loop's decrement land on minY-1, so the bottom cell is checked
                        // next. Rows already at minY-1 are excluded, so this jump can't restart
                        // the scan.
                        j = minY;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isStartChunk(ExtendedCaveCarverConfiguration config, RandomSource random) {
        // Every chunk is accepted here; the real rarity filter is the 1-in-getCarveRarity roll
        // inside carve.
        return true;
    }

    public CanyonCarver(Codec<ExtendedCaveCarverConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean carve(CarvingContext context, ExtendedCaveCarverConfiguration config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> function, RandomSource randomSource, Aquifer aquifer, ChunkPos chunkPos, CarvingMask carvingMask) {
        var secondaryFlag = config.primaryFlag.orElse(false);
        // The nested draws skew the tunnel count toward small numbers, with a maximum of 39; most
        // chunks then drop to zero through the rarity roll below.
        int i = randomSource.nextInt(randomSource.nextInt(randomSource.nextInt(40) + 1) + 1);
        if (randomSource.nextInt(getCarveRarity()) != 0) {
            i = 0;
        }

        for (int j = 0; j < i; j++) {
            // Each tunnel starts at a random block column within this chunk, at a height sampled
            // from the config.
            double d0 = (double)chunkPos.getBlockX(randomSource.nextInt(16));
            double d1 = config.y.sample(randomSource, context);
            double d2 = (double)chunkPos.getBlockZ(randomSource.nextInt(16));
            double d3 = config.horizontalRadiusMultiplier.sample(randomSource);
            double d4 = config.verticalRadiusMultiplier.sample(randomSource);
            double d5 = config.floorLevel.sample(randomSource);
            // The carved shape is the unit sphere in radius-scaled coordinates, with everything at
            // or below the sampled floor level removed, which gives the tunnel a flat floor.
            WorldCarver.CarveSkipChecker skipChecker = (carvingContext, relativeX, relativeY, relativeZ, blockY) -> {
                return !isWithinCarveRadius(relativeX, relativeY, relativeZ, d5);
            };
            int k = 1;
            // One start in four also carves a single large blob, scaled vertically by yScale, and
            // launches up to three extra paths from the same point.
            if (randomSource.nextInt(4) == 0) {
                double d6 = config.yScale.sample(randomSource);
                carveRandomSegment(context, config, chunk, randomSource, chunk.getPos().x, chunk.getPos().z, d0, d1, d2, d6, skipChecker, carvingMask, aquifer, secondaryFlag);
                k += randomSource.nextInt(4);
            }

            for (int l = 0; l < k; l++) {
                // Each path has a random heading from 0 to 2π, a gentle starting pitch between
                // -0.125 and 0.125, and a thickness from getRandomWidth between 0 and 3.
                float f3 = randomSource.nextFloat() * 3.141593F * 2.0F;
                float f = (randomSource.nextFloat() - 0.5F) * 2.0F / 8.0F;
                float f1 = getRandomWidth(randomSource);
                carveCanyonPath(context, config, chunk, randomSource, chunk.getPos().x
                        , chunk.getPos().z, d0, d1, d2, d3, d4, f1, f3, f, 0, 0, 1.0,
                         skipChecker, carvingMask, aquifer, secondaryFlag );
            }
        }

        return true;
    }

    protected int getCarveRarity() {
        return 15;
    }

    private static BlockState getDebugState(CarverConfiguration config, BlockState state) {
        if (state.is(Blocks.AIR)) {
            return config.debugSettings.getAirState();
        } else if (state.is(ExotelBlocks.waterLiquidBlock)) {
            BlockState blockstate = config.debugSettings.getWaterState();
            return blockstate.hasProperty(BlockStateProperties.WATERLOGGED) ? blockstate.setValue(BlockStateProperties.WATERLOGGED, true) : blockstate;
        } else {
            return state.is(ExotelBlocks.fireLiquidBlock) ? config.debugSettings.getLavaState() : state;
        }
    }

    /**
     * The arguments are offsets already divided by the radii, so a sum of squares below 1.0 means
     * the point lies inside the ellipsoid.
     */
    private boolean isWithinCarveRadius(double x, double y, double z, double floorLevel) {
        if (y > floorLevel && x * x + y * y + z * z < 1.0) {
            return true;
        } else {
            return false;
        }
    }

    private void carveRandomSegment(CarvingContext context, ExtendedCaveCarverConfiguration config, ChunkAccess chunk, RandomSource random, int chunkX, int chunkZ, double x, double y, double z, double yScale, WorldCarver.CarveSkipChecker skipChecker, CarvingMask mask, Aquifer aquifer, boolean secondaryFlag) {
        // Passing -1 for both branch index and count makes carveCanyonPath draw a count of 85..112
        // and start halfway along it, where the sine factor is 1. For example, thickness 4 gives a
        // horizontal radius of 5.5, with only one blob carved.
        carveCanyonPath(
                context,
                config,
                chunk,
                random,
                chunkX,
                chunkZ,
                x,
                y,
                z,
                1.0,
                1.0,
                1.0F + random.nextFloat() * 6.0F,
                0.0F,
                0.0F,
                -1,
                -1,
                yScale,
                skipChecker,
                mask,
                aquifer,
                secondaryFlag);
    }

    /**
     * nextInt(120)+8 gives a bound of 8..127, so the result lies between 0 and 126.
     */
    protected int getSegmentCount(CarvingContext context, RandomSource random) {
        return random.nextInt(random.nextInt(120) + 8);
    }

    /**
     * Returns false once the path cannot come back within range of this chunk. From the squared
     * horizontal distance to the chunk centre, it subtracts the squared number of steps left and
     * compares the result with (thickness+18) squared. For example, distance 100 with 50 steps
     * left and thickness 2 gives 10000-2500=7500, which exceeds 400, so the path stops.
     */
    private boolean isWithinSegmentReach(int chunkX, int chunkZ, double x, double z, int y, int width, float noise) {
        double d0 = (double)(chunkX * 16 + 8);
        double d1 = (double)(chunkZ * 16 + 8);
        double d2 = x - d0;
        double d3 = z - d1;
        double d4 = width - y;
        double d5 = noise + 2.0F + 16.0F;
        if (d2 * d2 + d3 * d3 - d4 * d4 > d5 * d5) {
            return false;
        }
        return true;
    }

    private BlockState getCarveState(CarvingContext context, ExtendedCaveCarverConfiguration config, BlockPos pos, Aquifer aquifer) {
        // Cells below the configured lava level always get stateB, whatever the flags say.
        if (pos.getY() < config.lavaLevel.resolveY(context)) {
            return ModBlockStates.stateB;
        }
        var primaryFlag = config.secondaryFlag.orElse(false);
        if(primaryFlag == false) return ModBlockStates.AIR;
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        BlockState blockstate = aquifer.computeSubstance(new DensityFunction.SinglePointContext(x, y, z), 0.0);
        // A null substance leaves the cell unchanged unless debug mode is on, in which case a
        // barrier marks it.
        if (blockstate == null) {
            return isDebugMode(config) ? config.debugSettings.getBarrierState() : null;
        } else {
            return isDebugMode(config) ? getDebugState(config, blockstate) : blockstate;
        }
    }

    private static boolean isDebugMode(CarverConfiguration config) {
        return config.debugSettings.isDebugMode();
    }

    private void carveCanyonPath(CarvingContext context, ExtendedCaveCarverConfiguration config, ChunkAccess chunk, RandomSource random, int chunkX, int chunkZ, double x, double y, double z, double horizontalRadiusMultiplier, double verticalRadiusMultiplier, float thickness, float yaw, float pitch, int branchIndex, int branchCount, double yScale, WorldCarver.CarveSkipChecker skipChecker, CarvingMask mask, Aquifer aquifer, boolean secondaryFlag) {
        float f = 0.0F;
        float f1 = 0.0F;
        // A fresh random seeded from the caller's random keeps this path's shape independent of
        // how many draws the carving below consumes.
        RandomSource randomSource = new SingleThreadedRandomSource(random.nextLong());
        if (branchCount <= 0) {
            int j = 112;
            branchCount = j - randomSource.nextInt(j / 4);
        }

        // a branch index of -1 carves a single segment only
        int k = 0;
        if (branchIndex == -1) {
            branchIndex = branchCount / 2;
            k = 1;
        }

        // The split step i1 falls between a quarter and three quarters of the path. One path in
        // six keeps more of its pitch per step, so it climbs or dives more steeply.
        int l = randomSource.nextInt(branchCount / 2);
        int i1 = l + branchCount / 4;
        boolean flag = randomSource.nextInt(6) == 0;

        for (; branchIndex < branchCount; branchIndex++) {
            // Radius swells along the path as a sine arch: 1.5 at both ends and 1.5+thickness at
            // the midpoint. For example, count 100 at index 50 with thickness 2 gives 3.5.
            double d0 = 1.5 + Mth.sin(branchIndex * 3.141593F / branchCount) * thickness * 1.0F;
            double d1 = d0 * yScale;
            float f2 = Mth.cos(pitch);
            float f3 = Mth.sin(pitch);
            x += (double)(Mth.cos(yaw) * f2);
            y += (double)f3;
            z += (double)(Mth.sin(yaw) * f2);
            pitch *= flag ? 0.92F : 0.7F;
            // f1 and f are damped random walks that bend pitch and yaw a little at each step.
            pitch += f1 * 0.1F;
            yaw += f * 0.1F;
            f1 *= 0.9F;
            f *= 0.75F;
            f1 += (randomSource.nextFloat() - randomSource.nextFloat()) * randomSource.nextFloat() * 2.0F;
            f += (randomSource.nextFloat() - randomSource.nextFloat()) * randomSource.nextFloat() * 4.0F;
            // Side branches are thinner, between 0.5 and 1.0, so the thickness > 1 test stops them
            // from splitting again. They go off at right angles, start at the current step with
            // the same count, and this path ends at the split.
            if (k == 0 && branchIndex == i1 && thickness > 1.0F) {
                carveCanyonPath(context, config, chunk, secondaryFlag ? randomSource : random, chunkX, chunkZ, x, y, z, horizontalRadiusMultiplier, verticalRadiusMultiplier, randomSource.nextFloat() * 0.5F + 0.5F, yaw - 1.570796F, pitch / 3.0F, branchIndex, branchCount, 1.0, skipChecker, mask, aquifer, secondaryFlag);
                carveCanyonPath(context, config, chunk, secondaryFlag ? randomSource : random, chunkX, chunkZ, x, y, z, horizontalRadiusMultiplier, verticalRadiusMultiplier, randomSource.nextFloat() * 0.5F + 0.5F
                        , yaw + 1.570796F, pitch / 3.0F, branchIndex, branchCount, 1.0, skipChecker, mask, aquifer, secondaryFlag);
                return;
            }

            // Multi-step paths skip the blob at one step in four but keep moving, which leaves
            // gaps. Once a path strays out of reach, the rest of it is abandoned.
            if (k != 0 || randomSource.nextInt(4) != 0) {
                if (!isWithinSegmentReach(chunkX, chunkZ, x, z, branchIndex, branchCount, thickness)) {
                    return;
                }

                carveEllipsoid(context, config, chunk, chunkX, chunkZ, x, y, z, horizontalRadiusMultiplier * d0, verticalRadiusMultiplier * d1, skipChecker, mask, aquifer);
                if (k != 0) {
                    return;
                }
            }
        }
    }

    protected float getRandomWidth(RandomSource random) {
        return random.nextFloat() * 2.0F + random.nextFloat();
    }

    /**
     * Returns false without carving if the centre lies more than 16 blocks plus twice the radius
     * from the chunk centre on either horizontal axis, or if fluid is found near the blob.
     */
    private boolean carveEllipsoid(CarvingContext context, ExtendedCaveCarverConfiguration config, ChunkAccess chunk, int chunkX, int chunkZ, double x, double y, double z, double horizontalRadius, double verticalRadius, WorldCarver.CarveSkipChecker skipChecker, CarvingMask mask, Aquifer aquifer) {
        double d0 = (double)(chunkX * 16 + 8);
        double d2 = (double)(chunkZ * 16 + 8);
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        if (x < d0 - 16.0 - horizontalRadius * 2.0 || z < d2 - 16.0 - horizontalRadius * 2.0 || x > d0 + 16.0 + horizontalRadius * 2.0 || z > d2 + 16.0 + horizontalRadius * 2.0) {
            return false;
        } else {
            // The box is in chunk-local coordinates with a one-block margin on each side, clamped
            // to 0..16 with exclusive maxima. Vertically it is kept from the generation floor+1 up
            // to 8 below the generation top.
            int i = Mth.floor(x - horizontalRadius) - chunkX * 16 - 1;
            int j = Mth.floor(x + horizontalRadius) - chunkX * 16 + 1;
            int k = Mth.floor(y - verticalRadius) - 1;
            int l = Mth.floor(y + verticalRadius) + 1;
            int i1 = Mth.floor(z - horizontalRadius) - chunkZ * 16 - 1;
            int j1 = Mth.floor(z + horizontalRadius) - chunkZ * 16 + 1;
            if (i < 0) {i = 0;}

            if (j > 16) {j = 16;}

            if (k < context.getMinGenY() + 1) {
                k = context.getMinGenY() + 1;
            }

            if (l > context.getMinGenY() + context.getGenDepth() - 8) {
                l = context.getMinGenY() + context.getGenDepth() - 8;
            }

            if (i1 < 0) {i1 = 0;}

            if (j1 > 16) {j1 = 16;}

            if (hasFluidNearby(context, config, chunk, chunkX, chunkZ, i, j, k, l, i1, j1)) {
                return false;
            } else {
                for (int k1 = i; k1 < j; k1++) {
                    double d4 = k1 + chunkX * 16 + 0.5 - x;
                    d4 /= horizontalRadius;

                    for (int l1 = i1; l1 < j1; l1++) {
                        double d5 = l1 + chunkZ * 16 + 0.5 - z;
                        d5 /= horizontalRadius;
                        var flagtemp = false;
                        // Each column is walked top-down from l to k+1 so that grass seen higher
                        // up can still act on the cells below it.
                        for (int i2 = l; i2 > k; i2--) {
                            // The vertical offset is measured from i2-1+0.5, so each cell is
                            // tested at the centre of the block beneath it.
                            double d6 = i2 - 1 + 0.5 - y;
                            d6 = d6 / verticalRadius;
                            // The mask is set before the replaceable check, so a blocked cell is
                            // also marked and no later blob in this pass retries it.
                            if (!skipChecker.shouldSkip(context, d4, d6, d5, i2) && !mask.get(k1, i2, l1)) {
                                mask.set(k1, i2, l1);
                                mutablePos.set(k1, i2, l1);
                                BlockState blockstate = chunk.getBlockState(mutablePos);
                                if (blockstate.is(Blocks.GRASS_BLOCK)) {
                                    // flagtemp stays true for the rest of this column once grass
                                    // is met, and resets for the next column.
                                    flagtemp = true;
                                }
                                if (blockstate.is(config.replaceable)) {
                                    int blockX = chunk.getPos().getBlockX(k1);
                                    int blockZ = chunk.getPos().getBlockZ(l1);
                                    BlockPos pos = new BlockPos(blockX, i2, blockZ);
                                    var state = getCarveState(context, config, pos, aquifer);
                                    if(state != null) {
                                        chunk.setBlockState(pos, state);
                                        // Cells that now hold fluid are queued for post-processing
                                        // when the aquifer asks for fluid updates.
                                        if (aquifer.shouldScheduleFluidUpdate() && !state.getFluidState().isEmpty()) {
                                            chunk.markPosForPostprocessing(pos);
                                        }
                                        // When grass was seen above in this column, the dirtBlock
                                        // exposed under a carved cell is replaced with stateK.
                                        if(flagtemp && chunk.getBlockState(pos.below()).getBlock() == DirtBlocks.dirtBlock) {
                                            chunk.setBlockState(pos.below(), ModBlockStates.stateK);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return true;
            }
        }
    }
}
