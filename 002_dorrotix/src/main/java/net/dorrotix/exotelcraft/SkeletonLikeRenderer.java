/*
 * Renders Hare entities with the standard cow models and textures, choosing the adult or baby
 * model for the entity's cow variant at draw time. extractRenderState copies the variant from the
 * entity, submit points the inherited model field at the matching model before the parent draws,
 * and getTextureLocation reads the variant's texture. createRenderState2 builds a state without an
 * entity, taking any cow variant from a level's registry. A state with no variant is never drawn.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.model.AdultAndBabyModelPair;
import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.cow.CowVariant;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SkeletonLikeRenderer extends MobRenderer<Hare, CowRenderState, CowModel> implements RenderStateFactory {
   /**
    * Built once in the constructor, with one adult and baby model pair for each of the three cow
    * model types.
    */
   private final Map<CowVariant.ModelType, AdultAndBabyModelPair<CowModel>> variantModels;

   @Override
   @NotNull
   public Identifier getTextureLocation(CowRenderState state) {
      // With no variant, this returns the missing-texture location instead of failing.
      return state.variant == null ? MissingTextureAtlasSprite.getLocation() : state.variant.modelAndTexture().asset().texturePath();
   }

   public SkeletonLikeRenderer(EntityRendererProvider.Context context) {
      // The parent needs an initial model; the plain cow model serves until submit replaces it,
      // and 0.7 is the shadow radius.
      super(
         context,
         new CowModel(context.bakeLayer(ModelLayers.COW)),
         0.7F
      );
      this.variantModels = createVariantModels(context);
   }

   @Override
   @NotNull
   public CowRenderState createRenderState() {
      return new CowRenderState();
   }

   private static Map<CowVariant.ModelType, AdultAndBabyModelPair<CowModel>> createVariantModels(EntityRendererProvider.Context context) {
      return Maps.newEnumMap(
         Map.of(
            CowVariant.ModelType.NORMAL,
            new AdultAndBabyModelPair<>(
               new CowModel(context.bakeLayer(ModelLayers.COW)), new CowModel(context.bakeLayer(ModelLayers.COW_BABY))
            ),
            CowVariant.ModelType.WARM,
            new AdultAndBabyModelPair<>(
               new CowModel(context.bakeLayer(ModelLayers.WARM_COW)), new CowModel(context.bakeLayer(ModelLayers.WARM_COW_BABY))
            ),
            CowVariant.ModelType.COLD,
            new AdultAndBabyModelPair<>(
               new CowModel(context.bakeLayer(ModelLayers.COLD_COW)), new CowModel(context.bakeLayer(ModelLayers.COLD_COW_BABY))
            )
         )
      );
   }

   @Override
   public void submit(CowRenderState state, PoseStack poseStack, SubmitNodeCollector collector, @NotNull CameraRenderState cameraState) {
      if (state.variant != null) {
         AdultAndBabyModelPair<CowModel> models = this.variantModels.get(state.variant.modelAndTexture().model());
         // Setting this.model before super.submit is needed: the parent draws whatever model the
         // field holds, so each call first picks adult or baby by isBaby.
         this.model = models.getModel(state.isBaby);
         super.submit(state, poseStack, collector, cameraState);
      }
   }

   @Override
   public CowRenderState createRenderState2(@Nullable Level level) {
      CowRenderState state = this.createRenderState();
      // With a level, any registered cow variant is used, or null if none is registered;
      // lookupOrThrow throws if the registry itself is absent. A null level or variant makes
      // submit draw nothing.
      state.variant = level != null
         ? level.registryAccess()
            .lookupOrThrow(Registries.COW_VARIANT)
            .getAny()
            .map(Holder::value)
            .orElse(null)
         : null;
      return state;
   }

   @Override
   public void extractRenderState(Hare entity, CowRenderState state, float partialTick) {
      // The parent fills the shared fields first, then the variant is taken from the entity's
      // holder.
      super.extractRenderState(entity, state, partialTick);
      state.variant = entity.getVariant().value();
   }
}
