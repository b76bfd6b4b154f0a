// Stand-in for Minecraft's GpuSampler (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.textures;

public class GpuSampler implements AutoCloseable {
    @Override
    public void close() {
    }
}
