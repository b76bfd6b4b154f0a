/*
 * Collects vertices into a buffer and draws them, giving each textured vertex the current RGBA
 * color. Calls must run in order: beginBuffer starts a buffer from the shared Tesselator,
 * addVertexPos or addVertexWithUv append vertices, and finishBuffer builds, draws and resets the
 * color to opaque white. The buffer and color belong to the one shared INSTANCE.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

public class VertexColorWriter {
    public static final VertexColorWriter INSTANCE = new VertexColorWriter();
    private BufferBuilder buffer;
    private RgbaColor color = new RgbaColor(1.0F, 1.0F, 1.0F, 1.0F);

    /**
     * The color is read from the field at call time, so a setColor call must come before the
     * vertices it should tint.
     */
    public void addVertexWithUv(double d, double e, double f, double g, double h) {
        buffer.addVertex((float) d, (float) e, (float) f)
            .setUv((float) g, (float) h)
            .setColor(color.red(), color.green(), color.blue(), color.alpha());
    }

    public void setColor2(float f, float g, float h, float j) {
        color = new RgbaColor(f, g, h, j);
    }

    public void setColorFromArgb(int i) {
        int[] is = unpackArgb(i);
        float f = is[0] / 255.0F;
        // Alpha is scaled like the other channels; e.g. 0x80FF0000 gives red 1.0 with alpha 128/255.
        // A color given without alpha (e.g. 0xFFFFFF) stays opaque.
        color = new RgbaColor(f, is[1] / 255.0F, is[2] / 255.0F, (i >>> 24) == 0 ? 1.0F : is[3] / 255.0F);
    }

    public void finishBuffer() {
        // buildOrThrow throws if no vertex was added since beginBuffer; the color reset afterward
        // keeps the next batch from inheriting this tint.
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        color = new RgbaColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    // Splits an ARGB int into {red, green, blue, alpha}; a zero alpha becomes 1.
    public static int[] unpackArgb(int i) {
        // Shifting before masking keeps each channel in 0–255 even when the int is negative (alpha
        // above 127).
        int j = i >> 24 & 0xFF;
        int k = i >> 16 & 0xFF;
        int l = i >> 8 & 0xFF;
        int m = i & 0xFF;
        if (j == 0) {
            j = 1;
        }

        int[] is = new int[4];
        is[0] = k;
        is[1] = l;
        is[2] = m;
        is[3] = j;
        return is;
    }

    public void addVertexPos(double d, double e, double f) {
        buffer.addVertex((float) d, (float) e, (float) f);
    }

    public void beginBuffer(VertexFormat.Mode mode, VertexFormat vertexFormat) {
        buffer = Tesselator.getInstance().begin(mode, vertexFormat);
    }
}
