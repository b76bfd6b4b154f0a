// Stand-in for Minecraft's ChunkSectionLayer: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer {
    ;
}
