// Stand-in for Minecraft's GpuBufferSlice: only the members this mod uses.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
