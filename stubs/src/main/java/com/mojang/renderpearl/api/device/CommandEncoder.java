// Stand-in for Minecraft's CommandEncoder (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.device;

import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;
import org.joml.Vector4fc;

public class CommandEncoder {
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView color, OptionalInt clearColor, GpuTextureView depth, OptionalDouble clearDepth) {
        return new RenderPass();
    }

    public com.mojang.renderpearl.api.commands.RenderPass createRenderPass(Supplier<String> label, GpuTextureView color, Optional<? extends Vector4fc> clearColor, GpuTextureView depth, OptionalDouble clearDepth) {
        return new com.mojang.renderpearl.api.commands.RenderPass();
    }

    /**
     * Empty in this stub, so neither texture is cleared. The game's encoder clears both to the
     * given values.
     */
    public void clearColorAndDepthTextures(GpuTexture color, int clearColor, GpuTexture depth, double clearDepth) {
    }
}
