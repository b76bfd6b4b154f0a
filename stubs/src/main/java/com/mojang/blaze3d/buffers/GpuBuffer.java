// Stand-in for Minecraft's GpuBuffer: only the members this mod uses.
package com.mojang.blaze3d.buffers;

public class GpuBuffer {
}
