// Stand-in for Minecraft's SectionMesh: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

public class SectionMesh {
    public SectionBuffers getBuffers(ChunkSectionLayer layer) {
        return null;
    }
}
