/*
 * Decides, for each non-solid position in noise-based chunk generation, whether it becomes solid,
 * air, water or lava. Each 16x12x16 section gets one random anchor block; the code finds the four
 * anchors nearest the position and compares their fluid statuses. The constructor sizes flat
 * caches over the chunk plus a margin and derives maxFluidY. Anchors and their statuses are filled
 * lazily and reused. computeSubstance sets scheduleFluidUpdate on every return path, so
 * shouldScheduleFluidUpdate reflects only the latest call.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.longs.Long2IntMap;
import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

import java.util.Arrays;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.QuartPos;
import net.minecraft.core.SectionPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.densityfunction.DensityFunction;
import net.minecraft.world.level.levelgen.densityfunction.DensitySampler;
import net.minecraft.world.level.levelgen.densityfunction.DensitySamplerSet;

import org.apache.commons.lang3.mutable.MutableDouble;
import org.jspecify.annotations.Nullable;

public class NoiseBasedAquifer implements Aquifer {
   /**
    * calculateSimilarity(100, 144) is 1 - 44/25 = -0.76, so two squared distances count as close
    * when they differ by at most 44.
    */
   private static final double SIMILARITY_THRESHOLD = calculateSimilarity(Mth.square(10), Mth.square(12));
   /**
    * Thirteen x/z offsets in chunk units. The first is the anchor's own column, which
    * computeFluidStatus must check first because it may return early there.
    */
   private static final int[][] SECTION_OFFSETS = {{0, 0}, {-2, -1}, {-1, -1}, {0, -1}, {1, -1}, {-3, 0}, {-2, 0}, {-1, 0}, {1, 0}, {-2, 1}, {-1, 1}, {0, 1}, {1, 1}};
   private final NoiseChunk noiseChunk;
   private final DensitySampler.Bound barrierNoise;
   private final DensitySampler.Bound fluidNoise;
   private final DensitySampler.Bound fluidLevelNoise;
   private final DensitySampler.Bound lavaNoise;
   private final DensitySampler.Bound densityNoise;
   private final DensitySampler.Bound floodednessNoise;
   private final PositionalRandomFactory randomFactory;

   /**
    * Indexed by getCacheIndex, like cachedBlockPositions, where Long.MAX_VALUE marks a section
    * with no chosen anchor. A null slot here means the status is not computed yet.
    */
   private final FluidStatus[] fluidStatusCache;
   private final long[] cachedBlockPositions;
   private final Aquifer.FluidPicker globalFluidPicker;

   private boolean scheduleFluidUpdate;
   private final int maxFluidY;
   private final int minSectionX;
   private final int minSectionY;
   private final int minSectionZ;
   private final int sectionCountX;
   private final int sectionCountZ;

   /**
    * Memoized floodedness keyed by the packed 4-aligned column, used only when noiseChunk is not a
    * NoiseChunkFactory.
    */
   private final Long2IntMap floodednessCache = new Long2IntOpenHashMap();

   public NoiseBasedAquifer(
      final NoiseChunk noiseChunk,
      final ChunkPos startChunkPos,
      final DensityFunction barrierNoise,
      final DensityFunction fluidNoise,
      final DensityFunction fluidLevelNoise,
      final DensityFunction lavaNoise,
      final DensityFunction densityNoise,
      final DensityFunction floodedness,
      final PositionalRandomFactory randomFactory,
      final int minY,
      final int height,
      final Aquifer.FluidPicker globalFluidPicker
   ) {
      this.noiseChunk = noiseChunk;
      final DensitySamplerSet samplerSet = noiseChunk.cachingSamplers();
      this.barrierNoise = samplerSet.get(barrierNoise);
      this.fluidNoise = samplerSet.get(fluidNoise);
      this.fluidLevelNoise = samplerSet.get(fluidLevelNoise);
      this.lavaNoise = samplerSet.get(lavaNoise);
      this.densityNoise = samplerSet.get(densityNoise);
      this.floodednessNoise = samplerSet.get(floodedness);
      this.randomFactory = randomFactory;

      this.globalFluidPicker = globalFluidPicker;
      // X and z are shifted by -5 to match computeSubstance, and the max gets +1 for the neighbour
      // at offset 1. For a chunk spanning x 0 to 15, minSectionX is -5 >> 4 = -1, maxSectionX is
      // (10 >> 4) + 1 = 1, and sectionCountX is 3.
      this.minSectionX = toSectionX(startChunkPos.getMinBlockX() - 5);
      final int maxSectionX = toSectionX(startChunkPos.getMaxBlockX() - 5) + 1;
      this.sectionCountX = maxSectionX - this.minSectionX + 1;
      // Y sections are 12 tall and padded by one on each side for the -1 to 1 vertical neighbours.
      this.minSectionY = toSectionY(minY + 1) - 1;
      final int maxSectionY = toSectionY(minY + height + 1) + 1;
      final int sectionCountY = maxSectionY - this.minSectionY + 1;
      this.minSectionZ = toSectionZ(startChunkPos.getMinBlockZ() - 5);
      final int maxSectionZ = toSectionZ(startChunkPos.getMaxBlockZ() - 5) + 1;
      this.sectionCountZ = maxSectionZ - this.minSectionZ + 1;
      final int totalSize = this.sectionCountX * sectionCountY * this.sectionCountZ;
      this.fluidStatusCache = new FluidStatus[totalSize];
      this.cachedBlockPositions = new long[totalSize];
      Arrays.fill(this.cachedBlockPositions, Long.MAX_VALUE);
      // Samples floodedness every 4 blocks over the whole cached x/z area, from local 0 of the
      // first section to local 9 of the last, which is where anchors can lie.
      int maxPreliminarySurfaceLevel = this.getMaxFloodedness(
         toBlockX(this.minSectionX, 0),
         toBlockZ(this.minSectionZ, 0),
         toBlockX(maxSectionX, 9),
         toBlockZ(maxSectionZ, 9)
      );
      final int maxPreliminarySurface = this.addMargin(maxPreliminarySurfaceLevel);
      final int preliminarySurfaceY = toSectionY(maxPreliminarySurface + 12) + 1;
      // A highest surface of 60 becomes 68 with the margin, then toSectionY(80) + 1 = 7, then 7 *
      // 12 + 11 - 1 = 94.
      this.maxFluidY = toBlockY(preliminarySurfaceY, 11) - 1;
   }

   /**
    * A NoiseChunkFactory supplies its own level. Otherwise x and z are snapped down to multiples
    * of 4 (-3 becomes -4), and the noise is sampled at y 0, floored and memoized.
    */
   private int getCachedFloodedness(final int blockX, final int blockZ) {
      if (this.noiseChunk instanceof NoiseChunkFactory cachingNoiseChunk) {
         return cachingNoiseChunk.preliminarySurfaceLevel(blockX, blockZ);
      } else {
         final int quartX = QuartPos.toBlock(QuartPos.fromBlock(blockX));
         final int quartZ = QuartPos.toBlock(QuartPos.fromBlock(blockZ));
         return this.floodednessCache.computeIfAbsent(ChunkPos.pack(quartX, quartZ), p -> Mth.floor(this.floodednessNoise.sampleValue(quartX, 0, quartZ)));
      }
   }

   /**
    * Returns Integer.MIN_VALUE if the bounds leave the loops empty.
    */
   private int getMaxFloodedness(final int minX, final int minZ, final int maxX, final int maxZ) {
      int max = Integer.MIN_VALUE;

      for(int z = minZ; z <= maxZ; z += 4) {
         for(int x = minX; x <= maxX; x += 4) {
            final int floodedness = this.getCachedFloodedness(x, z);
            if (floodedness > max) {
               max = floodedness;
            }
         }
      }

      return max;
   }

    /**
     * X varies fastest, then z, then y. Offsets are not bounds-checked, so sections must lie
     * inside the constructor's range. With both counts 3, offsets (1, 2, 0) give (2 * 3 + 0) * 3 +
     * 1 = 19.
     */
    private int getCacheIndex(int sectionX, int sectionY, int sectionZ) {
        int offsetX = sectionX - this.minSectionX;
        int offsetY = sectionY - this.minSectionY;
        int offsetZ = sectionZ - this.minSectionZ;
        return (offsetY * this.sectionCountZ + offsetZ) * this.sectionCountX + offsetX;
    }

   @Override
   public @Nullable BlockState computeSubstance(final int x, final int y, final int z, final double density) {
      // Positive density means solid, so no substance is chosen.
      if (density > 0.0) {
         this.scheduleFluidUpdate = false;
         return null;
      } else {
         final Aquifer.FluidStatus globalFluidStatus = this.globalFluidPicker.computeFluid(x, y, z);
         // Above maxFluidY, or where the global fluid at y is lava, the global result is used and
         // no update is scheduled.
         if (y > this.maxFluidY) {
            this.scheduleFluidUpdate = false;
            return globalFluidStatus.at(y);
         } else if (globalFluidStatus.at(y).is(Blocks.LAVA)) {
            this.scheduleFluidUpdate = false;
            return SharedConstants.DEBUG_DISABLE_FLUID_GENERATION ? Blocks.AIR.defaultBlockState() : Blocks.LAVA.defaultBlockState();
         } else {
            // These bases, combined with the loop offsets, cover the same 2x3x2 sections the
            // constructor sized for.
            int baseSectionX = toSectionX(x - 5);
            int baseSectionY = toSectionY(y + 1);
            int baseSectionZ = toSectionZ(z - 5);
            // The four smallest squared distances in ascending order, with their anchors' cache
            // indices. MAX_VALUE lets any real distance replace them.
            int closestIndex1 = Integer.MAX_VALUE;
            int closestIndex2 = Integer.MAX_VALUE;
            int closestIndex3 = Integer.MAX_VALUE;
            int closestIndex4 = Integer.MAX_VALUE;
            int closestIndex1Idx = 0;
            int closestIndex2Idx = 0;
            int closestIndex3Idx = 0;
            int closestIndex4Idx = 0;

            for(int sx = 0; sx <= 1; ++sx) {
               for(int sy = -1; sy <= 1; ++sy) {
                  for(int sz = 0; sz <= 1; ++sz) {
                     int neighborSectionX = baseSectionX + sx;
                     int neighborSectionY = baseSectionY + sy;
                     int neighborSectionZ = baseSectionZ + sz;
                      int cacheIndex = this.getCacheIndex(neighborSectionX, neighborSectionY, neighborSectionZ);
                      long anchor = this.cachedBlockPositions[cacheIndex];
                     long blockPosAnchor;
                     // An anchor is chosen on first visit from a random source tied to the section
                     // coordinates, so it is the same whatever order sections are reached in. It
                     // lies at local 0 to 9 on x and z and 0 to 8 on y.
                     if (anchor != Long.MAX_VALUE) {
                        blockPosAnchor = anchor;
                     } else {
                        RandomSource random = this.randomFactory.at(neighborSectionX, neighborSectionY, neighborSectionZ);
                        blockPosAnchor = BlockPos.asLong(
                           toBlockX(neighborSectionX, random.nextInt(10)),
                           toBlockY(neighborSectionY, random.nextInt(9)),
                           toBlockZ(neighborSectionZ, random.nextInt(10))
                        );
                        this.cachedBlockPositions[cacheIndex] = blockPosAnchor;
                     }

                     int dx = BlockPos.getX(blockPosAnchor) - x;
                     int dy = BlockPos.getY(blockPosAnchor) - y;
                     int dz = BlockPos.getZ(blockPosAnchor) - z;
                     int distanceSquared = dx * dx + dy * dy + dz * dz;
                     // Inserts into the sorted top four and shifts later entries down; with >=, a
                     // tie puts the newer anchor first.
                     if (closestIndex1 >= distanceSquared) {
                        closestIndex4Idx = closestIndex3Idx;
                        closestIndex3Idx = closestIndex2Idx;
                        closestIndex2Idx = closestIndex1Idx;
                        closestIndex1Idx = cacheIndex;
                        closestIndex4 = closestIndex3;
                        closestIndex3 = closestIndex2;
                        closestIndex2 = closestIndex1;
                        closestIndex1 = distanceSquared;
                     } else if (closestIndex2 >= distanceSquared) {
                        closestIndex4Idx = closestIndex3Idx;
                        closestIndex3Idx = closestIndex2Idx;
                        closestIndex2Idx = cacheIndex;
                        closestIndex4 = closestIndex3;
                        closestIndex3 = closestIndex2;
                        closestIndex2 = distanceSquared;
                     } else if (closestIndex3 >= distanceSquared) {
                        closestIndex4Idx = closestIndex3Idx;
                        closestIndex3Idx = cacheIndex;
                        closestIndex4 = closestIndex3;
                        closestIndex3 = distanceSquared;
                     } else if (closestIndex4 >= distanceSquared) {
                        closestIndex4Idx = cacheIndex;
                        closestIndex4 = distanceSquared;
                     }
                  }
               }
            }

            FluidStatus closestAnchor = this.getFluidStatus(closestIndex1Idx);
            // A nearest distance of 9 and a second of 20 give 1 - 11/25 = 0.56.
            double closestSimilarity1st = calculateSimilarity(closestIndex1, closestIndex2);
            BlockState closestFluidState = closestAnchor.at(y);
            BlockState finalState = SharedConstants.DEBUG_DISABLE_FLUID_GENERATION ? Blocks.AIR.defaultBlockState() : closestFluidState;
            // When the second anchor's squared distance is 25 or more beyond the nearest, the
            // nearest fluid wins. An update is scheduled only if the gap is at most 44 and the
            // statuses differ.
            if (closestSimilarity1st <= 0.0) {
               this.scheduleFluidUpdate = closestSimilarity1st >= SIMILARITY_THRESHOLD && !closestAnchor.equals(this.getFluidStatus(closestIndex2Idx));
               return finalState;
            } else if (closestFluidState.is(Blocks.WATER) && this.globalFluidPicker.computeFluid(x, y - 1, z).at(y - 1).is(Blocks.LAVA)) {
               this.scheduleFluidUpdate = true;
               return finalState;
            } else {
               // NaN marks the barrier noise as unsampled, so the calls below sample it at most
               // once.
               MutableDouble barrierCache = new MutableDouble(Double.NaN);
               FluidStatus closestAnchorStatus2 = this.getFluidStatus(closestIndex2Idx);
               double similarity1stWeighted = closestSimilarity1st * this.calculatePressure(x, y, z, barrierCache, closestAnchor, closestAnchorStatus2);
               // Weighted pressure can push the density above zero, making a solid wall between
               // anchors with different levels or fluids.
               if (density + similarity1stWeighted > 0.0) {
                  this.scheduleFluidUpdate = false;
                  return null;
               } else {
                  FluidStatus closestAnchorStatus3 = this.getFluidStatus(closestIndex3Idx);
                  double similarity3rd = calculateSimilarity(closestIndex1, closestIndex3);
                  // The third anchor weighs in only when its squared distance is less than 25
                  // beyond the nearest.
                  if (similarity3rd > 0.0) {
                     double similarity3rdWeighted = closestSimilarity1st * similarity3rd * this.calculatePressure(x, y, z, barrierCache, closestAnchor, closestAnchorStatus3);
                     if (density + similarity3rdWeighted > 0.0) {
                        this.scheduleFluidUpdate = false;
                        return null;
                     }
                  }

                  double similarity2nd = calculateSimilarity(closestIndex2, closestIndex3);
                  if (similarity2nd > 0.0) {
                     double similarity2ndWeighted = closestSimilarity1st * similarity2nd * this.calculatePressure(x, y, z, barrierCache, closestAnchorStatus2, closestAnchorStatus3);
                     if (density + similarity2ndWeighted > 0.0) {
                        this.scheduleFluidUpdate = false;
                        return null;
                     }
                  }

                  // The first pair needs no threshold because similarity1st is already positive
                  // here.
                  boolean hasDifferentFluid12 = !closestAnchor.equals(closestAnchorStatus2);
                  boolean hasDifferentFluid23 = similarity2nd >= SIMILARITY_THRESHOLD && !closestAnchorStatus2.equals(closestAnchorStatus3);
                  boolean hasDifferentFluid13 = similarity3rd >= SIMILARITY_THRESHOLD && !closestAnchor.equals(closestAnchorStatus3);
                  if (!hasDifferentFluid12 && !hasDifferentFluid23 && !hasDifferentFluid13) {
                     // Even with all compared statuses equal, a close fourth anchor with a
                     // different status schedules an update.
                     if (similarity3rd >= SIMILARITY_THRESHOLD) {
                        double similarity4th = calculateSimilarity(closestIndex1, closestIndex4);
                        if (similarity4th >= SIMILARITY_THRESHOLD) {
                           FluidStatus anchor4 = this.getFluidStatus(closestIndex4Idx);
                           this.scheduleFluidUpdate = !closestAnchor.equals(anchor4);
                           return finalState;
                        }
                     }

                     this.scheduleFluidUpdate = false;
                     return finalState;
                  } else {
                     this.scheduleFluidUpdate = true;
                     return finalState;
                  }
               }
            }
         }
      }
   }

   @Override
   public boolean shouldScheduleFluidUpdate() {
      return this.scheduleFluidUpdate;
   }

   /**
    * Falls linearly with the gap between two squared distances: 1 when equal, 0 at 25 and negative
    * beyond.
    */
   private static double calculateSimilarity(final int distanceSquared1st, final int distanceSquared3rd) {
      return 1.0 - (double)(distanceSquared3rd - distanceSquared1st) / 25.0;
   }

   /**
    * Returns 2.0 for lava against water and 0 for equal levels. Otherwise the score depends on how
    * far the block sits from the midpoint of the two levels, with barrier noise added near that
    * midpoint.
    */
   private double calculatePressure(
      final int x,
      final int y,
      final int z,
      final MutableDouble barrierNoiseCache,
      final FluidStatus leftFluidAnchor,
      final FluidStatus rightFluidAnchor
   ) {
      int ySamplePos = y;
      BlockState leftFluidState = leftFluidAnchor.at(ySamplePos);
      BlockState rightFluidState = rightFluidAnchor.at(ySamplePos);
      if ((!leftFluidState.is(Blocks.LAVA) || !rightFluidState.is(Blocks.WATER)) && (!leftFluidState.is(Blocks.WATER) || !rightFluidState.is(Blocks.LAVA))) {
         int levelDifference = Math.abs(leftFluidAnchor.fluidLevel() - rightFluidAnchor.fluidLevel());
         if (levelDifference == 0) {
            return 0.0;
         } else {
            double averageLevel = 0.5 * (leftFluidAnchor.fluidLevel() + rightFluidAnchor.fluidLevel());
             // Levels 60 and 50 at y 54 give a midpoint of 55, blockYAboveLevel -0.5 and
             // pressureEffect 4.5. Then 7.5 / 3 = 2.5 lies outside the band, so the result is 2.0
             // * 2.5 = 5.0.
             double blockYAboveLevel = ySamplePos + 0.5 - averageLevel;
            double pressureEffect = levelDifference / 2.0 - Math.abs(blockYAboveLevel);
            double levelPressure = 0.0;
            if (blockYAboveLevel > 0.0) {
               double abovePressure = pressureEffect;
               levelPressure = pressureEffect > 0.0 ? abovePressure / 1.5 : abovePressure / 2.5;
            } else {
               double belowPressure = 3.0 + pressureEffect;
               levelPressure = belowPressure > 0.0 ? belowPressure / 3.0 : belowPressure / 10.0;
            }

            // Barrier noise counts only for levelPressure within -2 to 2. Outside that band the
            // value is 0.0 rather than NaN, so nothing is sampled.
            double barrierPressure = levelPressure < -2.0 || levelPressure > 2.0 ? 0.0 : barrierNoiseCache.doubleValue();
            if (Double.isNaN(barrierPressure)) {
               double barrierValue = this.barrierNoise.sampleValue(x, y, z);
               barrierNoiseCache.setValue(barrierValue);
               barrierPressure = barrierValue;
            }

            return 2.0 * (barrierPressure + levelPressure);
         }
      } else {
         return 2.0;
      }
   }

   /**
    * The arithmetic shift floors negatives, so block -5 is in section -1; toSectionY gets the same
    * flooring from floorDiv.
    */
   private static int toSectionX(final int blockX) {
      return blockX >> 4;
   }

   private static int toBlockX(final int sectionX, final int localX) {
      return (sectionX << 4) + localX;
   }

   private static int toSectionY(final int blockY) {
      return Math.floorDiv(blockY, 12);
   }

   private static int toBlockY(final int sectionY, final int localY) {
      return sectionY * 12 + localY;
   }

   private static int toSectionZ(final int blockZ) {
      return blockZ >> 4;
   }

   private static int toBlockZ(final int sectionZ, final int localZ) {
      return (sectionZ << 4) + localZ;
   }

   /**
    * Needs computeSubstance to have already stored the anchor at this index. The status is
    * computed once and then cached.
    */
   private FluidStatus getFluidStatus(final int index) {
      FluidStatus fluidStatus = this.fluidStatusCache[index];
      if (fluidStatus != null) {
         return fluidStatus;
      } else {
         final long pos = this.cachedBlockPositions[index];
         final FluidStatus computedFluidStatus = this.computeFluidStatus(BlockPos.getX(pos), BlockPos.getY(pos), BlockPos.getZ(pos));
         this.fluidStatusCache[index] = computedFluidStatus;
         return computedFluidStatus;
      }
   }

   /**
    * Checks the margined surface in thirteen columns around the anchor. If a surface lies less
    * than 12 blocks above the anchor and has fluid at its height, that status is returned.
    * Otherwise a level and type are derived from noise.
    */
   private FluidStatus computeFluidStatus(final int x, final int y, final int z) {
      Aquifer.FluidStatus fluidStatus = this.globalFluidPicker.computeFluid(x, y, z);
      int lowestPreliminarySurface = Integer.MAX_VALUE;
      final int topY = y + 12;
      final int bottomY = y - 12;
      boolean surfaceAtCenter = false;

      for(final int[] offset : SECTION_OFFSETS) {
         int checkX = x + SectionPos.sectionToBlockCoord(offset[0]);
         int checkZ = z + SectionPos.sectionToBlockCoord(offset[1]);
         int floodedness = this.getCachedFloodedness(checkX, checkZ);
         int preliminarySurfaceLevel = this.addMargin(floodedness);
         boolean isCurrentChunk = offset[0] == 0 && offset[1] == 0;
         // An anchor more than 12 blocks above its own column's margined surface keeps the global
         // fluid.
         if (isCurrentChunk && bottomY > preliminarySurfaceLevel) {
            return fluidStatus;
         }

         // The own column sets surfaceAtCenter when it has fluid at its surface, even if it is out
         // of range and does not return.
         boolean withinRange = topY > preliminarySurfaceLevel;
         if (withinRange || isCurrentChunk) {
            Aquifer.FluidStatus surfaceFluid = this.globalFluidPicker.computeFluid(checkX, preliminarySurfaceLevel, checkZ);
            if (!surfaceFluid.at(preliminarySurfaceLevel).isAir()) {
               if (isCurrentChunk) {
                  surfaceAtCenter = true;
               }

               if (withinRange) {
                  return surfaceFluid;
               }
            }
         }

         // The minimum uses floodedness without the margin; computeFluidLevel adds 8 itself.
         lowestPreliminarySurface = Math.min(lowestPreliminarySurface, floodedness);
      }

      int fluidSurfaceLevel = this.computeFluidLevel(x, y, z, fluidStatus, lowestPreliminarySurface, surfaceAtCenter);
      return new FluidStatus(fluidSurfaceLevel, this.computeFluidType(x, y, z, fluidStatus, fluidSurfaceLevel));
   }

   private int addMargin(final int surface) {
      return surface + 8;
   }

   /**
    * Fluid noise is compared against two thresholds. Above the first, the global level is kept;
    * above only the second, a randomized level is used; below both, the level is WAY_BELOW_MIN_Y.
    */
   private int computeFluidLevel(final int x, final int y, final int z, final FluidStatus globalFluid, final int lowestPreliminarySurface, final boolean surfaceAtCenter) {
      double fluidLevel = 0.0;
      int maxYCheck = lowestPreliminarySurface + 8 - y;
      double surfaceProximity;
      if (surfaceAtCenter) {
         // Proximity is 1 at or above the lowest surface plus 8 and falls linearly to 0 at 64
         // blocks below that. It stays 0 unless the own column had surface fluid.
         surfaceProximity = Mth.clampedMap((double)maxYCheck, 0.0, 64.0, 1.0, 0.0);
      } else {
         surfaceProximity = 0.0;
      }

      double proximity = surfaceProximity;
      double fluidNoiseValue = Mth.clamp(this.fluidNoise.sampleValue(x, y, z), -1.0, 1.0);
      // At proximity 0.5 the thresholds are 0.25 and -0.2, so a noise value of 0.1 picks the
      // randomized level.
      double inLavaRange = Mth.map(proximity, 1.0, 0.0, -0.3, 0.8);
      double inWaterRange = Mth.map(proximity, 1.0, 0.0, -0.8, 0.4);
      double distanceToWaterRange = fluidNoiseValue - inWaterRange;
      double distanceToLavaRange = fluidNoiseValue - inLavaRange;
      if (distanceToLavaRange > 0.0) {
         fluidLevel = globalFluid.fluidLevel();
      } else if (distanceToWaterRange > 0.0) {
         fluidLevel = this.computeRandomizedLevel(x, y, z, lowestPreliminarySurface);
      } else {
         fluidLevel = DimensionType.WAY_BELOW_MIN_Y;
      }

      return (int)fluidLevel;
   }

   /**
    * Each 16x40x16 cell uses the middle of its 40-block band plus fluid-level noise times 10,
    * rounded down to a multiple of 3 and capped at the lowest surface.
    */
   private int computeRandomizedLevel(final int x, final int y, final int z, final int lowestPreliminarySurface) {
      int gridX = Math.floorDiv(x, 16);
      int gridY = Math.floorDiv(y, 40);
      int gridZ = Math.floorDiv(z, 16);
      int localClosestMin = gridY * 40 + 20;
      double samplerLevelValue = this.fluidLevelNoise.sampleValue(gridX, gridY, gridZ) * 10.0;
      int randomizedLevel = Mth.quantize(samplerLevelValue, 3);
      // At y 45 the band middle is 60. Noise 0.25 gives 2.5, which quantizes to 0, and a lowest
      // surface of 55 caps the level at 55.
      return Math.min(lowestPreliminarySurface, localClosestMin + randomizedLevel);
   }

   /**
    * Lava replaces the global fluid only for levels at or below -10 that are not WAY_BELOW_MIN_Y,
    * under non-lava global fluid. It needs lava noise on 64x40x64 cells to exceed 0.3 in
    * magnitude.
    */
   private BlockState computeFluidType(final int x, final int y, final int z, final FluidStatus globalFluid, final int fluidSurfaceLevel) {
      BlockState fluid = globalFluid.fluidType();
      if (fluidSurfaceLevel <= -10 && fluidSurfaceLevel != DimensionType.WAY_BELOW_MIN_Y && globalFluid.fluidType() != Blocks.LAVA.defaultBlockState()) {
         int cellX = Math.floorDiv(x, 64);
         int cellY = Math.floorDiv(y, 40);
         int cellZ = Math.floorDiv(z, 64);
         double lavaNoiseValue = this.lavaNoise.sampleValue(cellX, cellY, cellZ);
         if (Math.abs(lavaNoiseValue) > 0.3) {
            fluid = Blocks.LAVA.defaultBlockState();
         }
      }

      return fluid;
   }
}
