/*
 * Adds a SKY_BLOCK constant to ChunkSectionLayer, drawn with ExotelRenderPipelines.fogPipeline, by
 * the same steps as the layer group. An invoker calls the private constructor with the current
 * $VALUES length as the ordinal. At the end of the static initializer, $VALUES is swapped for a
 * copy with the constant appended. SectionCompilerMixin looks up this constant by name.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.chunk;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.Arrays;

import net.dorrotix.exotelcraft.ExotelRenderPipelines;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChunkSectionLayer.class)
public class ChunkSectionLayerMixin {
    @Shadow
    @Mutable
    @Final
    private static ChunkSectionLayer[] $VALUES;
    /**
     * Mixin replaces this body with a call to the enum constructor, so the AssertionError is never
     * reached.
     */
    @Invoker("<init>")
    public static ChunkSectionLayer newChunkSectionLayer(String $enum$name, int $enum$ordinal, RenderPipeline solidRenderPipeline, RenderPipeline mainRenderPipeline, int bufferSize, boolean outlineVisible) {
        throw new AssertionError();
    }
    @Unique
    private static final ChunkSectionLayer SKY_BLOCK = addEnum("SKY_BLOCK", ExotelRenderPipelines.fogPipeline,1536, false);
    // Appends the added constant to the enum's values array
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void addCustomEnum(CallbackInfo ci) {
        ArrayList<ChunkSectionLayer> enums = new ArrayList<>(Arrays.asList($VALUES));
        enums.add(SKY_BLOCK);
        $VALUES = enums.toArray(new ChunkSectionLayer[0]);
    }
    @Unique
    private static ChunkSectionLayer addEnum(String name, RenderPipeline renderPipeline, int bufferSize, boolean sorted) {
        // One pipeline fills both the solid and main pipeline slots, and the sorted argument lands
        // in outlineVisible.
        return newChunkSectionLayer(name, $VALUES.length, renderPipeline, renderPipeline, bufferSize, sorted);
    }
}
