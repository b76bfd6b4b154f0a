// Stand-in for com.mojang.renderpearl (unknown)'s GpuSampler: only the members this mod uses.
package com.mojang.renderpearl.api.textures;

public class GpuSampler {
}
