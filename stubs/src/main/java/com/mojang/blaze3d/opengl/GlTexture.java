// Stand-in for Minecraft's GlTexture: only the members this mod uses.
package com.mojang.blaze3d.opengl;

import com.mojang.blaze3d.textures.GpuTexture;

public class GlTexture extends GpuTexture {
    private final int id;

    public GlTexture(String label, int id) {
        super(label);
        this.id = id;
    }

    public int glId() {
        return this.id;
    }
}
