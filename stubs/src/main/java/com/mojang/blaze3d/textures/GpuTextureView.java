// Stand-in for Minecraft's GpuTextureView: only the members this mod uses.
package com.mojang.blaze3d.textures;

public class GpuTextureView extends com.mojang.renderpearl.api.textures.GpuTextureView {
    public GpuTextureView(GpuTexture texture, int baseMipLevel, int mipLevels) {
        super(texture, baseMipLevel, mipLevels);
    }
}
