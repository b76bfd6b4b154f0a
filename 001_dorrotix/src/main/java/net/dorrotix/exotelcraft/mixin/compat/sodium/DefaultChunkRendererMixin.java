/*
 * Changes how Sodium's chunk renderer feeds the mod's terrain pass, TerrainPasses.terrainPass, by
 * wrapping two calls inside DefaultChunkRenderer.render. For that pass, the push constants are
 * copied into an 80-byte stack buffer with four floats set to 1.0. The light-texture binding is
 * replaced by three other texture bindings, and every other pass goes through both calls
 * unchanged.
 */
package net.dorrotix.exotelcraft.mixin.compat.sodium;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import java.nio.ByteBuffer;
import java.util.Objects;

import net.caffeinemc.mods.sodium.client.render.chunk.DefaultChunkRenderer;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.dorrotix.exotelcraft.WorldRenderHook;
import net.dorrotix.exotelcraft.TerrainPasses;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = DefaultChunkRenderer.class, remap = false)
public class DefaultChunkRendererMixin {

    /**
     * Length of the buffer sent for the terrain pass: longer input is cut to this size and shorter
     * input is zero-padded.
     */
    @Unique
    private static final int SKY_PUSH_CONSTANT_SIZE = 80;

    @WrapOperation(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/renderpearl/api/commands/RenderPass;pushConstants(Ljava/nio/ByteBuffer;)V"
            ),
            remap = false
    )
    private void wrapPushConstants(RenderPass renderPass, ByteBuffer rawPushConstantData, Operation<Void> original, @Local(argsOnly = true) TerrainRenderPass pass) {
        if (pass == TerrainPasses.terrainPass) { //TODO better checkity :)
            var stack = MemoryStack.stackPush();
            try {
                // calloc zeroes the memory, so with a 64-byte input, bytes 64 to 79 stay zero
                // except the float written at 76.
                final var patchedPushConstants = stack.calloc(SKY_PUSH_CONSTANT_SIZE);

                // memAddress points at the input's current position, so copying starts there, and
                // the input buffer itself is left unchanged.
                MemoryUtil.memCopy(
                        MemoryUtil.memAddress(rawPushConstantData),
                        MemoryUtil.memAddress(patchedPushConstants),
                        Math.min(rawPushConstantData.remaining(), SKY_PUSH_CONSTANT_SIZE)
                );

                // These absolute puts at offsets 16, 36, 56 and 76 all fit inside the 80 bytes and
                // do not move the buffer position.
                patchedPushConstants.putFloat(16, 1f);
                patchedPushConstants.putFloat(16 + 16 + 4, 1f);

                patchedPushConstants.putFloat(56, 1f);
                patchedPushConstants.putFloat(76, 1f);

                patchedPushConstants.position(0);
                patchedPushConstants.limit(SKY_PUSH_CONSTANT_SIZE);


                // This call must run before the stack frame is popped, because the patched buffer
                // lives in that frame's memory.
                original.call(renderPass, (ByteBuffer) patchedPushConstants);
            } catch (Throwable th) {
                // On failure, the frame is popped here and any error from closing is attached as
                // suppressed before the original throwable is rethrown.
                if (stack != null) {
                    try {
                        stack.close();
                    } catch (Throwable x2) {
                        th.addSuppressed(x2);
                    }

                }
                throw th;
            }

            if (stack != null) stack.close();
        } else original.call(renderPass, rawPushConstantData);
    }

    /**
     * For the terrain pass, the original setUniform is never called for any name. Only a
     * u_LightTex call leads to the three bindings below, each using the render method's GpuSampler
     * argument rather than the sampler passed to this call.
     */
    @WrapOperation(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/renderpearl/api/commands/RenderPass;setUniform(Ljava/lang/String;Lcom/mojang/renderpearl/api/textures/GpuTextureView;Lcom/mojang/renderpearl/api/textures/GpuSampler;)V"
            ),
            remap = false
    )
    private void wrapBindTexture(RenderPass instance, String name, GpuTextureView textureView, GpuSampler sampler, Operation<Void> original, @Local(argsOnly = true) TerrainRenderPass pass, @Local(argsOnly = true)GpuSampler defaultSampler) {
        if (pass == TerrainPasses.terrainPass) { //TODO better check
            if (Objects.equals(name, "u_LightTex")) {
                //TODO dynamic textures and better lights?:D
                var mc = Minecraft.getInstance();
                // Both textures are fetched from the texture manager on every u_LightTex call, so
                // no reference is kept between calls.
                AbstractTexture blockTex = mc.getTextureManager().getTexture(TextureAtlas.LOCATION_BLOCKS);
                AbstractTexture glineTex = mc.getTextureManager().getTexture(ItemFeatureRenderer.ENCHANTED_GLINT_ARMOR);

                // Assumes the level renderer implements WorldRenderHook; otherwise this cast throws.
                var skyTexView = ((WorldRenderHook) mc.levelRenderer).getRenderTarget().getColorTextureView();

                instance.setUniform("u_blockTex", blockTex.getTextureView(), defaultSampler);
                instance.setUniform("u_skyTex", skyTexView, defaultSampler);

                //TODO account for style?
                instance.setUniform("u_glintTex", glineTex.getTextureView(), defaultSampler);
            }
        } else {
            original.call(instance, name, textureView, sampler);
        }
    }
}
