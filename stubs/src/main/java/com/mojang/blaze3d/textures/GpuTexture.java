// Stand-in for Minecraft's GpuTexture: only the members this mod uses.
package com.mojang.blaze3d.textures;

public class GpuTexture implements AutoCloseable {
    private final String label;
    private boolean closed;

    public GpuTexture(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isClosed() {
        return this.closed;
    }

    @Override
    public void close() {
        this.closed = true;
    }
}
