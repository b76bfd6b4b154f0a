// Stand-in for Minecraft's ProtoChunk: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class ProtoChunk {
}
