// Stand-in for Minecraft's GpuBuffer: only the members this mod uses.
package com.mojang.blaze3d.buffers;

public class GpuBuffer implements AutoCloseable {
    private final int usage;
    private final long size;
    private boolean closed;

    public GpuBuffer(int usage, long size) {
        this.usage = usage;
        this.size = size;
    }

    public long size() {
        return this.size;
    }

    public boolean isClosed() {
        return this.closed;
    }

    @Override
    public void close() {
        this.closed = true;
    }
}
