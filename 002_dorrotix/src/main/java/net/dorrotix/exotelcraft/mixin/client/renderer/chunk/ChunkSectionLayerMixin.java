/*
 * Appends a SKY_BLOCK constant to the ChunkSectionLayer enum in the same steps as the group enum:
 * construct it through an invoker on the private constructor with the next ordinal, then add it to
 * the values array at the end of static initialisation. ChunkSectionLayerGroupMixin finds this
 * constant by name, so it has to exist before that lookup.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.chunk;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dorrotix.exotelcraft.CustomRenderPipelines;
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

    @Shadow @Final @Mutable private static ChunkSectionLayer[] $VALUES;

    /**
     * The arguments are the pipeline from CustomRenderPipelines, a buffer size of 1536 and
     * sortOnUpload set to false.
     */
    @Unique
    private static final ChunkSectionLayer skyBlockLayer = addEnum("SKY_BLOCK", CustomRenderPipelines.BLOCK_PIPELINE, 1536, false);

    // Use a mixin invoker to call the private constructor
    @Invoker("<init>")
    public static ChunkSectionLayer newChunkSectionLayer(String name, int ordinal, RenderPipeline pipeline, int bufferSize, boolean sortOnUpload) {
        throw new AssertionError(); // This is replaced by the mixin at runtime
    }

    // Inject into the static initializer to add your custom enum value
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void addCustomEnum(CallbackInfo ci) {
        List<ChunkSectionLayer> newValues = new ArrayList<>(Arrays.asList($VALUES));
        newValues.add(skyBlockLayer);
        // Without replacing the array, values() and valueOf would not see the new constant.
        $VALUES = newValues.toArray(new ChunkSectionLayer[0]);
    }

    @Unique
    private static ChunkSectionLayer addEnum(String name, RenderPipeline pipeline, int bufferSize, boolean sortOnUpload) {
        return newChunkSectionLayer(name, $VALUES.length, pipeline,  bufferSize, sortOnUpload);
    }
}
