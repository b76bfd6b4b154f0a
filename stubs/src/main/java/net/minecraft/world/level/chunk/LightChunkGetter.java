// Stand-in for Minecraft's LightChunkGetter: only the members this mod uses.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import org.jspecify.annotations.Nullable;

public interface LightChunkGetter {
    default @Nullable LightChunk getChunkForLighting(int chunkX, int chunkZ) { return null; }
    default BlockGetter getLevel() { return null; }
}
