// Stand-in for Minecraft's ChunkGeneratorStructureState: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class ChunkGeneratorStructureState {
}
