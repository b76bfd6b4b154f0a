// Stand-in for Minecraft's ChunkAccess: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
