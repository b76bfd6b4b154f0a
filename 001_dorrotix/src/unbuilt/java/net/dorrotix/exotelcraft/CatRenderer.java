/*
 * Draws BisonEntity mobs with the vanilla adult and baby cat models, a 0.4 shadow radius and the
 * cat collar layer. Each frame, extractRenderState copies the entity's pose, animation amounts,
 * texture and collar color into a CatRenderState. The models and getTextureLocation then read that
 * state instead of the entity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.feline.AbstractFelineModel;
import net.minecraft.client.model.animal.feline.AdultCatModel;
import net.minecraft.client.model.animal.feline.BabyCatModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.CatCollarLayer;
import net.minecraft.client.renderer.entity.state.CatRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class CatRenderer extends AgeableMobRenderer<BisonEntity, CatRenderState, AbstractFelineModel<CatRenderState>> {
    public CatRenderer(EntityRendererProvider.Context context) {
        super(context, new AdultCatModel(context.bakeLayer(ModelLayers.CAT)), new BabyCatModel(context.bakeLayer(ModelLayers.CAT_BABY)), 0.4F);
        this.addLayer(new CatCollarLayer(this, context.getModelSet()));
    }

    @Override
    public @NotNull Identifier getTextureLocation(CatRenderState catRenderState) {
        // The texture comes from the state, not the entity, so extractRenderState must have filled
        // it for the same frame.
        return catRenderState.texture;
    }

    @Override
    public @NotNull CatRenderState createRenderState() {
        return new CatRenderState();
    }

    @Override
    public void extractRenderState(BisonEntity cat, CatRenderState catRenderState, float f) {
        // The super call runs first because it sets isBaby, which the texture lookup below needs
        // to choose between the variant's baby and adult asset.
        super.extractRenderState(cat, catRenderState, f);
        catRenderState.texture = cat.getVariant().value().assetInfo(catRenderState.isBaby).texturePath();
        catRenderState.isCrouching = cat.isCrouching();
        catRenderState.isSprinting = cat.isSprinting();
        catRenderState.isSitting = cat.isInSittingPose();
        // f is the partial tick. It is passed through so the lie-down and relax amounts are
        // interpolated between game ticks.
        catRenderState.lieDownAmount = cat.getLieDownAmount(f);
        catRenderState.lieDownAmountTail = cat.getLieDownAmountTail(f);
        catRenderState.relaxStateOneAmount = cat.getRelaxStateOneAmount(f);
        catRenderState.isLyingOnTopOfSleepingPlayer = cat.isLyingOnTopOfSleepingPlayer();
        // Untamed mobs get a null collar color, so no collar color reaches the collar layer.
        catRenderState.collarColor = cat.isTame() ? cat.getCollarColor() : null;
    }
}
