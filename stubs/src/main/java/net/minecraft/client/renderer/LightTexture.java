// Stand-in for Minecraft's LightTexture: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.textures.GpuTextureView;

public class LightTexture {
    private GpuTextureView textureView;

    /**
     * Always null here.
     */
    public GpuTextureView getTextureView() {
        return this.textureView;
    }
}
