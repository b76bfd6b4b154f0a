// Stand-in for Minecraft's LevelChunk: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
