/*
 * Biome source whose biome queries, codec, settings and possible-biome stream all return null, and
 * whose setSeed and applyBuildContext do nothing. Its only logic is createResolver, which returns
 * a resolver that forwards each x, y, z to sampleBiome. Any caller therefore gets null from every
 * method returning a value, except createResolver.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class StubBiomeSource2 extends BiomeSource {

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return null;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return null;
    }

    public BiomeResolver createResolver(Climate.Sampler sampler) {
        // The lambda ignores both the sampler given to createResolver and the one passed on each
        // call, so a result depends only on the coordinates through sampleBiome.
        return (x, y, z, climateSampler) -> this.sampleBiome(x, y, z);
    }

    public Holder<Biome> sampleBiome(int i, int j, int k) {
        return null;
    }

    public void setSeed(long seed) {

    }

    public CompoundTag writeSettings () {
        return null;
    }


    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        return null;
    }

    public Holder<Biome> getFallbackBiome(int x, int y, int z) {
        return null;
    }

    public Holder<Biome> getSpawnBiome(int x, int y, int z) {
        return null;
    }

    public void applyBuildContext(ExotelChunkGenerator generator) {}

    public Holder<Biome> getBiomeInRegion(WorldGenRegion region, BlockPos pos) {
        return null;
    }
}
