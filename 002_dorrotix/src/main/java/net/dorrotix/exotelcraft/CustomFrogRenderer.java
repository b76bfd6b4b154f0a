/*
 * Draws Climber entities with the vanilla frog model baked from the frog model layer. Each frame,
 * extractRenderState copies the entity's swimming flag, its four animation states and its variant
 * texture into a FrogRenderState. getTextureLocation then returns the texture stored there, so
 * what is drawn reflects the entity only as of the last extraction.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.frog.FrogModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.FrogRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class CustomFrogRenderer extends MobRenderer<Climber, FrogRenderState, FrogModel> {


    @Override
    public @NotNull Identifier getTextureLocation(FrogRenderState renderState) {
        return renderState.texture;
    }

    @Override
    public void extractRenderState(Climber livingEntity, FrogRenderState frogRenderState, float f) {
        // The parent fills the shared living-entity fields first, and the frog-specific fields are
        // added on top.
        super.extractRenderState(livingEntity, frogRenderState, f);
        frogRenderState.isSwimming = livingEntity.isInWater();
        frogRenderState.jumpAnimationState.copyFrom(livingEntity.jumpAnimationState);
        frogRenderState.croakAnimationState.copyFrom(livingEntity.croakAnimationState);
        frogRenderState.tongueAnimationState.copyFrom(livingEntity.tongueAnimationState);
        frogRenderState.swimIdleAnimationState.copyFrom(livingEntity.swimIdleAnimationState);
        // The texture is read from the variant's asset info on every extraction, so a variant
        // change shows up on the next frame.
        frogRenderState.texture = livingEntity.getVariant().value().assetInfo().texturePath();
    }

    @Override
    public @NotNull FrogRenderState createRenderState() {
        return new FrogRenderState();
    }

    public CustomFrogRenderer(EntityRendererProvider.Context context) {
        // 0.3F is the shadow radius handed to MobRenderer.
        super(context, new FrogModel(context.bakeLayer(ModelLayers.FROG)), 0.3F);
    }
}
