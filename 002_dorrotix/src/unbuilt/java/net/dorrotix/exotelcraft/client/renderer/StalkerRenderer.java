/*
 * Draws the Stalker mob with the vanilla warden model and a base texture, then stacks five
 * translucent emissive layers whose alpha comes from a per-layer function. Each frame,
 * extractRenderState copies the entity's tendril and heart values and its six animation states
 * into a WardenRenderState. The model and the layer alpha functions then read only that state,
 * never the entity.
 */
package net.dorrotix.exotelcraft.client.renderer;

import net.dorrotix.exotelcraft.entity.Stalker;
import net.minecraft.client.model.WardenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.entity.state.WardenRenderState;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class StalkerRenderer extends MobRenderer<Stalker, WardenRenderState, WardenModel> {
   /**
    * Serves as the base skin and also as the tendril layer's texture, so both use the same image.
    */
   private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("exotelcraft", "textures/entity/stalker/stalker.png");
   private static final ResourceLocation BIOLUMINESCENT_LAYER_TEXTURE = ResourceLocation.fromNamespaceAndPath("exotelcraft", "textures/entity/stalker/stalker_bioluminescent_layer.png");
   private static final ResourceLocation HEART_TEXTURE = ResourceLocation.fromNamespaceAndPath("exotelcraft", "textures/entity/stalker/stalker_heart.png");
   private static final ResourceLocation PULSATING_SPOTS_TEXTURE_1 = ResourceLocation.fromNamespaceAndPath("exotelcraft", "textures/entity/stalker/stalker_pulsating_spots_1.png");
   private static final ResourceLocation PULSATING_SPOTS_TEXTURE_2 = ResourceLocation.fromNamespaceAndPath("exotelcraft", "textures/entity/stalker/stalker_pulsating_spots_2.png");


   public StalkerRenderer(EntityRendererProvider.Context context) {
      // Bakes the vanilla warden model layer, so the Stalker shares the warden's geometry and part
      // names; 0.9F is the shadow radius passed to MobRenderer.
      super(context, new WardenModel(context.bakeLayer(ModelLayers.WARDEN)), 0.9F);
      // Bioluminescent parts always render at full alpha, because the alpha function returns a
      // constant 1.0F.
      this.addLayer(
         new LivingEntityEmissiveLayer<>(
            this,
            BIOLUMINESCENT_LAYER_TEXTURE,
            (state, ageInTicks) -> 1.0F,
            (model, state) -> model.getBioluminescentLayerModelParts(state),
            RenderType::entityTranslucentEmissive,
            false
         )
      );
      // Alpha follows cos(age * 0.045) * 0.25, clamped at 0, so it peaks at 0.25 and stays hidden
      // for half of each cycle of about 2π / 0.045 ≈ 140 ticks.
      this.addLayer(
         new LivingEntityEmissiveLayer<>(
            this,
            PULSATING_SPOTS_TEXTURE_1,
            (state, ageInTicks) -> Math.max(0.0F, Mth.cos(ageInTicks * 0.045F) * 0.25F),
            (model, state) -> model.getPulsatingSpotsLayerModelParts(state),
            RenderType::entityTranslucentEmissive,
            false
         )
      );
      // Same wave shifted by π, so the two spot textures alternate: at age 0 the first gives 0.25
      // and this one gives max(0, -0.25) = 0.
      this.addLayer(
         new LivingEntityEmissiveLayer<>(
            this,
            PULSATING_SPOTS_TEXTURE_2,
            (state, ageInTicks) -> Math.max(0.0F, Mth.cos(ageInTicks * 0.045F + (float) Math.PI) * 0.25F),
            (model, state) -> model.getPulsatingSpotsLayerModelParts(state),
            RenderType::entityTranslucentEmissive,
            false
         )
      );
      // Tendril glow uses the base texture, with alpha taken from state.tendrilAnimation, which
      // extractRenderState fills in.
      this.addLayer(
         new LivingEntityEmissiveLayer<>(
            this,
            TEXTURE,
            (state, ageInTicks) -> state.tendrilAnimation,
            (model, state) -> model.getTendrilsLayerModelParts(state),
            RenderType::entityTranslucentEmissive,
            false
         )
      );
      // Heart glow alpha is state.heartAnimation, set from the entity on each extraction.
      this.addLayer(
         new LivingEntityEmissiveLayer<>(
            this,
            HEART_TEXTURE,
            (state, ageInTicks) -> state.heartAnimation,
            (model, state) -> model.getHeartLayerModelParts(state),
            RenderType::entityTranslucentEmissive,
            false
         )
      );
   }

   /**
    * Returns the same texture for every state.
    */
   public ResourceLocation getTextureLocation(WardenRenderState renderState) {
      return TEXTURE;
   }

   public WardenRenderState createRenderState() {
      return new WardenRenderState();
   }

   /**
    * super runs first so the inherited living-entity fields are filled before the warden-specific
    * ones. The animation states are copied with copyFrom, so the render state keeps its own
    * instances rather than references to the entity's.
    */
   public void extractRenderState(Stalker entity, WardenRenderState state, float partialTick) {
      super.extractRenderState(entity, state, partialTick);
      state.tendrilAnimation = entity.getTendrilAnimation(partialTick);
      state.heartAnimation = entity.getHeartAnimation(partialTick);
      state.roarAnimationState.copyFrom(entity.roarAnimationState);
      state.sniffAnimationState.copyFrom(entity.sniffAnimationState);
      state.emergeAnimationState.copyFrom(entity.emergeAnimationState);
      state.diggingAnimationState.copyFrom(entity.diggingAnimationState);
      state.attackAnimationState.copyFrom(entity.attackAnimationState);
      state.sonicBoomAnimationState.copyFrom(entity.sonicBoomAnimationState);
   }
}
