/*
 * Builds noise chunks for a given chunk and answers preliminary surface-height queries from one of
 * two generator kinds. Both create overloads produce a chunk with no blending and the plain
 * beardifier marker. The second overload stores a BaseChunkGenerator after construction and leaves
 * the other source null. preliminarySurfaceLevel checks the BaseChunkGenerator first, then the
 * ChunkGeneratorBase, and returns 63 when neither is set.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class NoiseChunkFactory extends NoiseChunk {
    private final ChunkGeneratorBase surfaceSource;

    private NoiseChunkFactory(int cellCountXZ, RandomState random, int x, int z, NoiseSettings noiseSettings, DensityFunctions.BeardifierOrMarker beardifier, NoiseGeneratorSettings settings, Aquifer.FluidPicker fluidPicker, Blender blender, ChunkGeneratorBase surfaceSource) {
        super(cellCountXZ, random, x, z, noiseSettings, beardifier, settings, fluidPicker, blender);
        this.surfaceSource = surfaceSource;
    }

    public static NoiseChunkFactory create(ChunkAccess chunk, RandomState random, NoiseGeneratorSettings settings, Aquifer.FluidPicker fluidPicker, ChunkGeneratorBase surfaceSource) {
        // Noise settings are clamped to the chunk's height range before the cell width is read
        // from them.
        NoiseSettings noiseSettings = settings.noiseSettings().clampToHeightAccessor(chunk);
        ChunkPos chunkpos = chunk.getPos();
        int i = (int) (508218806L ^ 508218790L);
        int j = noiseSettings.getCellWidth();
        // The cell count across the chunk is the constant i divided by the cell width. The chunk's
        // minimum block X and Z anchor the grid.
        return new NoiseChunkFactory(
                i / j,
                random,
                chunkpos.getMinBlockX(),
                chunkpos.getMinBlockZ(),
                noiseSettings,
                DensityFunctions.BeardifierMarker.INSTANCE,
                settings,
                fluidPicker,
                Blender.empty(),
                surfaceSource
                );
    }

    // 001's generators (BaseChunkGenerator) give the surface the same way.
    private BaseChunkGenerator baseSurfaceSource;

    public static NoiseChunkFactory create(ChunkAccess chunk, RandomState random, NoiseGeneratorSettings settings, Aquifer.FluidPicker fluidPicker, BaseChunkGenerator surfaceSource) {
        // The cast selects the ChunkGeneratorBase overload. A bare null would match both overloads
        // and not compile.
        NoiseChunkFactory factory = create(chunk, random, settings, fluidPicker, (ChunkGeneratorBase) null);
        factory.baseSurfaceSource = surfaceSource;
        return factory;
    }

    private static final int MIN_CELL_OFFSET = -8;

    public int preliminarySurfaceLevel(int quartX, int quartZ) {
        if (baseSurfaceSource != null) {
            int e = baseSurfaceSource.getBaseHeight(quartX, quartZ, Heightmap.Types.OCEAN_FLOOR_WG);
            // Heights below sea level are lowered by 8. A base height of 50 with sea level 63
            // yields 42, while 70 is returned unchanged.
            return e < baseSurfaceSource.getSeaLevel() ? e + MIN_CELL_OFFSET : e;
        }
        if (surfaceSource == null) return 63;
        // AbstractNoiseChunkBuilder sources answer through getHeightAt with their own column type.
        // Other sources use getBaseHeight.
        int e = surfaceSource instanceof AbstractNoiseChunkBuilder abstractChunkBuilder ? abstractChunkBuilder.getHeightAt(quartX, quartZ, ColumnData.Type.OCEAN_FLOOR_WG) : surfaceSource.getBaseHeight(quartX, quartZ, Heightmap.Types.OCEAN_FLOOR_WG);
        int f = surfaceSource.getSeaLevel();
        return e < f ? e + MIN_CELL_OFFSET : e;
    }
}
