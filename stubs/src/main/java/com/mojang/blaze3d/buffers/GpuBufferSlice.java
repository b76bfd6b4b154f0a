// Stand-in for Minecraft's GpuBufferSlice: only the members this mod uses.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
    private final GpuBuffer buffer;
    private final long offset;
    private final long length;

    public GpuBufferSlice(GpuBuffer buffer, long offset, long length) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }
}
