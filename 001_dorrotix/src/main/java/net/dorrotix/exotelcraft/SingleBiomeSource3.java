/*
 * A biome source that yields one fixed biome, vanillaBiomeKey01, at every position. The codec
 * pulls that holder from the registry through RegistryOps, so its serialized form has no fields of
 * its own. create resolves it from a HolderGetter and throws if the key is missing. Both the
 * resolver and getBiome ignore coordinates and the climate sampler.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class SingleBiomeSource3 extends BiomeSource {
   public static final MapCodec<SingleBiomeSource3> CODEC;

   static {
       CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return instance.group(RegistryOps.retrieveElement(ExoBiomes2.vanillaBiomeKey01)).apply(instance, instance.stable(SingleBiomeSource3::new));
      });
   }

   public static SingleBiomeSource3 create(HolderGetter<Biome> biomes) {
      // getOrThrow fails at creation time if the biome is not registered, rather than returning an
      // empty holder.
      return new SingleBiomeSource3(biomes.getOrThrow(ExoBiomes2.vanillaBiomeKey01));
   }

   private final Holder<Biome> biome;

   private SingleBiomeSource3(Holder<Biome> biome) {
      this.biome = biome;
   }

   protected Stream<Holder<Biome>> collectPossibleBiomes() {
      return Stream.of(this.biome);
   }

   protected MapCodec<? extends BiomeSource> codec() {
      return CODEC;
   }

   public BiomeResolver createResolver(Climate.Sampler sampler) {
      // The resolver's own sampler argument is unused; the result is always the single held biome.
      return (x, y, z, climateSampler) -> getBiome(x, y, z, sampler);
   }

   public Holder<Biome> getBiome(int x, int y, int z, Climate.Sampler sampler) {
      return this.biome;
   }
}
