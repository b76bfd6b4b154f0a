// Stand-in for Minecraft's ChunkStatus: only the members this mod uses.
package net.minecraft.world.level.chunk.status;

public class ChunkStatus {
}
