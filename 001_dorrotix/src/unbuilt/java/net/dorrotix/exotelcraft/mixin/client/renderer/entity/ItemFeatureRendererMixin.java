package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.mojang.blaze3d.vertex.QuadInstance;

import java.util.List;

import net.dorrotix.exotelcraft.GlintRenderTypes;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemFeatureRenderer.class, priority = 1)
public abstract class ItemFeatureRendererMixin extends RenderTypeFeatureRenderer {
    @Shadow @Final private QuadInstance quadInstance;

    @Shadow private static int getLayerColorSafe(int[] tintLayers, BakedQuad.MaterialInfo materialInfo) {
        return -1;
    }

    /**
     * Only the WON and LOST foil types are handled here. Each quad is drawn twice, first with its
     * item render type and then with a glint type, and vanilla is cancelled. Every other foil type
     * falls through to vanilla.
     */
    @Inject(
            method = "prepareMainSubmit",
            at = @At("HEAD"),
            cancellable = true
    )
    private void exotelcraft$renderModdedFoil(final ItemFeatureRenderer.Submit submit, final CallbackInfo info) {
        ItemStackRenderState.FoilType foilType;
        // FoilType.valueOf throws IllegalArgumentException for an unknown name, so the enum must
        // contain WON and LOST or every call fails.
        if((foilType = submit.foilType()) == ItemStackRenderState.FoilType.valueOf("WON") || foilType == ItemStackRenderState.FoilType.valueOf("LOST")) {
            this.quadInstance.setLightCoords(submit.lightCoords());
            this.quadInstance.setOverlayCoords(submit.overlayCoords());
            for (final BakedQuad quad : (List<BakedQuad>) (List) submit.quads()) {
                BakedQuad.MaterialInfo materialInfo = quad.materialInfo();
                RenderType itemType = materialInfo.itemRenderType();
                // The colour is set per quad because tint layers differ per material. The glint
                // pass reuses this colour and the light and overlay set above.
                this.quadInstance.setColor(getLayerColorSafe(submit.tintLayers(), materialInfo));
                this.getVertexBuilder(itemType).putBakedQuad(submit.pose(), quad, this.quadInstance);

                RenderType glintRenderType;
                // Blended item render types get the item glint; all others get the armor glint.
                if(itemType.hasBlending()) glintRenderType = GlintRenderTypes.getGlintRenderType(foilType);
                else glintRenderType = GlintRenderTypes.getEntityGlintRenderType(foilType);

                this.getVertexBuilder(glintRenderType).putBakedQuad(submit.pose(), quad, this.quadInstance);
            }
            info.cancel();
        }
    }
}
