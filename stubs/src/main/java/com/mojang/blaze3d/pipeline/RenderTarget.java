// Stand-in for Minecraft's RenderTarget: only the members this mod uses.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

/**
 * Textures and views stay null unless a subclass sets them; Minecraft allocates them.
 */
public class RenderTarget {
    public int width;
    public int height;
    protected GpuTexture colorTexture;
    protected GpuTexture depthTexture;
    protected GpuTextureView colorTextureView;
    protected GpuTextureView depthTextureView;

    public GpuTexture getColorTexture() {
        return this.colorTexture;
    }

    public GpuTexture getDepthTexture() {
        return this.depthTexture;
    }

    public GpuTextureView getColorTextureView() {
        return this.colorTextureView;
    }

    public GpuTextureView getDepthTextureView() {
        return this.depthTextureView;
    }
}
