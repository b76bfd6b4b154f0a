/*
 * Draws a second slime model, baked from a custom layer and textured with SwellMobRenderer's
 * texture, over the entity at collector order 1. A visible entity gets a translucent pass, an
 * invisible glowing one gets only its outline, and an invisible non-glowing one gets nothing.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class SlimeGlowLayer extends RenderLayer<ExtendedSlimeRenderState, MagmaCubeOuterModel> {
   /**
    * Baked once per layer instance in the constructor and reused for every frame.
    */
   private final SlimeModel model;

   public SlimeGlowLayer(RenderLayerParent<ExtendedSlimeRenderState, MagmaCubeOuterModel> parent, EntityModelSet modelSet) {
      super(parent);
      this.model = new SlimeModel(modelSet.bakeLayer(CustomModelLayers.registeredQuinaryLayer));
   }

   @Override
   public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, ExtendedSlimeRenderState state, float yRot, float xRot) {
      // Invisible and glowing yields outline only; visible takes the translucent branch whatever
      // the glow state.
      boolean outlineOnly = state.appearsGlowing() && state.isInvisible;
      if (!state.isInvisible || outlineOnly) {
         int overlay = LivingEntityRenderer.getOverlayCoords(state, 0.0F);
         if (outlineOnly) {
            collector.order(1).submitModel(this.model, state, poseStack, RenderTypes.outline(SwellMobRenderer.TEXTURE), packedLight, overlay, -1, null, state.outlineColor, null);
         } else {
            collector.order(1).submitModel(this.model, state, poseStack, RenderTypes.entityTranslucent(SwellMobRenderer.TEXTURE), packedLight, overlay, -1, null, state.outlineColor, null);
         }
      }
   }
}
