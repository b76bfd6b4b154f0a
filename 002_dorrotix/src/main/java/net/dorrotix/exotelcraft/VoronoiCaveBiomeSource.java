/*
 * Picks a biome for each 3D position by sampling three climate values from seeded noise and
 * returning the configured biome whose climate point lies nearest. The constructor reads the
 * inherited noise config. It builds the sampler from the config's scale and y-bound fields and
 * builds a nearest-point index from its point list. getNoiseBiome chains sampleClimate into the
 * index lookup, and getBiomes lists the distinct biomes that lookup can return. Both parts are
 * final, so a changed config needs a new instance.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;

public class VoronoiCaveBiomeSource extends BiomeProvider implements ClimateSampler {
   /**
    * Maps a climate sample to the biome key of the closest stored point; a key is null for any
    * config entry whose biome name was blank.
    */
   private final VoronoiLookup<ResourceKey<Biome>, ClimateSample> parameterIndex;
   private final VoronoiCaveClimateSampler sampler;

   public VoronoiCaveBiomeSource(CompoundTag pTag, HolderGetter<Biome> biomeRegistry, long seed) {
      super(pTag, biomeRegistry, seed);
      // The arguments are positional: sizeVariance becomes the vertical noise scale, baseSize the
      // horizontal scale, and count and lifetime the lower and upper y bounds of the depth axis.
      this.sampler = new VoronoiCaveClimateSampler(seed, this.noiseConfig.sizeVariance, this.noiseConfig.baseSize, this.noiseConfig.count, this.noiseConfig.lifetime);
      this.parameterIndex = buildIndex(this.noiseConfig.points);
   }

   @Override
   public List<Holder<Biome>> getBiomes() {
      // Several points may share one biome, so distinct() keeps each key once before it is
      // resolved against the registry getter; getOrThrow fails for a key the registry lacks.
      return this.parameterIndex.getItems().stream().distinct().map(key -> this.biomeGetter.getOrThrow(key)).collect(Collectors.toList());
   }

   private static VoronoiLookup<ResourceKey<Biome>, ClimateSample> buildIndex(List<BiomeClimate2> entries) {
      VoronoiLookup.Builder<ResourceKey<Biome>, ClimateSample> builder = new VoronoiLookup.Builder<>();

      for (BiomeClimate2 point : entries) {
         // A blank biome string yields a null key, so that point still competes in nearest-point
         // matching, and getNoiseBiome returns null whenever it wins.
         ResourceKey<Biome> biome = point.getBiome().isBlank() ? null : ResourceKey.create(Registries.BIOME, Identifier.parse(point.getBiome()));
         // Each of the three axes is clamped into a fixed range before the point is stored.
         double temp = Mth.clamp(point.getTemp(), Double.longBitsToDouble(0x9319566419d8efccL ^ 0x9319566419d8efccL), Double.longBitsToDouble(0xe741aca0dfb46751L ^ 0xd8b1aca0dfb46751L));
         double rain = Mth.clamp(point.getRain(), Double.longBitsToDouble(0x7ff1c2b35e38e602L ^ 0x7ff1c2b35e38e602L), Double.longBitsToDouble(0xba542d3640588419L ^ 0x85a42d3640588419L));
         double depth = Mth.clamp(point.getDepth(), Double.longBitsToDouble(0x803a405d14c5cc92L ^ 0x803a405d14c5cc92L), Double.longBitsToDouble(0x94eae4d8292b373fL ^ 0xab1ae4d8292b373fL));
         builder.addPoint(biome, new ClimateSample(temp, rain, depth));
      }

      return builder.build();
   }

   @Override
   public Holder<Biome> getNoiseBiome(int x, int y, int z) {
      ClimateSample sample = this.sampleClimate(x, y, z);
      // The index returns the key of the stored point closest to this sample, which can be the
      // null key of a blank entry.
      ResourceKey<Biome> biome = this.parameterIndex.findNearest(sample);
      // A null key becomes a null holder instead of a registry lookup.
      return biome == null ? null : this.biomeGetter.getOrThrow(biome);
   }

   @Override
   public ClimateSample sampleClimate(int x, int y, int z) {
      return this.sampler.sample(x, y, z);
   }

   /**
    * Turns block coordinates into a three-part climate: two blended noise values plus the position
    * of y between two bounds.
    */
   private static class VoronoiCaveClimateSampler {
      private final OctaveNoise primaryNoise;
      private final OctaveNoise secondaryNoise;
      private final OctaveNoise tertiaryNoise;
      private final float verticalScale;
      private final float horizontalScale;
      private final int minY;
      private final int maxY;

      public VoronoiCaveClimateSampler(long seed, float verticalScale, float horizontalScale, int minY, int maxY) {
         // Each noise gets its own Random, seeded with the world seed times a different constant,
         // so the three fields differ from each other but repeat for the same seed.
         this.primaryNoise = new OctaveNoise(new Random(seed * (0x3cd3d66cf4824182L ^ 0x3cd3d66cf482670dL)), 1201317409 ^ 1201317411);
         this.secondaryNoise = new OctaveNoise(new Random(seed * (0xa05851641e499b92L ^ 0xa05851641e490011L)), -1753246233 ^ -1753246235);
         this.tertiaryNoise = new OctaveNoise(new Random(seed * (0xc8e4d8ebe2fb4bbL ^ 0xc8e4d8ebe27fee2L)), 2067704175 ^ 2067704174);
         this.verticalScale = verticalScale;
         this.horizontalScale = horizontalScale;
         // The y bounds are right-shifted here, so sample compares y against the shifted bounds,
         // not the raw config values.
         this.minY = minY >> (1685180897 ^ 1685180899);
         this.maxY = maxY >> (-1804114678 ^ -1804114680);
      }

      public ClimateSample sample(int x, int y, int z) {
         // x and z share the horizontal scale and y uses the vertical one; a larger scale
         // stretches the noise over more blocks.
         double primary = this.primaryNoise.sample3D((double) x / this.horizontalScale, (double) y / this.verticalScale, (double) z / this.horizontalScale);
         double secondary = this.secondaryNoise.sample3D((double) x / this.horizontalScale, (double) y / this.verticalScale, (double) z / this.horizontalScale);
         double tertiary = this.tertiaryNoise.sample3D((double) x / this.horizontalScale, (double) y / this.verticalScale, (double) z / this.horizontalScale);
         primary /= Double.longBitsToDouble(0xe7dc081a0b8c2c23L ^ 0xd82a6e7c6dea4a45L);
         secondary /= Double.longBitsToDouble(0x5611f4e23e321b8cL ^ 0x69e7928458547deaL);
         tertiary /= Double.longBitsToDouble(0x556d18d185189cc8L ^ 0x6a8c81481c810552L);
         // The tertiary noise is mixed into both primary and secondary, so the two climate axes
         // share a common component.
         primary = primary * Double.longBitsToDouble(0x968a82ad82e16157L ^ 0xa9652cb9f80026f9L) + tertiary * Double.longBitsToDouble(0x305198d860544dd1L ^ 0xfd5e23927fa59aaL);
         secondary = secondary * Double.longBitsToDouble(0xbbdc45d1bc02f1d2L ^ 0x843319f949c07e8eL) + tertiary * Double.longBitsToDouble(0x9014da2d66f0991bL ^ 0xaf80a0cc215e8d60L);
         // Offsetting and then dividing moves each blended value toward the range it is clamped to
         // below.
         primary = (primary + Double.longBitsToDouble(0x5e1ce170f8fda0a6L ^ 0x61ece170f8fda0a6L)) / Double.longBitsToDouble(0x8ae60a2ce8d0113fL ^ 0xcae60a2ce8d0113fL);
         secondary = (secondary + Double.longBitsToDouble(0xcf4e8927d501d64aL ^ 0xf0be8927d501d64aL)) / Double.longBitsToDouble(0x2001714e769eef44L ^ 0x6001714e769eef44L);
         // Requires maxY above minY after the shift; equal bounds make span zero, and the division
         // below then yields no usable fraction.
         int span = this.maxY - this.minY;
         // t becomes y's fraction of the way from minY to maxY. With shifted bounds -16 and 16, y
         // = 0 gives (0 + 16) / 32 = 0.5. A y beyond either bound is clamped first, giving 0 or 1.
         double t = Mth.clamp(y, this.minY, this.maxY);
         t -= (double) this.minY;
         t /= (double) span;
         // All three components are clamped to fixed ranges before the sample is built.
         return new ClimateSample(
                 Mth.clamp(primary, Double.longBitsToDouble(0x50d3f3387811f6c0L ^ 0x50d3f3387811f6c0L), Double.longBitsToDouble(0x5871993bc5d681f3L ^ 0x6781993bc5d681f3L)),
                 Mth.clamp(secondary, Double.longBitsToDouble(0x3647efede95e33bfL ^ 0x3647efede95e33bfL), Double.longBitsToDouble(0xadc21bd28ffcbb69L ^ 0x92321bd28ffcbb69L)),
                 Mth.clamp(t, Double.longBitsToDouble(0x2a0cc564951ce899L ^ 0x2a0cc564951ce899L), Double.longBitsToDouble(0x357ac1697c4cf91aL ^ 0xa8ac1697c4cf91aL))
         );
      }
   }
}
