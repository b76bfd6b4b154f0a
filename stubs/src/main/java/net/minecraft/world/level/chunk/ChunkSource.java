// Stand-in for Minecraft's ChunkSource: only the members this mod uses.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.lighting.LevelLightEngine;
import org.jspecify.annotations.Nullable;

public class ChunkSource {
    /**
     * Always null, even when load is true.
     */
    public @Nullable LevelChunk getChunk(int x, int z, boolean load) { return null; }
    public boolean hasChunk(int x, int z) { return false; }
    public LevelLightEngine getLightEngine() { return null; }
}
