/*
 * Wraps the first immediateWithBuffers call in the RenderBuffers constructor so the mod's glint
 * render types get dedicated byte buffers before the buffer source is built from the map. Six of
 * the seven types come from the WON and LOST foil types across the item, translucent and entity
 * glint variants. The seventh is a plain entity glint.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;

import java.util.SequencedMap;

import net.dorrotix.exotelcraft.GlintRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(RenderBuffers.class)
public class RenderBuffersMixin {

    @WrapOperation(
            method = "<init>",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/MultiBufferSource;immediateWithBuffers(Ljava/util/SequencedMap;Lcom/mojang/blaze3d/vertex/ByteBufferBuilder;)Lnet/minecraft/client/renderer/MultiBufferSource$BufferSource;", ordinal = 0))
    private MultiBufferSource.BufferSource exotelcraft$injectModRenderBuffers(
            SequencedMap<RenderType, ByteBufferBuilder> map, ByteBufferBuilder fallbackBuffer,
            Operation<MultiBufferSource.BufferSource> original) {

        // valueOf throws IllegalArgumentException at construction unless the FoilType enum has a
        // constant with this name.
        exotelcraft$put(map, GlintRenderTypes.getGlintRenderType(ItemStackRenderState.FoilType.valueOf("WON")));
        exotelcraft$put(map, GlintRenderTypes.getGlintRenderType(ItemStackRenderState.FoilType.valueOf("LOST")));
        exotelcraft$put(map, GlintRenderTypes.getTranslucentGlintRenderType(ItemStackRenderState.FoilType.valueOf("WON")));
        exotelcraft$put(map, GlintRenderTypes.getTranslucentGlintRenderType(ItemStackRenderState.FoilType.valueOf("LOST")));
        exotelcraft$put(map, GlintRenderTypes.getEntityGlintRenderType(ItemStackRenderState.FoilType.valueOf("WON")));
        exotelcraft$put(map, GlintRenderTypes.getEntityGlintRenderType(ItemStackRenderState.FoilType.valueOf("LOST")));
        exotelcraft$put(map, GlintRenderTypes.getEntityGlint());

        // The entries must go in before this call, since the buffer source is built from the map
        // passed here.
        return original.call(map, fallbackBuffer);
    }

    @Unique
    private static void exotelcraft$put(SequencedMap<RenderType, ByteBufferBuilder> map, RenderType type) {
        // Each buffer starts at the render type's own buffer size; putting a type that is already
        // in the map replaces its buffer.
        map.put(type, new ByteBufferBuilder(type.bufferSize()));
    }
}
