/*
 * Builds terrain for a chunk generator in two stages: sampleNoiseCells turns climate values and
 * several octave noises into density columns, and buildSurface later paints bedrock, biome top and
 * filler blocks, beach layers and water over the default blocks. Climate values come from a
 * ClimateSourceSettings that is looked up once through the generator's biome source and then
 * cached. The eight noise instances are built in the constructor from the inherited random and are
 * shared by both stages. A static initializer fills the one-entry message table that is logged
 * when no suitable climate source is found.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class NoiseTerrainGenerator extends AbstractNoiseChunkGenerator {
   private final OctaveNoise3 lowerNoise;
   private final OctaveNoise3 upperNoise;
   private final OctaveNoise3 mainNoise;
   private final OctaveNoise3 layerNoiseA;
   private final OctaveNoise3 layerNoiseB;
   private final OctaveNoise3 temperatureNoise;
   private final OctaveNoise3 humidityNoise;
   private final OctaveNoise2 blendNoise;
   /**
    * Filled lazily by getNoiseSettings and reused afterwards, so the biome source is searched only
    * until a value is stored.
    */
   private ClimateSourceSettings cachedSettings;
   /**
    * One-slot table filled by the static initializer; slot 0 is the message logged when the
    * climate source lookup fails.
    */
   private static String[] encodedStrings2;

   public NoiseTerrainGenerator(ExotelChunkGenerator generator, long seed) {
      super(generator, seed);
      this.hasBarrierNoise = true;
      this.useBlendingTerms = true;
      // All octave noises are built from the same shared random in sequence, so their order here
      // decides what each one receives; reordering them changes the generated terrain.
      this.lowerNoise = new OctaveNoise3(this.random, 16);
      this.upperNoise = new OctaveNoise3(this.random, 16);
      this.mainNoise = new OctaveNoise3(this.random, 8);
      this.layerNoiseA = new OctaveNoise3(this.random, 4);
      this.layerNoiseB = new OctaveNoise3(this.random, 4);
      this.temperatureNoise = new OctaveNoise3(this.random, 10);
      this.humidityNoise = new OctaveNoise3(this.random, 16);
      this.blendNoise = new OctaveNoise2(this.random, 8);
   }

   private ClimateSourceSettings getNoiseSettings() {
      if (this.cachedSettings == null) {
         BiomeSource biomeSource = this.generator.getBiomeSource();
         // Climate data is only taken from a DualNoiseBiomeSource whose main sampler is a
         // BiomeNoiseSource; any other layout falls through to the fallback below.
         if (biomeSource instanceof DualNoiseBiomeSource source) {
            BiomeSource2 sampler = source.getMainSampler();
            if (sampler instanceof BiomeNoiseSource) {
               BiomeNoiseSource source1 = (BiomeNoiseSource)sampler;
               this.cachedSettings = source1;
               return source1;
            }
         }

         ExotelMod.error(encodedStrings2[0]);
         // The fallback is built from default SettingsData and this generator's seed and is cached
         // too, so the error is logged at most once per instance.
         this.cachedSettings = new BiomeNoiseSource(new SettingsData().toNbt(), null, this.seed);
      }

      return this.cachedSettings;
   }

   @Override
   public BlockPosSupplier2 getNoiseRouter() {
      // A new supplier is built on each call, wrapping this generator together with layerNoiseA.
      return new NoiseBlockPosSupplier(this, this.layerNoiseA);
   }

   @Override
   public void buildSurface(
      WorldGenRegion region, StructureManager structureManager, ChunkAccess chunk, StubBiomeSource2 biomeSource, RandomState state
   ) {
      ChunkPos pos = chunk.getPos();
      int i = pos.x();
      int j = pos.z();
      int k = chunk.getPos().getMinBlockX();
      int l = chunk.getPos().getMinBlockZ();
      // All random draws for the chunk come from this one generator in a fixed order, so adding or
      // reordering a draw shifts every later value in the chunk.
      Random random = this.createPosRandom(i, j);
      BlockPos.MutableBlockPos pos2 = new BlockPos.MutableBlockPos();
      Aquifer aquifer = this.createAquifer(chunk, state);
      ColumnData column = this.getColumn(i, j);
      // Each array holds one value per column of the 16 by 16 chunk, read below at index l1 + (x
      // << 4), for example x = 2, l1 = 5 gives 37.
      double[] noiseA = this.layerNoiseA.sampleRegion(i << 4, j << 4, Double.longBitsToDouble(0L), 16, 16, 1, 0.03125, 0.03125, 1.0);
      double[] noiseB = this.layerNoiseA.sampleRegion(i << 4, Double.longBitsToDouble(0x405B40DB8BAC710DL), j << 4, 16, 1, 16, 0.03125, 1.0, 0.03125);
      double[] noiseC = this.layerNoiseB.sampleRegion(i << 4, j << 4, Double.longBitsToDouble(0L), 16, 16, 1, 0.0625, 0.0625, 0.0625);

      for(int l1 = 0; l1 < 16; ++l1) {
         for(int x = 0; x < 16; ++x) {
            int x1 = k + x;
            int z = l + l1;
            int oceanFloorY = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG).getFirstAvailable(x, l1);
            // Rows below topY are skipped by the surface pass except for bedrock, so only roughly
            // the top eight blocks under the surface height get topsoil.
            int topY = !this.hasBarrierNoise && !this.useBlendingTerms ? this.minY : column.getHeight(x1, z, ColumnData.Type.SURFACE) - 8;
            int floorFlagA = noiseA[l1 + (x << 4)] + random.nextDouble() * 0.2 > Double.longBitsToDouble(0L) ? 1 : 0;
            int floorFlagB = noiseB[l1 + (x << 4)] + random.nextDouble() * 0.2 > 3.0 ? 1 : 0;
            // Surface depth is noiseC / 3 + 3 plus a small jitter, truncated; for example noiseC =
            // -12 gives about -1, so the column gets no topsoil.
            int i2 = (int)(noiseC[l1 + (x << 4)] / 3.0
               + 3.0
               + random.nextDouble() * 0.25);
            // j2 counts the filler layers still to place; -1 means no solid surface has been met
            // since the last air block.
            int j2 = -1;
            BiomeSurface modBiome = BiomeSurface.surfaceForBiome(
               biomeSource.getBiomeInRegion(region, pos2.set(x1, oceanFloorY, z))
            );
            BlockState snowDepth = modBiome.getNormal().topBlock();
            BlockState soilDepth = modBiome.getNormal().fillerBlock();

            // The column is walked top-down so the first solid block under air receives the top
            // block and the blocks below it receive filler.
            for(int z1 = this.maxY - 1; z1 >= this.minY; --z1) {
               pos2.set(x, z1, l1);
               BlockState block = chunk.getBlockState(pos2);
               // The bedrock floor is jagged, reaching zero to four blocks above bottomY at random
               // for each row tested.
               if (z1 <= this.bottomY + random.nextInt(5)) {
                  chunk.setBlockState(pos2, Blocks.BEDROCK.defaultBlockState());
               } else if (z1 >= topY) {
                  if (block.isAir()) {
                     j2 = -1;
                  } else if (block.is(this.defaultBlock.getBlock())) {
                     if (j2 == -1) {
                        // A depth of zero or less leaves no top block and uses the default block
                        // as filler, so the column stays bare.
                        if (i2 <= 0) {
                           snowDepth = BlockStates.AIR_STATE;
                           soilDepth = this.defaultBlock;
                        } else if (z1 >= this.seaLevel - 4 && z1 <= this.seaLevel + 1) {
                           // Beach surfaces only apply close to sea level
                           snowDepth = modBiome.getNormal().topBlock();
                           soilDepth = modBiome.getNormal().fillerBlock();
                           // Sand is applied after gravel, so it wins when both flags are set.
                           if (floorFlagB != 0) {
                              snowDepth = modBiome.getBeachGravel().topBlock();
                              soilDepth = modBiome.getBeachGravel().fillerBlock();
                           }

                           if (floorFlagA != 0) {
                              snowDepth = modBiome.getBeachSand().topBlock();
                              soilDepth = modBiome.getBeachSand().fillerBlock();
                           }
                        }

                        j2 = i2;
                        // An air top below sea level is replaced by whatever the aquifer gives at
                        // that spot, or air on null, and a fluid tick is scheduled for it.
                        if (z1 < this.seaLevel && snowDepth.isAir()) {
                           BlockState waterBlock = aquifer.computeSubstance(x1, z1, z, Double.longBitsToDouble(0L));
                           snowDepth = waterBlock == null ? BlockStates.AIR_STATE : waterBlock;
                           this.scheduleFluidTick(chunk, aquifer, pos2, snowDepth);
                        }

                        // The condition reduces to: below seaLevel - 1 with a non-air block above
                        // gets filler, everything else gets the top block.
                        chunk.setBlockState(
                           pos2,
                           z1 < this.seaLevel - 1 && (z1 >= this.seaLevel - 1 || !chunk.getBlockState(pos2.above()).isAir())
                              ? soilDepth
                              : snowDepth
                        );
                     } else if (j2 > 0) {
                        --j2;
                        chunk.setBlockState(pos2, soilDepth);
                        // When a black sand filler run ends, a further zero to three sandstone
                        // layers follow; a draw of 0 ends the run at once.
                        if (j2 == 0 && soilDepth.is(ModBlocks.blackSandBlock)) {
                           j2 = random.nextInt(4);
                           soilDepth = ModBlockStates.SANDSTONE;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public void sampleNoiseCells(
         double[] densities, double[] densities2, int cellX, int cellZ, int offsetX, int offsetZ
      ) {
      // Sample spacing inside a chunk; for example cellCountX = 4 gives i = 3, and cellX = 8 with
      // offsetX = 1 gives j = 32 + 3 + 1 = 36.
      int i = 16 / (this.cellCountX + 1);
      int j = (cellX / this.cellCountX << 4) + offsetX * i + i / 2;
      int k = (cellZ / this.cellCountZ << 4) + offsetZ * i + i / 2;
      int x = cellX + offsetX;
      int z = cellZ + offsetZ;
      double l = 200.0 / 128.0;
      double temperature = this.temperatureNoise
         .noiseScaled2D(x, z, Double.longBitsToDouble(0x3FF1EF9DB22D0E56L), Double.longBitsToDouble(0x3FF1EF9DB22D0E56L));
      double humidity = this.humidityNoise
         .noiseScaled2D(x, z, 2.0, 200.0);
      ClimateSample sample = this.getNoiseSettings().getClimateSample(j, k);
      double sampleTemperature = sample.getTemp();
      // Rain times temperature p becomes a weight 1 - (1 - p)^4; for example p = 0.5 gives 1 -
      // 0.0625 = 0.9375.
      double p = sample.getRain() * sampleTemperature;
      double qq = 1.0 - p;
      qq *= qq;
      qq *= qq;
      double biomeWeight = 1.0 - qq;
      double h1 = (temperature + 256.0)
         / 512.0
         * biomeWeight;
      double h2;
      if (h1 > 1.0) {
         h1 = 1.0;
      }

      // Humidity is scaled down and a negative result is mirrored and reduced by 0.3, so h2 is
      // never negative after this step.
      h2 = humidity;
      h2 /= 8000.0;
      if (h2 < Double.longBitsToDouble(0L)) {
         h2 = -h2 * 0.3;
      }

      double h;
      double topSlide;
      // Low values of h give a negative slide and zero out h1; for example h2 = 0.5 gives h =
      // -0.5, fh = -0.25 and topSlide near -0.089.
      if ((h = h2 * 3.0 - 2.0)
         < Double.longBitsToDouble(0L)) {
         double fh;
         if ((fh = h / 2.0) < -1.0) {
            fh = -1.0;
         }

         topSlide = fh / 1.4 / 2.0;
         h1 = Double.longBitsToDouble(0L);
      } else {
         if (h > 1.0) {
            h = 1.0;
         }

         topSlide = h / 8.0;
      }

      if (h1 < Double.longBitsToDouble(0L)) {
         h1 = Double.longBitsToDouble(0L);
      }

      // h1 was clamped to the range 0 to 1 above, so bottom stays between 0.5 and 1.5 and
      // computeGradient never divides by zero.
      double bottom = h1 + 0.5;
      topSlide = topSlide
         * 8.5
         / 8.0;
      double topSlid = 8.5
         + topSlide * 4.0;

      for(int qy = 0; qy < densities.length; ++qy) {
         int y = qy + this.minCellY;
         double isoLine = this.computeGradient(y, 12.0, topSlid, bottom);
         double cNoise = this.mainNoise
                  .noiseScaled3D(
                     x,
                     y,
                     z,
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL) / 80.0,
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL) / 160.0,
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL) / 80.0
                  )
               / 10.0
            + 1.0;
         // cNoise chooses the source: below 0 only lowerNoise is sampled, above 1 only upperNoise,
         // and in between both are sampled and interpolated.
         cNoise /= 2.0;
         double blended;
         if (cNoise < Double.longBitsToDouble(0L)) {
            blended = this.lowerNoise
               .noiseScaled3D(
                  x,
                  y,
                  z,
                  Double.longBitsToDouble(0x4085634BC6A7EF9EL),
                  Double.longBitsToDouble(0x4085634BC6A7EF9EL),
                  Double.longBitsToDouble(0x4085634BC6A7EF9EL)
               )
               / 512.0;
         } else if (cNoise > 1.0) {
            blended = this.upperNoise
               .noiseScaled3D(
                  x,
                  y,
                  z,
                  Double.longBitsToDouble(0x4085634BC6A7EF9EL),
                  Double.longBitsToDouble(0x4085634BC6A7EF9EL),
                  Double.longBitsToDouble(0x4085634BC6A7EF9EL)
               )
               / 512.0;
         } else {
            double lower = this.lowerNoise
                  .noiseScaled3D(
                     x,
                     y,
                     z,
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL),
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL),
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL)
                  )
               / 512.0;
            double upper = this.upperNoise
                  .noiseScaled3D(
                     x,
                     y,
                     z,
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL),
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL),
                     Double.longBitsToDouble(0x4085634BC6A7EF9EL)
                  )
               / 512.0;
            blended = lower + (upper - lower) * cNoise;
         }

         // Density is the blended noise minus the height gradient, scaled down by 128, so it falls
         // off with height above the offset.
         isoLine = (blended - isoLine) / 128.0;
         double unslidBase = this.applyBarrier(isoLine, 1.5625, x, y, z);
         double unslid = this.applySlides(unslidBase, qy);
         // densities receives the slid value with the barrier applied, while densities2 receives
         // the same value slid without the barrier.
         unslidBase = this.applySlides(isoLine, qy);
         densities[qy] = unslid;
         densities2[qy] = unslidBase;
      }
   }

   @Override
   public OctaveNoise2 createBiomeContext() {
      // The same blendNoise instance is returned on every call rather than a new one.
      return this.blendNoise;
   }

   /**
    * Linear in y around offset; values below it are steepened fourfold, for example y = 5, offset
    * 8.5, scale 12, range 0.5 gives -84, then -336.
    */
   private double computeGradient(int y, double scale, double offset, double range) {
      double w;
      if ((w = (y - offset) * scale / range) < Double.longBitsToDouble(0L)) {
         w *= 4.0;
      }

      return w;
   }

   /**
    * Each character is XORed with the current key bits, the low 32 bits of value and ~i, and then
    * the key is rotated and mixed with i while value is XORed with i, so every position uses a
    * different mask.
    */
   private static String decodeString(char[] array, long value, int key) {
      int keyBits = key;

      for (int i = 0; i < array.length; ++i) {
         array[i] ^= keyBits ^ (int) value ^ ~i;
         // Rotate key bits for next character
         keyBits = Integer.rotateLeft(keyBits, 3) ^ i * 1850440538;
         value ^= (long) i;
      }
      return new String(array);
   }

   private static void fillStrings3() {
      encodedStrings2[0] = decodeString("".toCharArray(), 0x33773B56384BE394L, -1422598042);
   }

   private static void initStrings4() {
      // The table must exist before fillStrings3 writes slot 0, which is why the allocation comes
      // first.
      encodedStrings2 = new String[1];
      fillStrings3();
   }

   static {
      initStrings4();
   }
}
