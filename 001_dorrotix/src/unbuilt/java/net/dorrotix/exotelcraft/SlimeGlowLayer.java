/*
 * Render layer that draws a slime model over a slime-based entity: translucent when the entity is
 * visible, and outline only when it is invisible yet glowing. submit casts the generic state and
 * forwards it to submitSlime, which picks the render type.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class SlimeGlowLayer extends RenderLayer<ExtendedSlimeRenderState, StructureModel> {
	private final SlimeModel slimeModel;

	public SlimeGlowLayer(
			RenderLayerParent<ExtendedSlimeRenderState, StructureModel> layerParent,
			EntityModelSet entityModels
	) {
		super(layerParent);
		// The model is baked once, at construction, from
		// ModelLayerRegistry.registeredQuinaryLayer.
		this.slimeModel = new SlimeModel(entityModels.bakeLayer(ModelLayerRegistry.registeredQuinaryLayer));
	}

	public void submitSlime(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, ExtendedSlimeRenderState livingEntityRenderState, float yRot, float xRot) {
		boolean isFakeGlow = livingEntityRenderState.appearsGlowing() && livingEntityRenderState.isInvisible;
		// Invisible entities that do not appear glowing submit nothing.
		if (!livingEntityRenderState.isInvisible || isFakeGlow) {
			// A progress of 0 gives the hurt overlay without any white flash.
			int overlayCoords = LivingEntityRenderer.getOverlayCoords(livingEntityRenderState, 0.0F);
			if (isFakeGlow) {
				// The outline type draws only the glow silhouette in outlineColor, so the
				// invisible body stays hidden.
				submitNodeCollector.order(1).submitModel(slimeModel, livingEntityRenderState, poseStack, RenderTypes.outline(SlimeTextures.TEXTURE), lightCoords, overlayCoords, livingEntityRenderState.outlineColor);
			} else {
				submitNodeCollector.order(1).submitModel(slimeModel, livingEntityRenderState, poseStack, RenderTypes.entityTranslucent(SlimeTextures.TEXTURE), lightCoords, overlayCoords, livingEntityRenderState.outlineColor);
			}
		}
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int cameraRenderState, EntityRenderState renderState, float yRot, float livingEntityRenderState) {
        // The int named cameraRenderState arrives as lightCoords and the float named
        // livingEntityRenderState as xRot; the cast needs an ExtendedSlimeRenderState.
        submitSlime(poseStack, submitNodeCollector, cameraRenderState, (ExtendedSlimeRenderState) renderState, yRot, livingEntityRenderState);
	}
}
