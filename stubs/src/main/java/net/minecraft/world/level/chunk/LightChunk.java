// Stand-in for Minecraft's LightChunk: only the members this mod uses.
package net.minecraft.world.level.chunk;

public interface LightChunk {
}
