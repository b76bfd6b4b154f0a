// Stand-in for Minecraft's ClientChunkCache: only the members this mod uses.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.chunk.ChunkSource;

public class ClientChunkCache extends ChunkSource {
}
