// Stand-in for Sodium's Material: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain.material;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.parameters.AlphaCutoffParameter;

public class Material {
    public final TerrainRenderPass pass;
    private final AlphaCutoffParameter alphaCutoff;
    private final boolean mipped;

    /**
     * Sodium packs these into bits; this stub only stores them.
     */
    public Material(TerrainRenderPass pass, AlphaCutoffParameter alphaCutoff, boolean mipped) {
        this.pass = pass;
        this.alphaCutoff = alphaCutoff;
        this.mipped = mipped;
    }
}
