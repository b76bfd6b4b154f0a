/*
 * Redirects Sodium's drawing of the SKY_BLOCK chunk layer group to the mod's terrain pass. At the
 * head of drawChunkLayer, a SKY_BLOCK group is drawn through renderLayer with
 * TerrainPasses.terrainPass and the renderer's last fog parameters, and the original body is
 * skipped. Other groups run the original code.
 */
package net.dorrotix.exotelcraft.mixin.compat.sodium;

import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.textures.GpuSampler;

import net.caffeinemc.mods.sodium.client.render.SodiumWorldRenderer;
import net.caffeinemc.mods.sodium.client.render.chunk.ChunkRenderMatrices;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.caffeinemc.mods.sodium.client.util.FogParameters;
import net.dorrotix.exotelcraft.TerrainPasses;
import net.minecraft.client.renderer.chunk.ChunkSectionLayerGroup;
import net.minecraft.client.renderer.oit.OitStage;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SodiumWorldRenderer.class)
public abstract class SodiumWorldRendererMixin {

    @Shadow(remap = false)
    private FogParameters lastFogParameters;

    @Shadow
    public abstract void renderLayer(ChunkRenderMatrices matrices, TerrainRenderPass pass, double x, double y, double z, FogParameters fogParameters, GpuSampler sampler, RenderPass renderPass, @Nullable OitStage oitStage);

    @Inject(method = "drawChunkLayer", at = @At("HEAD"), remap = false, cancellable = true)
    public void drawChunkLayerMixin(RenderPass renderPass, ChunkSectionLayerGroup group, ChunkRenderMatrices matrices, double x, double y, double z, GpuSampler sampler, OitStage oitStage, CallbackInfo ci) {
        // valueOf throws IllegalArgumentException if no SKY_BLOCK constant exists, and this lookup
        // runs on every drawChunkLayer call.
        if (group == ChunkSectionLayerGroup.valueOf("SKY_BLOCK")) {

            try {
                // Fog comes from lastFogParameters because drawChunkLayer receives none. Any
                // exception from renderLayer is rethrown wrapped in a RuntimeException.
                this.renderLayer(matrices, TerrainPasses.terrainPass, x, y, z, this.lastFogParameters, sampler, renderPass, oitStage);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Cancelling skips the original body for this group.
            ci.cancel();
        }
    }
}
