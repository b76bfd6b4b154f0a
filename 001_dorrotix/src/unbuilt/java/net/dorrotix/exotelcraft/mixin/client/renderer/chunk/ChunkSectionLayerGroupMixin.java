/*
 * Appends a SKY_BLOCK constant holding the SKY_BLOCK chunk section layer to
 * ChunkSectionLayerGroup. The constant is made by calling the enum's private constructor through
 * an invoker, with the current length of $VALUES as its ordinal. At the end of the static
 * initializer, $VALUES is replaced with a copy that has the new constant appended.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.chunk;

import java.util.ArrayList;
import java.util.Arrays;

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

@Mixin(ChunkSectionLayerGroup.class)
public class ChunkSectionLayerGroupMixin {
    @Shadow
    @Mutable
    @Final
    private static ChunkSectionLayerGroup[] $VALUES;
    /**
     * This body never runs, because Mixin replaces it with a direct constructor call.
     */
    @Invoker("<init>")
    public static ChunkSectionLayerGroup newChunkSectionLayerGroup(String name,int id, ChunkSectionLayer... layers) {
        throw new AssertionError();
    }
    @Unique
    private static final ChunkSectionLayerGroup SKY_BLOCK = addEnum("SKY_BLOCK", ChunkSectionLayer.valueOf("SKY_BLOCK"));
    // Appends the added constant to the enum's values array
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void addCustomEnum(CallbackInfo ci) {
        ArrayList<ChunkSectionLayerGroup> enums = new ArrayList<>(Arrays.asList($VALUES));
        enums.add(SKY_BLOCK);
        $VALUES = enums.toArray(new ChunkSectionLayerGroup[0]);
    }
    @Unique
    private static ChunkSectionLayerGroup addEnum(String name, ChunkSectionLayer... layers) {
        // The ordinal equals the array length, so if $VALUES holds N constants the new one gets
        // ordinal N, which is its index once appended.
        return newChunkSectionLayerGroup(name, $VALUES.length, layers);
    }
}
