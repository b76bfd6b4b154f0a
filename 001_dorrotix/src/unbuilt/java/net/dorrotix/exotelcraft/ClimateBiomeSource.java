/*
 * Picks biomes by sampling three noise fields into a climate point of temperature, humidity and
 * depth, then looking that point up in a map built from configured anchor points. The sampler and
 * map are built once from the settings, and both samples and anchors lie in [0,1] on every axis.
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

public class ClimateBiomeSource extends BiomeSourceBase implements BiomeProvider {
  private final ClimateSampler sampler;
  private final ClimateBiomeMap<ResourceKey<Biome>, ClimatePoint> biomeMap;

  public ClimateBiomeSource(CompoundTag com, HolderGetter<Biome> all, long seed) {
    super(com, all, seed);
    // Both fields read settings, which must be in place once the superclass constructor returns.
    sampler = new ClimateSampler(seed, settings.yScale, settings.xzScale, settings.minBiomeY, settings.maxBiomeY);
    biomeMap = buildBiomeMap(settings.anchorPoints);
  }

  @Override
  public Holder<Biome> getNoiseBiome(int x, int y, int z) {
  	ClimatePoint clim;
  	ResourceKey<Biome> b;
  	
  	// The climate is sampled once per call; the registry lookup runs only when the map yields a
  	// key.
  	if ((b = biomeMap.findKey(clim = sampleClimate(x, y, z))) != null) {
  		return biomeGetter.getOrThrow(b);
  	}
  	
  	return null;
  }

  @Override
  public List<Holder<Biome>> getBiomes() {
  	// distinct drops repeated keys when several anchors share one biome.
  	return biomeMap.keys().stream().distinct().map(b -> biomeGetter.getOrThrow(b)).collect(Collectors.toList());
  }

  @Override
  public ClimatePoint sampleClimate(int x, int y, int z) {
    var sampler = this.sampler; 
    
    // All three fields use the same scaled coordinates: x and z divided by xzScale, y by yScale.
    var temperature = sampler.temperatureNoise.noise3D((double) x / sampler.xzScale, (double) y / sampler.yScale, (double) z / sampler.xzScale);
    var humidity = sampler.humidityNoise.noise3D((double) x / sampler.xzScale, (double) y / sampler.yScale, (double) z / sampler.xzScale);
    var weirdness = sampler.weirdnessNoise.noise3D((double) x / sampler.xzScale, (double) y / sampler.yScale, (double) z / sampler.xzScale);
    
    // Example: temperature 0.7 gives d = 0.5; with weirdness 0, g = 0.495, and (g + 1) / 2 makes
    // it 0.7475. Weirdness adds 1% to temperature and 2% to humidity.
    var d = temperature / (0.7D * 2.0D);
    var e = humidity / (0.7D * 2.0D);
    var f = weirdness / (0.55D * 1.0D);
    var g = d * 0.99D + f * 0.01D;
    var h = e * 0.98D + f * 0.02D;
    g = (g + 1.0D) / 2.0D;
    h = (h + 1.0D) / 2.0D;
    
    // Depth is y's position between the shifted bounds: with bounds -16 and 80, y = 32 gives (32 +
    // 16) / 96 = 0.5.
    double s = y, clamped, range, t;
    range = sampler.maxBiomeY - sampler.minBiomeY;
    clamped = Mth.clamp(s, sampler.minBiomeY, sampler.maxBiomeY);
    t = (clamped - sampler.minBiomeY) / range;
    
    return new ClimatePoint(
        Mth.clamp(g, 0, 1),
        Mth.clamp(h, 0, 1),
        Mth.clamp(t, 0, 1)
    );
  }

  private static ClimateBiomeMap<ResourceKey<Biome>, ClimatePoint> buildBiomeMap(List<AnchorPoint> points) {
  	var builder = new ClimateBiomeMap.Builder<ResourceKey<Biome>, ClimatePoint>();

    for (AnchorPoint point : points) {
       // A blank biome id maps the point to no biome
       ResourceKey<Biome> biome = point.biomeId().isBlank() ? null :
           ResourceKey.create(Registries.BIOME, Identifier.parse(point.biomeId()));

       // Clamped into the [0,1] range that sampleClimate produces.
       double temperature = Mth.clamp(point.temperature(), 0, 1);
       double humidity = Mth.clamp(point.humidity(), 0, 1);
       double depth = Mth.clamp(point.depth(), 0, 1);

       builder.put(biome, new ClimatePoint(temperature, humidity, depth));
    }

    return builder.build();
  }

  static final class ClimateSampler {
    final OctaveNoise2 temperatureNoise;
    final OctaveNoise2 humidityNoise;
    final OctaveNoise2 weirdnessNoise;
    final float yScale;
    final float xzScale;
    final int minBiomeY;
    final int maxBiomeY;
    
    public ClimateSampler(long seed, float yScale, float xzScale, int minBiomeY, int maxBiomeY) {
      // Distinct seed multipliers give the three fields separate random streams from one world
      // seed.
      this.temperatureNoise = new OctaveNoise2(new Random(seed * 9871), 2);
      this.humidityNoise = new OctaveNoise2(new Random(seed * 39811), 2);
      this.weirdnessNoise = new OctaveNoise2(new Random(seed * 543321), 1);
      this.yScale = yScale;
      this.xzScale = xzScale;
      // Shifting right by 2 divides by 4, rounding down (-63 >> 2 = -16), to match the
      // quarter-resolution y that getNoiseBiome receives.
      this.minBiomeY = minBiomeY >> 2;
      this.maxBiomeY = maxBiomeY >> 2;
    }
  }
}
