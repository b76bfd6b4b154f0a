// Stand-in for Minecraft's DynamicTexture: only the members this mod uses.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import java.util.function.Supplier;

public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;

    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        this.pixels = pixels;
    }

    public DynamicTexture(String label, int width, int height, boolean useCalloc) {
        this.pixels = new NativeImage(width, height, useCalloc);
    }

    /**
     * Does nothing here; Minecraft writes the pixels into the GPU texture.
     */
    public void upload() {
    }

    public NativeImage getPixels() {
        return this.pixels;
    }

    public void setPixels(NativeImage pixels) {
        if (this.pixels != null) {
            this.pixels.close();
        }
        this.pixels = pixels;
    }

    @Override
    public void close() {
        if (this.pixels != null) {
            this.pixels.close();
            this.pixels = null;
        }
        super.close();
    }
}
