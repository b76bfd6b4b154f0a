// Stand-in for Minecraft's WorldGenerationContext: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class WorldGenerationContext {
    private final int minY;
    private final int height;

    public WorldGenerationContext(ChunkGenerator generator, LevelHeightAccessor level) {
        this.minY = Math.max(level.getMinY(), generator.getMinY());
        this.height = Math.min(level.getHeight(), generator.getGenDepth());
    }

    protected WorldGenerationContext(WorldGenerationContext other) {
        this.minY = other.minY;
        this.height = other.height;
    }

    public int getMinGenY() { return minY; }
    public int getGenDepth() { return height; }
}
