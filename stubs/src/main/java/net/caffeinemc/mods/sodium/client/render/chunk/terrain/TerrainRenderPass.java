// Stand-in for Sodium's TerrainRenderPass: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain;

import com.mojang.blaze3d.textures.GpuTextureView;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

public class TerrainRenderPass {
    private final ChunkSectionLayer layer;
    private final boolean isTranslucent;
    private final boolean fragmentDiscard;

    public TerrainRenderPass(ChunkSectionLayer layer, boolean isTranslucent, boolean allowFragmentDiscard) {
        this.layer = layer;
        this.isTranslucent = isTranslucent;
        this.fragmentDiscard = allowFragmentDiscard;
    }

    /**
     * Always null here; Sodium returns this pass's atlas texture view.
     */
    public GpuTextureView getAtlas() {
        return null;
    }
}
