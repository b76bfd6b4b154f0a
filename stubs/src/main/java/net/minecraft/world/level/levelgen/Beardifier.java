// Stand-in for Minecraft's Beardifier: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;

public class Beardifier implements DensityFunctions.BeardifierOrMarker {
    /**
     * This stub ignores the structures and always yields 0; Minecraft's version shapes terrain
     * around the structure pieces in the chunk.
     */
    public static Beardifier forStructuresInChunk(StructureManager structureManager, ChunkPos chunkPos) { return new Beardifier(); }

    @Override public double compute(DensityFunction.FunctionContext context) { return 0.0; }
    public double sampleValue(SamplerContext context, int x, int y, int z) { return 0.0; }
}
