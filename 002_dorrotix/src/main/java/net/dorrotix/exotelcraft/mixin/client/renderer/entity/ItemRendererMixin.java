/*
 * Replaces the glint buffer used while rendering items when the foil type is WON or LOST. Every
 * getFoilBuffer call inside renderItem is wrapped. Other foil types go to the vanilla call with
 * their arguments untouched. These two build a combined consumer: a glint type from
 * GlintRenderTypes layered with the item's own render type.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import net.dorrotix.exotelcraft.GlintRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ItemRenderer.class, priority = 1)
public abstract class ItemRendererMixin {





    /**
     * The target's own check of whether a render type needs the translucent glint variant.
     */
    @Shadow
    private static boolean useTransparentGlint(RenderType renderType) {
        return false;
    }

    @WrapOperation(method = "renderItem", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/entity/ItemRenderer;getFoilBuffer(Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/client/renderer/rendertype/RenderType;ZZ)Lcom/mojang/blaze3d/vertex/VertexConsumer;"))
    private static VertexConsumer changeGlintToModded(MultiBufferSource multiBufferSource, RenderType renderType, boolean hasFoil, boolean entityGlint, Operation<VertexConsumer> original, @Local(argsOnly = true) ItemStackRenderState.FoilType foilType) {
        // Looks up WON and LOST by name with valueOf on every call. For example, foilType WON
        // skips original and builds the modded buffer, while any other value goes through original
        // unchanged.
        return foilType != ItemStackRenderState.FoilType.valueOf("WON") && foilType != ItemStackRenderState.FoilType.valueOf("LOST") ? original.call(multiBufferSource, renderType, hasFoil, entityGlint) : getFoilBuffer(multiBufferSource, renderType, hasFoil, foilType);
    }

    @Unique
    private static VertexConsumer getFoilBuffer(MultiBufferSource multiBufferSource, RenderType renderType, boolean hasItem, ItemStackRenderState.FoilType entityGlint) {
        // For any foil type but NONE, joins a glint buffer with the base buffer so each vertex
        // reaches both. The glint is the translucent one when useTransparentGlint is true.
        // Otherwise it is the item glint when hasItem is true and the entity glint when hasItem is
        // false.
        if(entityGlint != ItemStackRenderState.FoilType.NONE) return useTransparentGlint(renderType)
                ? VertexMultiConsumer.create(multiBufferSource.getBuffer(GlintRenderTypes.getTranslucentGlintRenderType(entityGlint)), multiBufferSource.getBuffer(renderType))
                : VertexMultiConsumer.create(multiBufferSource.getBuffer(hasItem ? GlintRenderTypes.getGlintRenderType(entityGlint) : GlintRenderTypes.getEntityGlintRenderType(entityGlint)), multiBufferSource.getBuffer(renderType));
        // Reached only for NONE: just the base buffer, with no glint.
        return multiBufferSource.getBuffer(renderType);
    }
}
