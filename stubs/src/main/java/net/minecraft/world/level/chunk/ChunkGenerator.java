// Stand-in for Minecraft's ChunkGenerator: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
