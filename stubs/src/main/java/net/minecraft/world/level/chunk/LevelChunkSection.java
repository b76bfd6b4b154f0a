// Stand-in for Minecraft's LevelChunkSection: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class LevelChunkSection {
}
