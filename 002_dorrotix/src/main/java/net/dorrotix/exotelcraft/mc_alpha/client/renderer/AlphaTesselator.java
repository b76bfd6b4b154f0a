/*
 * Collects vertices into a buffer taken from the game's shared Tesselator and draws them with the
 * current shader on end. begin must run first, since vertex and vertexUV write into the builder it
 * returns, and the builder field is null until then. color sets a colour that vertexUV stamps on
 * each vertex; plain vertex adds position only. end draws the batch and resets the colour to
 * opaque white, so a colour never carries into the next batch.
 */
package net.dorrotix.exotelcraft.mc_alpha.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.dorrotix.exotelcraft.client.gui.RgbaColor;

public class AlphaTesselator {
    /**
     * One shared instance, so the builder and current colour are shared by every caller.
     */
    public static final AlphaTesselator instance = new AlphaTesselator();
    private BufferBuilder bufferbuilder;
    /**
     * Opaque white until color is called.
     */
    private RgbaColor currentColor = new RgbaColor(1, 1, 1, 1);

    public void begin(VertexFormat.Mode pMode, VertexFormat pFormat) {
        this.bufferbuilder = Tesselator.getInstance().begin(pMode, pFormat);
    }

    public void vertex(double pX, double pY, double pZ) {
        this.bufferbuilder.addVertex((float)pX, (float)pY, (float)pZ);
    }

    public void end() {
        BufferUploader.drawWithShader(this.bufferbuilder.buildOrThrow());
        this.currentColor = new RgbaColor(1, 1, 1, 1);
    }

    /**
     * Example: 0x80FF0000 gives red 1, green 0, blue 0 and alpha 128/255, about 0.502; 0xFF0000
     * has a zero top byte, so alpha becomes 1.
     */
    public void color(int color) {
        int[] rgba = hexToRGBA(color);
        // All four channels are scaled from 0-255 to 0-1; a colour given without alpha stays opaque.
        this.currentColor = new RgbaColor((float) rgba[0] / 255, (float) rgba[1] / 255, (float) rgba[2] / 255, (color >>> 24) == 0 ? 1f : (float) rgba[3] / 255);
    }

    public void color(float red, float green, float blue, float alpha) {
        this.currentColor = new RgbaColor(red, green, blue, alpha);
    }

    public void vertexUV(double pX, double pY, double pZ, double pU, double pV) {
        this.bufferbuilder.addVertex((float)pX, (float)pY, (float)pZ).setUv((float) pU, (float) pV).setColor(currentColor.r(), currentColor.g(), currentColor.b(), currentColor.a());
    }

    /**
     * Reads a packed ARGB int; each shift is masked with 0xFF because >> sign-extends, so
     * 0xFF336699 gives {51, 102, 153, 255}.
     */
    public static int[] hexToRGBA(int hex) {
        // Extract RGBA components from the hex value
        int alpha = (hex >> 24) & 0xFF;
        int red = (hex >> 16) & 0xFF;
        int green = (hex >> 8) & 0xFF;
        int blue = hex & 0xFF;

        // A zero alpha component is replaced with 1
        if (alpha == 0) alpha = 1;

        // Returned in red, green, blue, alpha order, unlike the packed alpha-first input.
        return new int[]{red, green, blue, alpha};
    }

}
