// Stand-in for Minecraft's GlSampler: only the members this mod uses.
package com.mojang.blaze3d.opengl;

import com.mojang.blaze3d.textures.GpuSampler;

public class GlSampler extends GpuSampler {
    private final int id;

    public GlSampler(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
