// Stand-in for Minecraft's GpuBufferSlice (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.buffers;

public class GpuBufferSlice extends com.mojang.blaze3d.buffers.GpuBufferSlice {
    public GpuBufferSlice(com.mojang.blaze3d.buffers.GpuBuffer buffer, long offset, long length) {
        super(buffer, offset, length);
    }
}
