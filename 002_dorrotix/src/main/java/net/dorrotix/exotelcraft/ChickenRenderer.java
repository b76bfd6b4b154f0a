/*
 * Draws ExoChicken entities with the vanilla chicken models and picks the model from each
 * chicken's variant and age. extractRenderState copies the interpolated wing values and the
 * variant into a ChickenRenderState. submit then sets this.model to the matching adult or baby
 * model from a map built in the constructor before drawing, and getTextureLocation reads the
 * texture from the same variant. createRenderState2 builds a state that holds a registered chicken
 * variant without needing an entity.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.model.AdultAndBabyModelPair;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.chicken.ChickenModel;
import net.minecraft.client.model.animal.chicken.ColdChickenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.chicken.ChickenVariant;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChickenRenderer extends MobRenderer<ExoChicken, ChickenRenderState, ChickenModel> implements RenderStateFactory
{
    /**
     * Built once per renderer, with NORMAL and COLD entries only, each holding an adult and a baby
     * model.
     */
    private final Map<ChickenVariant.ModelType, AdultAndBabyModelPair<ChickenModel>> modelPairs;

    @Override
    public void extractRenderState(ExoChicken defDecorBlockEntity, ChickenRenderState produce, float nonSolid) {
        super.extractRenderState(defDecorBlockEntity, produce, nonSolid);
        // nonSolid is the lerp fraction between the previous and current values, so prev 0.2,
        // current 0.6 and nonSolid 0.5 give 0.4.
        produce.flap = Mth.lerp(nonSolid, defDecorBlockEntity.prevWingAngle, defDecorBlockEntity.wingAngle);
        produce.flapSpeed = Mth.lerp(nonSolid, defDecorBlockEntity.prevFlapProgress, defDecorBlockEntity.flapProgress);
        // The cast assumes the variant holder's value is a ChickenVariant.
        produce.variant = (ChickenVariant ) defDecorBlockEntity.getVariant().value();
    }

    @Override
    @NotNull
    public Identifier getTextureLocation(ChickenRenderState plainGrassBlockItemRenderState) {
        // A null variant falls back to the missing-texture location instead of throwing.
        return plainGrassBlockItemRenderState.variant == null ? MissingTextureAtlasSprite.getLocation() : plainGrassBlockItemRenderState.variant.modelAndTexture().asset().texturePath();
    }

    @Override
    public ChickenRenderState createRenderState2(@Nullable Level level) {
        ChickenRenderState chickenRenderState = this.createRenderState();
        // Without a level the variant stays null, and an empty registry also gives null. getAny
        // returns whichever entry the registry offers first, and lookupOrThrow throws if the
        // registry is absent.
        chickenRenderState.variant = level != null ? (ChickenVariant)level.registryAccess().lookupOrThrow(Registries.CHICKEN_VARIANT).getAny().map(Holder::value).orElse(null) : null;
        return chickenRenderState;
    }

    private static Map<ChickenVariant.ModelType, AdultAndBabyModelPair<ChickenModel>> createModelPairs(EntityRendererProvider.Context context) {
        // Maps.newEnumMap copies the Map.of entries into an EnumMap keyed by ModelType. A variant
        // whose model type is not a key makes get return null, and submit then fails.
        return Maps.newEnumMap(Map.of(ChickenVariant.ModelType.NORMAL, new AdultAndBabyModelPair<>(new ChickenModel(context.bakeLayer(ModelLayers.CHICKEN)), new ChickenModel(context.bakeLayer(ModelLayers.CHICKEN_BABY))), ChickenVariant.ModelType.COLD, new AdultAndBabyModelPair<>(new ColdChickenModel(context.bakeLayer(ModelLayers.COLD_CHICKEN)), new ColdChickenModel(context.bakeLayer(ModelLayers.COLD_CHICKEN_BABY)))));
    }

    public ChickenRenderer(EntityRendererProvider.Context context) {
        // This model is only a starting value that submit replaces before each draw; 0.3F is the
        // shadow radius.
        super(context, new ChickenModel(context.bakeLayer(ModelLayers.CHICKEN)), 0.3F);
        this.modelPairs = createModelPairs(context);
    }


    @Override
    public void submit(ChickenRenderState gazeboRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
        // States without a variant are skipped, so nothing is drawn for them.
        if (gazeboRenderState.variant != null) {
            // The shared model field is changed on every call, so the choice must be made right
            // before super.submit.
            this.model = this.modelPairs.get(gazeboRenderState.variant.modelAndTexture().model()).getModel(gazeboRenderState.isBaby);
            super.submit(gazeboRenderState, poseStack, submitNodeCollector, cameraRenderState);
        }
    }

    @NotNull
    @Override
    public ChickenRenderState createRenderState() {
        return new ChickenRenderState();
    }
}
