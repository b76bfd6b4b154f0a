/*
 * Tells Iris which shader program pass to use for the mod's extra Sodium terrain render pass. Any
 * other pass falls through to Iris's own mapping.
 */
package net.dorrotix.exotelcraft.mixin.compat.iris;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.dorrotix.exotelcraft.TerrainPassHolder;
import net.irisshaders.iris.pipeline.programs.SodiumPrograms;
import net.irisshaders.iris.shadows.ShadowRenderingState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SodiumPrograms.class)
public class SodiumProgramsMixin {
    @Inject(
            method = "mapTerrainRenderPass",
            at = @At("HEAD"),
            remap = false,
            cancellable = true
    )
    private void mapTerrainRenderPassMixin(TerrainRenderPass pass, CallbackInfoReturnable<SodiumPrograms.Pass> callbackInfoReturnable) {
        // This is an identity check against the single shared pass instance. During the shadow
        // pass it maps to SHADOW_TRANS, and otherwise to TERRAIN.
        if (pass == TerrainPassHolder.terrainPass) {
            callbackInfoReturnable.setReturnValue(ShadowRenderingState.areShadowsCurrentlyBeingRendered() ? SodiumPrograms.Pass.SHADOW_TRANS : SodiumPrograms.Pass.TERRAIN);
        }
    }
}
