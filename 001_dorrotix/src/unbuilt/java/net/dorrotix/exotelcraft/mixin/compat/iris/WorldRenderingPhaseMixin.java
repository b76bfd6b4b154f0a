/*
 * Maps the injected SKY_BLOCK chunk layer group to Iris's SKY rendering phase in
 * WorldRenderingPhase.fromTerrainRenderType. Every other group falls through to the original
 * method.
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

@Mixin(WorldRenderingPhase.class)
public class WorldRenderingPhaseMixin {

    /**
     * Shadowed so the injector can return Iris's existing SKY constant.
     */
    @Final
    @Shadow(remap = false)
    public static WorldRenderingPhase SKY;

    /**
     * setReturnValue cancels the call, so the original mapping never sees SKY_BLOCK.
     */
    @Inject(method = "fromTerrainRenderType", at = @At("HEAD"), remap = false, cancellable = true)
    private static void fromTerrainRenderTypeMixin(ChunkSectionLayerGroup type, CallbackInfoReturnable<WorldRenderingPhase> cir) {
        // SKY_BLOCK is an injected enum constant, so it is looked up by name
        if (type == ChunkSectionLayerGroup.valueOf("SKY_BLOCK")) cir.setReturnValue(SKY);
    }
}
