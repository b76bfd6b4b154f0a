// Stand-in for Minecraft's LightChunkGetter: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class LightChunkGetter {
}
