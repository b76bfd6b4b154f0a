/*
 * BiomeSource subclass offering biome lookup, seeding, level-load and save hooks. Every method
 * shown returns null or has an empty body, so callers receive no codec, biome holder, biome stream
 * or saved tag from it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class StubBiomeSource extends BiomeSource {

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return null;
    }

    /**
     * Receives the chunk generator when a level loads and keeps nothing from it.
     */
    public void onLevelLoad(ExoticChunkGenerator chunkGenerator) {}

    public Holder<Biome> getBiomeAt(int x, int y, int z) {
        return null;
    }

    public Holder<Biome> getBiome(int x, int y, int z) {
        return null;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return null;
    }

    /**
     * The seed is accepted and discarded, so the biomes returned do not depend on it.
     */
    public void setSeed(long seed) {

    }

    public Holder<Biome> getBiomeForGeneration(WorldGenRegion region, BlockPos pos) {
        return null;
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return null;
    }

    public CompoundTag saveData() {
        return null;
    }

    public Holder<Biome> getBiomeByIndex(int x, int y, int z) {
        return null;
    }

    public Holder<Biome> getBiomeInRegion(int x, int y, int z) {
        return null;
    }
}
