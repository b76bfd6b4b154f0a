// Stand-in for Minecraft's GpuDevice (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.device;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.blaze3d.textures.GpuSampler;
import java.nio.ByteBuffer;
import java.util.OptionalDouble;
import java.util.function.Supplier;

public class GpuDevice {
    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder();
    }

    /**
     * This stub takes only the byte count from data and never uploads the bytes, as the game's
     * device does.
     */
    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        return new GpuBuffer(usage, data == null ? 0 : data.remaining());
    }

    public GpuSampler createSampler(com.mojang.blaze3d.textures.AddressMode u, com.mojang.blaze3d.textures.AddressMode v, com.mojang.blaze3d.textures.FilterMode min, com.mojang.blaze3d.textures.FilterMode mag, int maxAnisotropy, OptionalDouble maxLod) {
        return new GpuSampler();
    }

    public GpuSampler createSampler(com.mojang.renderpearl.api.textures.AddressMode u, com.mojang.renderpearl.api.textures.AddressMode v, com.mojang.renderpearl.api.textures.FilterMode min, com.mojang.renderpearl.api.textures.FilterMode mag, int maxAnisotropy, OptionalDouble maxLod) {
        return new GpuSampler();
    }
}
