/*
 * Gives one biome, the one under Biomes2.biomeKey03, for every noise position. Instances come
 * either from fixed(), given a biome registry getter, or from CODEC when data is decoded. Both
 * paths resolve the same key, so there is no other biome to choose.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class FixedBiomeSource3
        extends BiomeSource {
    public static final MapCodec<FixedBiomeSource3> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        // No field is read from data: retrieveElement looks the biome up through the registry ops,
        // so every decode yields the same biome.
        return instance.group(RegistryOps.retrieveElement(Biomes2.biomeKey03)).apply(instance, instance.stable(FixedBiomeSource3::new));
    });
    private final Holder<Biome> biome;

    public static FixedBiomeSource3 fixed(HolderGetter<Biome> biomes) {
        // getOrThrow throws if the key is missing from the getter, so this must run after that
        // biome is registered.
        return new FixedBiomeSource3(biomes.getOrThrow(Biomes2.biomeKey03));
    }

    private FixedBiomeSource3(Holder<Biome> biome) {
        this.biome = biome;
    }

    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return Stream.of(this.biome);
    }

    @Override
    public Holder<Biome> getNoiseBiome(int biomeX, int biomeY, int biomeZ, Climate.Sampler sampler) {
        // The coordinates and the sampler are ignored, so every position gets the same holder.
        return this.biome;
    }
}
