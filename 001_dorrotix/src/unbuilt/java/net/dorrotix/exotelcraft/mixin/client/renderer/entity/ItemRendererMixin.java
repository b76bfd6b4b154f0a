/*
 * Swaps the glint buffer for items whose foil type is WON or LOST. changeGlintToModded wraps the
 * getFoilBuffer call in prepareFoilSubmit and reads the local FoilType. For those two types it
 * builds a buffer from GQdP_ render types through exotelcraft$getFoilBuffer, and every other foil
 * type goes through the original call unchanged.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dorrotix.exotelcraft.GQdP_;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ItemFeatureRenderer.class, priority = 1)
public abstract class ItemRendererMixin extends RenderTypeFeatureRenderer {
    /**
     * Mixin binds this to the target's private useTransparentGlint, so calls reach the real method
     * rather than this body.
     */
    @Shadow private static boolean useTransparentGlint(RenderType type) {
        return false;
    }

    @WrapOperation(
            method = "prepareFoilSubmit",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/feature/ItemFeatureRenderer;getFoilBuffer(Lnet/minecraft/client/renderer/rendertype/RenderType;Lcom/mojang/blaze3d/vertex/PoseStack$Pose;)Lcom/mojang/blaze3d/vertex/VertexConsumer;"))
    private VertexConsumer changeGlintToModded(ItemFeatureRenderer instance, RenderType renderType, PoseStack.Pose pose, Operation<VertexConsumer> original, @Local ItemStackRenderState.FoilType itemStackRenderState$FoilType) {
        // FoilType.valueOf looks up each constant by name at run time and throws
        // IllegalArgumentException if no constant with that name exists.
        if (itemStackRenderState$FoilType == ItemStackRenderState.FoilType.valueOf("WON") || itemStackRenderState$FoilType == ItemStackRenderState.FoilType.valueOf("LOST")) {
            return exotelcraft$getFoilBuffer(renderType, true, itemStackRenderState$FoilType);
        }
        return original.call(instance, renderType, pose);
    }

    @Unique
    private VertexConsumer exotelcraft$getFoilBuffer(RenderType renderTypeIn, boolean solid, ItemStackRenderState.FoilType foilType) {
        // A NONE foil type gets the plain buffer for the given render type, with no glint render
        // type involved.
        if (foilType != ItemStackRenderState.FoilType.NONE) {
            // Transparent render types get the buffer for GQdP_.hm__5 of the foil type; other
            // render types choose between ndAi__2 and eIzR__2 by the solid flag.
            if (useTransparentGlint(renderTypeIn)) {
                return getVertexBuilder(GQdP_.hm__5(foilType));
            } else {
                return getVertexBuilder(solid ? GQdP_.ndAi__2(foilType) : GQdP_.eIzR__2(foilType));
            }
        } else {
            return getVertexBuilder(renderTypeIn);
        }
    }
}
