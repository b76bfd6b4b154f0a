// Stand-in for Minecraft's ChunkSectionLayerGroup: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

import com.mojang.blaze3d.pipeline.RenderTarget;

public enum ChunkSectionLayerGroup {
    OPAQUE(ChunkSectionLayer.SOLID, ChunkSectionLayer.CUTOUT),
    TRANSLUCENT(ChunkSectionLayer.TRANSLUCENT),
    TRIPWIRE(ChunkSectionLayer.TRIPWIRE);

    private final ChunkSectionLayer[] layers;

    ChunkSectionLayerGroup(ChunkSectionLayer... layers) {
        this.layers = layers;
    }

    public ChunkSectionLayer[] layers() {
        return this.layers;
    }

    public String label() {
        return this.name().toLowerCase();
    }

    public RenderTarget outputTarget() {
        // Null in this stub, while Minecraft returns the render target the group draws into.
        return null;
    }
}
