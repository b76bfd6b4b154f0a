/*
 * Draws the mod's CatEntity with the cat model, swapping in a separately baked baby model for
 * young cats and adding a collar layer on top. Each frame extractRenderState copies the entity's
 * pose and animation values into a CatRenderState. getTextureLocation then reads only the texture
 * stored in that state, so both methods depend on the same state object being filled first.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.feline.CatModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.CatCollarLayer;
import net.minecraft.client.renderer.entity.state.CatRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.feline.CatVariant;

import org.jetbrains.annotations.NotNull;

public class CatRenderer extends AgeableMobRenderer<CatEntity, CatRenderState, CatModel> {
    @Override
    public void extractRenderState(CatEntity cat, CatRenderState state, float partialTick) {
        // The base renderer fills its own fields first, and the cat-specific values below are
        // written after it.
        super.extractRenderState(cat, state, partialTick);
        // getTextureLocation returns only this field, so the texture is refreshed from the cat's
        // current variant on every frame.
        state.texture = ((CatVariant) cat.getVariant().value()).assetInfo().texturePath();
        state.isCrouching = cat.isCrouching();
        state.isSprinting = cat.isSprinting();
        state.isSitting = cat.isInSittingPose();
        state.lieDownAmount = cat.getLieDownAmount(partialTick);
        state.lieDownAmountTail = cat.getLieDownAmountTail(partialTick);
        state.relaxStateOneAmount = cat.getRelaxStateOneAmount(partialTick);
        state.isLyingOnTopOfSleepingPlayer = cat.isLyingOnTopOfSleepingPlayer();
        // Untamed cats get a null colour, so only tamed cats carry a collar colour into the state.
        state.collarColor = cat.isTame() ? cat.getCollarColor() : null;
    }

    @Override
    @NotNull
    public CatRenderState createRenderState() {
        return new CatRenderState();
    }

    @Override
    @NotNull
    public Identifier getTextureLocation(CatRenderState state) {
        return state.texture;
    }

    public CatRenderer(EntityRendererProvider.Context context) {
        // The adult and baby models are baked from separate layers, and 0.4F is the shadow radius.
        super(context, new CatModel(context.bakeLayer(ModelLayers.CAT)), new CatModel(context.bakeLayer(ModelLayers.CAT_BABY)), 0.4F);
        this.addLayer(new CatCollarLayer(this, context.getModelSet()));
    }
}
