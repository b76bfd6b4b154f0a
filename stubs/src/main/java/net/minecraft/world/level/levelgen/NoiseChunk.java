// Stand-in for Minecraft's NoiseChunk: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.densityfunction.DensitySamplerSet;
import net.minecraft.world.level.levelgen.densityfunction.DensityVolume;

public class NoiseChunk implements AutoCloseable {
    private final Aquifer aquifer;

    public NoiseChunk(int cellCountXZ, RandomState random, int firstNoiseX, int firstNoiseZ, NoiseSettings noiseSettings, DensityFunctions.BeardifierOrMarker beardifier, NoiseGeneratorSettings settings, Aquifer.FluidPicker fluidPicker, Blender blender) {
        // Both constructors ignore every argument except fluidPicker and always use the disabled
        // aquifer; Minecraft builds a noise aquifer when the settings enable aquifers.
        this.aquifer = Aquifer.createDisabled(fluidPicker);
    }

    public NoiseChunk(RandomState random, Beardifier beardifier, NoiseGeneratorSettings settings, Aquifer.FluidPicker fluidPicker, Blender blender, DensityVolume volume) {
        this.aquifer = Aquifer.createDisabled(fluidPicker);
    }

    public static NoiseChunk forChunk(ChunkAccess chunk, RandomState random, DensityFunctions.BeardifierOrMarker beardifier, NoiseGeneratorSettings settings, Aquifer.FluidPicker fluidPicker, Blender blender) {
        NoiseSettings noiseSettings = settings.noiseSettings().clampToHeightAccessor(chunk);
        return new NoiseChunk(16 / noiseSettings.getCellWidth(), random, chunk.getPos().getMinBlockX(), chunk.getPos().getMinBlockZ(), noiseSettings, beardifier, settings, fluidPicker, blender);
    }

    public Aquifer aquifer() { return aquifer; }
    public DensitySamplerSet cachingSamplers() { return null; }
    public Climate.Sampler cachedClimateSampler(NoiseRouter router, List<Climate.ParameterPoint> spawnTarget) { return new Climate.Sampler(); }
    @Override public void close() {}
}
