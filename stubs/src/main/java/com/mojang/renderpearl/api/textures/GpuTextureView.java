// Stand-in for Minecraft's GpuTextureView (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.textures;

import com.mojang.blaze3d.textures.GpuTexture;

public class GpuTextureView extends com.mojang.blaze3d.textures.GpuTextureView {
    public GpuTextureView(GpuTexture texture, int baseMipLevel, int mipLevels) {
        super(texture, baseMipLevel, mipLevels);
    }
}
