/*
 * A biome source that reports one biome at every position, chosen by the display name of the
 * CustomBiome instance. The key is built once in the constructor, and both lookups resolve it
 * through the inherited biome getter.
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

public class FixedBiomeSource2 extends BiomeSource2 {
    private final ResourceKey<Biome> biomeKey;

    public FixedBiomeSource2(CompoundTag overworld, HolderGetter<Biome> biomeGetter, long seed) {
        super(overworld, biomeGetter, seed);
        // Identifier.parse throws if the display name is not a valid identifier, so a bad name
        // fails at construction time.
        biomeKey = ResourceKey.create(Registries.BIOME, Identifier.parse(CustomBiome.getInstance().displayName));
    }

    @Override
    public Holder<Biome> getNoiseBiome2(int mdx_mcx, int mdy_mcy, int mdz_mcz) {
        // The coordinates are ignored. getOrThrow throws if the biome is not registered.
        return this.biomeGetter.getOrThrow(this.biomeKey);
    }

    @Override
    public List<Holder<Biome>> getPossibleBiomes() {
        return List.of(this.biomeGetter.getOrThrow(this.biomeKey));
    }
}
