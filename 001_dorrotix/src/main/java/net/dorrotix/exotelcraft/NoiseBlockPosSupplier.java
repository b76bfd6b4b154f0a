/*
 * findBlockPos random-walks from the origin, testing each column with isValidSpawn, and then
 * returns the surface height at the chosen column. Heights come from the noise generator's own
 * surface search when the generator is one, and otherwise from the generator's heightmap.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * 001's spawn finder for its noise generators (002: SpawnPosLocator): walks out from the origin
 * until a column is above sea level in a mod biome, or on a noise-picked shore.
 */
public class NoiseBlockPosSupplier implements BlockPosSupplier2 {
    private final BaseChunkGenerator chunkGenerator;
    private final OctaveNoise3 noise;
    private final Random random = new Random();

    public NoiseBlockPosSupplier(BaseChunkGenerator chunkGenerator, OctaveNoise3 noise) {
        this.chunkGenerator = chunkGenerator;
        this.noise = noise;
    }

    @Override
    public Optional<BlockPos> findBlockPos() {
        int x = 0;
        int z = 0;
        int attempts = 0;
        while (!this.isValidSpawn(x, z)) {
            // After more than 10000 failed steps the walk falls back to the origin, so a position
            // is always returned.
            if (attempts > 10000) {
                x = 0;
                z = 0;
                break;
            }
            // Each axis moves by the difference of two draws in 0..63, giving a step from -63 to
            // 63 that clusters near zero.
            x += this.random.nextInt(64) - this.random.nextInt(64);
            z += this.random.nextInt(64) - this.random.nextInt(64);
            ++attempts;
        }
        return Optional.of(new BlockPos(x, this.surfaceHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG), z));
    }

    private int surfaceHeight(int x, int z, Heightmap.Types type) {
        return this.chunkGenerator instanceof AbstractNoiseChunkGenerator noiseGenerator ? noiseGenerator.findHeight(x, z, ColumnData.Type.SURFACE) : this.chunkGenerator.getBaseHeight(x, z, type);
    }

    private boolean isValidSpawn(int x, int z) {
        double scale = 0.03125;
        int seaLevel = this.chunkGenerator.getSeaLevel();
        int floorHeight = this.surfaceHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG);
        // Biome lookups use quarter coordinates, so x = 100 becomes 25.
        Holder<Biome> biome = this.chunkGenerator.getNoiseBiome(x >> 2, floorHeight >> 2, z >> 2);
        if (biome != null && biome.is(ModBiomeTags.MOD_TAG) && floorHeight >= seaLevel) {
            return true;
        }
        // Otherwise only shore columns pass: the noise, sampled at 1/32 scale so it changes slowly
        // over 32 blocks, must be positive, and the floor must be at most two blocks above sea
        // level.
        return this.noise.noise3D(x * scale, z * scale, 0.0) > 0.0 && floorHeight >= seaLevel && floorHeight <= seaLevel + 2;
    }
}
