// Stand-in for Minecraft's GpuSampler: only the members this mod uses.
package com.mojang.blaze3d.textures;

public class GpuSampler extends com.mojang.renderpearl.api.textures.GpuSampler {
}
