/*
 * Maps the SKY_BLOCK chunk section layer group to Iris's SKY world rendering phase. Other groups
 * keep Iris's own mapping.
 */
package net.dorrotix.exotelcraft.mixin.compat.iris;

import net.irisshaders.iris.pipeline.WorldRenderingPhase;
import net.minecraft.client.renderer.chunk.ChunkSectionLayerGroup;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({WorldRenderingPhase.class})
public class WorldRenderingPhaseMixin {
    // Gives access to Iris's existing SKY phase constant so the injection can return it.
    @Shadow(remap = false)
    @Final
    public static WorldRenderingPhase SKY;

    @Inject(
            method = {"fromTerrainRenderType"},
            at = {@At("HEAD")},
            remap = false,
            cancellable = true
    )
    private static void fromTerrainRenderTypeMixin(ChunkSectionLayerGroup chunkSectionLayerGroup, CallbackInfoReturnable<WorldRenderingPhase> callbackInfoReturnable) {
        // The constant is looked up by name through valueOf. If no SKY_BLOCK constant exists,
        // valueOf throws IllegalArgumentException.
        if (chunkSectionLayerGroup == ChunkSectionLayerGroup.valueOf("SKY_BLOCK")) {
            callbackInfoReturnable.setReturnValue(SKY);
        }
    }
}
