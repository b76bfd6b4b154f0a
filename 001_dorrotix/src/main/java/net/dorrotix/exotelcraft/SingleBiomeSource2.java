/*
 * Biome source that returns one biome, named by CustomBiome's displayName, for every position and
 * as its only possible biome.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class SingleBiomeSource2 extends BiomeSource2 {
    private final ResourceKey<Biome> biomeKey;

    public SingleBiomeSource2(CompoundTag customGeneratorOptions, HolderGetter<Biome> holderGetter, long seed) {
        super(customGeneratorOptions, holderGetter, seed);
        // Identifier.parse throws if displayName is not a valid identifier. The key is resolved
        // only on each request, through getOrThrow, which throws if the biome is not registered.
        biomeKey= ResourceKey.create(Registries.BIOME, Identifier.parse(CustomBiome.getInstance().displayName));
    }

    @Override
    public Holder<Biome> getNoiseBiome2(int x, int y, int z) {
        // The coordinates are ignored.
        return biomeGetter.getOrThrow(biomeKey);
    }

    @Override
    public List<Holder<Biome>> getPossibleBiomes() {
        return List.of(biomeGetter.getOrThrow(biomeKey));
    }
}
