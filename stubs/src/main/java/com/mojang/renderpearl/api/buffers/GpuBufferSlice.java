// Stand-in for com.mojang.renderpearl (unknown)'s GpuBufferSlice: only the members this mod uses.
package com.mojang.renderpearl.api.buffers;

public class GpuBufferSlice {
}
