// Stand-in for Minecraft's NativeImage: only the members this mod uses.
package com.mojang.blaze3d.platform;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /**
     * Reads and drops the bytes, giving a 0×0 image, unlike Minecraft, which decodes the PNG.
     */
    public static NativeImage read(InputStream stream) throws IOException {
        stream.readAllBytes();
        return new NativeImage(0, 0, false);
    }

    public static NativeImage read(byte[] bytes) throws IOException {
        return read(new ByteArrayInputStream(bytes));
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setPixel(int x, int y, int argb) {
        this.pixels[x + y * this.width] = argb;
    }

    public void fillRect(int x, int y, int width, int height, int argb) {
        for (int j = y; j < y + height; j++) {
            for (int i = x; i < x + width; i++) {
                this.setPixel(i, j, argb);
            }
        }
    }

    public void resizeSubRectTo(int x, int y, int width, int height, NativeImage target) {
    }

    public void writeToFile(File file) throws IOException {
        this.writeToFile(file.toPath());
    }

    /**
     * Writes nothing in this stub, unlike Minecraft, which saves a PNG.
     */
    public void writeToFile(Path path) throws IOException {
    }

    @Override
    public void close() {
        this.pixels = new int[0];
    }
}
