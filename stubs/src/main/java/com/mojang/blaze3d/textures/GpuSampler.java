// Stand-in for Minecraft's GpuSampler: only the members this mod uses.
package com.mojang.blaze3d.textures;

public class GpuSampler implements AutoCloseable {
    @Override
    public void close() {
    }
}
