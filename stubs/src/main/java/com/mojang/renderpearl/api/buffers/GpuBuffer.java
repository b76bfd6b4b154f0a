// Stand-in for Minecraft's GpuBuffer (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.buffers;

public class GpuBuffer extends com.mojang.blaze3d.buffers.GpuBuffer {
    public GpuBuffer(int usage, long size) {
        super(usage, size);
    }

    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this, 0, this.size());
    }
}
