// Stand-in for Minecraft's LivingEntityRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.LivingEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
    }

    protected final boolean addLayer(RenderLayer<S, M> layer) {
        return this.layers.add(layer);
    }

    @Override
    public M getModel() {
        return this.model;
    }

    /**
     * Null here; abstract in Minecraft, where each renderer supplies its texture.
     */
    public Identifier getTextureLocation(S state) {
        return null;
    }

    protected void scale(S state, PoseStack poseStack) {
    }

    protected void setupRotations(S state, PoseStack poseStack, float bodyRot, float scale) {
    }

    protected boolean isShaking(S state) {
        return false;
    }

    protected float getWhiteOverlayProgress(S state) {
        return 0.0F;
    }

    /**
     * Always NO_OVERLAY; Minecraft packs the white-flash progress and hurt tint into these
     * coordinates.
     */
    public static int getOverlayCoords(LivingEntityRenderState state, float whiteOverlayProgress) {
        return OverlayTexture.NO_OVERLAY;
    }
}
