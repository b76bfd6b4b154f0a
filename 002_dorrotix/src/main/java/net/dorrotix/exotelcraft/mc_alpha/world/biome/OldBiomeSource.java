/*
 * Defines a biome source whose every lookup returns null: noise, cave, ocean, deep-ocean and
 * surface biomes, and also its codec, possible-biome stream and settings tag. Seeding and
 * attaching a chunk generator change no state.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.biome;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.dorrotix.exotelcraft.ExoticChunkGenerator;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class OldBiomeSource extends BiomeSource {
    protected MapCodec<? extends BiomeSource> codec() {
        return null;
    }

    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return null;
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler noise) {
        return null;
    }

    /**
     * The seed is discarded, so no result here varies between seeds.
     */
    public void initProvider(long seed) {

    }

    public CompoundTag getBiomeSettings() {
        return null;
    }

    public Holder<Biome> getCaveBiome(int i, int j, int k) {
        return null;
    }

    public Holder<Biome> getDeepOceanBiome(int i, int j, int k) {
        return null;
    }

    public Holder<Biome> getOceanBiome(int x, int z, int j) {
        return null;
    }

    /**
     * No reference to the generator is kept, so later calls cannot reach it through this object.
     */
    public void setChunkGenerator(ExoticChunkGenerator chunkGenerator) {

    }

    public Holder<Biome> getBiomeForSurfaceGen(WorldGenRegion worldGenRegion, BlockPos blockPos) {
        return null;
    }
}
