/*
 * Appends a SKY_BLOCK constant to the ChunkSectionLayerGroup enum, holding only the SKY_BLOCK
 * chunk layer, and redirects that constant's output target to a render target supplied by the
 * level renderer. The constant is built through an invoker on the private enum constructor and
 * added to the values array at the end of static initialisation. Looking up ChunkSectionLayer
 * SKY_BLOCK needs ChunkSectionLayerMixin to have added that layer first, since valueOf throws
 * IllegalArgumentException for an unknown name.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.chunk;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dorrotix.exotelcraft.WorldRenderHook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.chunk.ChunkSectionLayerGroup;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkSectionLayerGroup.class)
public class ChunkSectionLayerGroupMixin {

    /**
     * Backing array returned by values(); Mutable lets the final field be reassigned below.
     */
    @Shadow @Final @Mutable private static ChunkSectionLayerGroup[] $VALUES;

    // Add a unique instance of ChunkSectionLayerGroup
    @Unique
    private static final ChunkSectionLayerGroup skyBlockGroup = addEnum("SKY_BLOCK", ChunkSectionLayer.valueOf("SKY_BLOCK"));

    // Use a mixin invoker to call the private constructor
    @Invoker("<init>")
    public static ChunkSectionLayerGroup newChunkSectionLayerGroup(String name, int ordinal, ChunkSectionLayer... layers) {
        throw new AssertionError(); // This is replaced by the mixin at runtime
    }

    // Inject into the static initializer to add your custom enum value
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void addCustomEnum(CallbackInfo ci) {
        // Arrays have a fixed length, so the old constants are copied into a list, the new one is
        // appended, and the array is replaced.
        List<ChunkSectionLayerGroup> newValues = new ArrayList<>(Arrays.asList($VALUES));
        newValues.add(skyBlockGroup);
        $VALUES = newValues.toArray(new ChunkSectionLayerGroup[0]);
    }

    @Unique
    private static ChunkSectionLayerGroup addEnum(String name, ChunkSectionLayer... layers) {
        // The ordinal is the current array length, so with three existing constants the new one
        // gets ordinal 3, matching its index once appended.
        return newChunkSectionLayerGroup(name, $VALUES.length, layers);
    }

    @Inject(method = "outputTarget", at = @At("HEAD"), cancellable = true)
    public void outputTarget(CallbackInfoReturnable<RenderTarget> cir) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only the SKY_BLOCK constant gets the hooked target, and the cast requires the level
        // renderer to implement WorldRenderHook; every other group continues into the vanilla
        // body.
        if ((ChunkSectionLayerGroup)(Object)this == ChunkSectionLayerGroup.valueOf("SKY_BLOCK")) cir.setReturnValue(((WorldRenderHook)minecraft.levelRenderer).getRenderTarget());
    }
}
