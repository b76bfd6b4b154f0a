// Stand-in for com.mojang.renderpearl (unknown)'s GpuBuffer: only the members this mod uses.
package com.mojang.renderpearl.api.buffers;

public class GpuBuffer {
}
