// Stand-in for Minecraft's ChunkSectionLayerGroup: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayerGroup {
    ;
}
