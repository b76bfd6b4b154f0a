/*
 * Generates terrain for a chunk in two stages, driven by octave noise generators built from the
 * shared random source. sampleNoiseCells fills one vertical column of density cells. It blends a
 * lower and an upper noise field through a selector noise, subtracts a height offset shaped by
 * barrier and depth noise, and then applies slides. buildSurface then walks each of the chunk's
 * 256 columns from the top down. It lays a jittered floor of ROOTED_STATE and replaces the top of
 * each run of default blocks with biome, beach, fluid or filler blocks. getNoiseRouter and
 * createBiomeContext hand surfaceNoise and bottomNoise to callers.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class SurfaceNoiseChunkGenerator extends AbstractNoiseChunkGenerator {
   private final OctaveNoise3 lowerNoise;
   private final OctaveNoise3 upperNoise;
   private final OctaveNoise3 interpolationNoise;
   private final OctaveNoise3 surfaceNoise;
   private final OctaveNoise3 secondarySurfaceNoise;
   private final OctaveNoise3 barrierNoise2;
   private final OctaveNoise3 depthNoise;
   private final OctaveNoise2 bottomNoise;
   private final ChunkSettings chunkSettings;

   public SurfaceNoiseChunkGenerator(ExotelChunkGenerator settings, long seed) {
      super(settings, seed);
      // Settings come from the generator's NBT tag, and sampleNoiseCells pulls every scale and
      // divisor from them.
      this.chunkSettings = ChunkSettings.fromNbt(settings.getTag());
      // With both flags cleared here, buildSurface uses surfaceStartY = minY for every column
      // unless they are set again later.
      this.hasBarrierNoise = false;
      this.useBlendingTerms = false;
      this.lowerNoise = new OctaveNoise3(random, 16);
      this.upperNoise = new OctaveNoise3(random, 16);
      this.interpolationNoise = new OctaveNoise3(random, 8);
      this.surfaceNoise = new OctaveNoise3(this.random, 4);
      this.secondarySurfaceNoise = new OctaveNoise3(this.random, 4);
      this.barrierNoise2 = new OctaveNoise3(this.random, 10);
      this.depthNoise = new OctaveNoise3(this.random, 16);
      this.bottomNoise = new OctaveNoise2(this.random, 8);

   }

   @Override
   public BlockPosSupplier2 getNoiseRouter() {
      // Builds a fresh router around this generator and surfaceNoise on every call.
      return new NoiseBlockPosSupplier(this, this.surfaceNoise);
   }

   @Override
   public void buildSurface(WorldGenRegion region, StructureManager structureManager, ChunkAccess chunk, StubBiomeSource2 biomeSource, RandomState state) {
      ChunkPos chunkPos = chunk.getPos();
      double altValue;
      double depthValue;
      int chunkX = chunkPos.x();
      int chunkZ = chunkPos.z();
      int minBlockX = chunk.getPos().getMinBlockX();
      int minBlockZ = chunk.getPos().getMinBlockZ();
      Random posRandom = this.createPosRandom(chunkX, chunkZ);
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      Aquifer aquifer = this.createAquifer(chunk, state);
      ColumnData column = this.getColumn(chunkX, chunkZ);
      // Each array covers the chunk's 16 by 16 columns and is read at localX + 16 * localZ; for
      // example localX 3 and localZ 2 read slot 35.
      double[] lowValues = this.surfaceNoise.sampleRegionSmooth(chunkX << 4, chunkZ << 4, 0.0, 16, 16, 1, 1.0 / 32, 1.0 / 32, 1.0);
      double[] altValues = this.surfaceNoise.sampleRegionSmooth(chunkZ << 4, 109.0134, chunkX << 4, 16, 1, 16, 1.0 / 32, 1.0, 1.0 / 32);
      double[] depthValues = this.secondarySurfaceNoise.sampleRegionSmooth(chunkX << 4, chunkZ << 4, 0.0, 16, 16, 1, 1.0 / 16, 1.0 / 16, 1.0 / 16);

      for(int localX = 0; localX < 16; ++localX) {
         for(int localZ = 0; localZ < 16; ++localZ) {
            int blockX = minBlockX + localX;
            int blockZ = minBlockZ + localZ;
            // First free height above the ocean-floor heightmap; it is used only to pick this
            // column's biome.
            int floorY = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG).getFirstAvailable(localX, localZ);
            int surfaceStartY;
            if (this.hasBarrierNoise || this.useBlendingTerms) {
               surfaceStartY = column.getHeight(blockX, blockZ, ColumnData.Type.SURFACE) - 8;
            } else {
               surfaceStartY = minY;
            }

            double lowValue = lowValues[localX + (localZ << 4)];
            // Up to 0.2 of jitter blurs the thresholds: a lowValue of -0.1 becomes beach sand
            // about half the time, while the gravel rule needs an altValue above 2.8.
            boolean useLowRules = lowValue + posRandom.nextDouble() * 0.2 > 0.0;
            altValue = altValues[localX + (localZ << 4)];
            boolean useAltRules = altValue + posRandom.nextDouble() * 0.2 > 3.0;

            depthValue = depthValues[localX + (localZ << 4)];
            // Casting truncates toward zero: depthValue 1.5 gives 0.5 + 3 plus up to 0.25, so 3;
            // depthValue -15 gives about -1.8, so -1, which leaves the run's top as air.
            int surfaceDepth = (int)(depthValue / 3.0 + 3.0 + posRandom.nextDouble() * 0.25);

            // -1 marks that no run of default blocks has started since the last air block; a
            // positive count is the filler still to place.
            int remainingDepth = -1;

            BiomeSurface surface = BiomeSurface.surfaceForBiome(biomeSource.getBiomeInRegion(region, mutablePos.set(blockX, floorY, blockZ)));
            BlockState topState = surface.getNormal().topBlock();
            // These persist down the column, so a later run outside the sea-level band with
            // positive depth reuses whatever the previous run chose.
            BlockState underState = surface.getNormal().fillerBlock();

            for(int y = this.maxY - 1; y >= minY; --y) {
               mutablePos.set(localX, y, localZ);
               BlockState current = chunk.getBlockState(mutablePos);
               // nextInt(6) gives 0 to 5, so the floor is jittered between bottomY - 1 and bottomY
               // + 4; it draws once per y in every column, so changing the order of posRandom
               // calls shifts all later draws in the chunk.
               if(y <= bottomY + posRandom.nextInt(6) - 1) {
                  chunk.setBlockState(mutablePos, BlockStates.ROOTED_STATE);
               } else if(y <= minY) {
                  chunk.setBlockState(mutablePos, BlockStates.ROOTED_STATE);
               } else if (y < surfaceStartY) {
                  // below the surface start: left as generated
               } else if (current.isAir()) {
                  remainingDepth = -1;
               } else if (current.is(defaultBlock.getBlock())) {
                  if (remainingDepth == -1) {
                     if (surfaceDepth <= 0) {
                        topState = BlockStates.AIR_STATE;
                        underState = defaultBlock;
                     } else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                        topState = surface.getNormal().topBlock();
                        underState = surface.getNormal().fillerBlock();
                        if (useAltRules) {
                           topState = surface.getBeachGravel().topBlock();
                           underState = surface.getBeachGravel().fillerBlock();
                        }

                        if (useLowRules) {
                           topState = surface.getBeachSand().topBlock();
                           underState = surface.getBeachSand().fillerBlock();
                        }
                     }

                     remainingDepth = surfaceDepth;
                     if (y < seaLevel && topState.isAir()) {
                        // A top block that would be air below sea level is filled with what the
                        // aquifer yields at that spot, falling back to air on null, and a fluid
                        // tick is scheduled for it.
                        BlockState fluidState = aquifer.computeSubstance(blockX, y, blockZ, 0.0);

                        topState = fluidState == null ? BlockStates.AIR_STATE : fluidState;

                        scheduleFluidTick(chunk, aquifer, mutablePos, topState);
                     }

                     // Because y < seaLevel - 1 already rules out y >= seaLevel - 1, this places
                     // the filler when the block lies below seaLevel - 1 with air above it, and
                     // the top block otherwise.
                     chunk.setBlockState(mutablePos, y < seaLevel - 1 && (y >= seaLevel - 1 || chunk.getBlockState(mutablePos.above()).isAir()) ? underState : topState);
                  } else if (remainingDepth > 0) {
                     // Fills the next surfaceDepth blocks under the top; at 0 the rest of the run
                     // is left alone until air resets the count.
                     --remainingDepth;
                     chunk.setBlockState(mutablePos, underState);
                  }
               }
            }
         }
      }

   }

   @Override
   public void sampleNoiseCells(double[] densities, double[] densities2, int cellX, int cellZ, int offsetX, int offsetZ) {
      // Noise is sampled at the cell coordinate plus the offset, not at block coordinates.
      int x = cellX + offsetX;
      int z = cellZ + offsetZ;
      double depthScaleXZ = this.chunkSettings.gazeLayerOrigin;
      double depthScaleY = this.chunkSettings.gazeStartLayer;
      double mainScaleXZ = this.chunkSettings.sunBrightness;
      double mainScaleY = this.chunkSettings.globalLight;
      double selectorDivXZ = this.chunkSettings.nebulaMax;
      double selectorDivY = this.chunkSettings.temperature;
      double selectorDivZ = this.chunkSettings.humidity;
      double lowerDiv = this.chunkSettings.nebulaMin;
      double upperDiv = this.chunkSettings.fullFogIntensity;
      double baseHeight = this.chunkSettings.rainIntensity;
      double heightStretch = this.chunkSettings.windSpeed;
      double barrierValue = this.barrierNoise2.noiseScaled3D((double)x, 0.0, (double)z, 1.0D, 0.0, 1.0);
      double depthValue = this.depthNoise.noiseScaled3D((double)x, 0.0, (double)z, depthScaleXZ, 0.0D, depthScaleY);
      double scale = barrierValue;
      // Maps barrier noise into the scale, capped at 1: 0 gives 0.5 and 300 gives 1; there is no
      // lower cap, so values below -256 turn negative.
      if ((scale + 256.0D) / 512.0D > 1.0D) {
         scale = 1.0D;
      } else {
         scale = (scale + 256.0D) / 512.0D;
      }

      // Folds the depth noise to a magnitude, then shifts it so that |depthValue| under 8000 gives
      // a negative depth: 4000 gives 1.5 - 3 = -1.5.
      double depth = depthValue / 8000.0D;
      if (depth < 0.0D) {
         depth = -depth;
      }

      depth = depth * 3.0D - 3.0D;


      // Negative depth is halved, floored at -1 and then divided by 2.8 in total, and scale is
      // zeroed so only the later 0.5 remains; -1.5 becomes -0.75 and then about -0.27.
      if (depth < 0.0D) {
         depth /= 2.0D;
         if (depth < -1.0D) {
            depth = -1.0D;
         }

         depth /= 1.4D;
         depth /= 2.0D;
         scale = 0.0D;
      } else {
         // Positive depth is capped at 1 and divided by 6, so it is at most about 0.17.
         if (depth > 1.0D) {
            depth = 1.0D;
         }

         depth /= 6.0D;
      }

      scale += 0.5D;
      depth = depth * baseHeight / 8.0D;

      // Example with baseHeight 8 and depth -0.268: -0.268 * 8 / 8 stays -0.268, then 8 + 4 *
      // -0.268 is about 6.93, the cell height where offsets change sign.
      depth = baseHeight + depth * 4.0D;
      for(int index = 0; index < densities.length; ++index) {
         int y = index + minCellY;
         double offset = computeNoiseOffset(y, heightStretch, depth, scale);
         // Noise 0 gives selector 0.5, an even blend; noise above 10 or below -10 pushes it past 1
         // or under 0, where only one field is sampled.
         double selector = (this.interpolationNoise.noiseScaled3D((double)x, y, (double)z, mainScaleXZ / selectorDivXZ, mainScaleY / selectorDivY, mainScaleXZ / selectorDivZ) / 10.0D + 1.0D) / 2.0D;
         double density;
         if (selector < 0.0D) {
            density = this.lowerNoise.noiseScaled3D((double)x, y, (double)z, mainScaleXZ, mainScaleY, mainScaleXZ) / lowerDiv;
         } else if (selector > 1.0D) {
            density = this.upperNoise.noiseScaled3D((double)x, y, (double)z, mainScaleXZ, mainScaleY, mainScaleXZ) / upperDiv;
         } else {
            double lower = this.lowerNoise.noiseScaled3D((double)x, y, (double)z, mainScaleXZ, mainScaleY, mainScaleXZ) / lowerDiv;
            double upper = this.upperNoise.noiseScaled3D((double)x, y, (double)z, mainScaleXZ, mainScaleY, mainScaleXZ) / upperDiv;
            density = lower + (upper - lower) * selector;
         }

         // Subtracting the height offset lowers density above the base height and raises it below.
         density -= offset;
         // Both output arrays receive applySlides results for the same density and cell index.
         double density2 = this.applySlides(density, index);
         density = this.applySlides(density, index);
         densities[index] = density;	densities2[index] = density2;

      }

   }

   @Override
   public OctaveNoise2 createBiomeContext() {
      return this.bottomNoise;
   }

   private double computeNoiseOffset(int y, double stretch, double height, double scale) {
      // Distance from the base height scaled by stretch over scale, and quadrupled when negative
      // so density rises faster downward. Example with stretch 12, scale 0.5 and height 6.93: y 10
      // gives about 73.7, and y 5 gives about -46.3, times 4 is about -185.
      double offset = ((double)y - height) * stretch / scale;
      if(offset < 0) offset *= 4D;

      return offset;
   }

}
