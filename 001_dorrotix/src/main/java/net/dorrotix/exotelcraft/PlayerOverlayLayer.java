/*
 * Adds a render layer that redraws the parent entity model with an entity glint render type. It
 * does so only when the global ModRegistry.hollowEntry switch is enabled and the entity's render
 * state is marked active. submit simply forwards to submitOverlay.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class PlayerOverlayLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends RenderLayer<S, M> {
    public PlayerOverlayLayer(RenderLayerParent<S, M> parent) {
        super(parent);
    }

    public void submitOverlay(PoseStack poseStack, SubmitNodeCollector collector, int i, S state, float f, float f2) {
        // This cast requires every render state passed to this layer to implement
        // ToggleableHolder, and it throws a ClassCastException otherwise.
        ToggleableHolder extension = (ToggleableHolder) state;
        if (ModRegistry.hollowEntry.isEnabled() && extension.isActive()) {
            // The model is submitted again with the glint render type on top of the normal draw,
            // using the same pose, light value and outline colour.
            collector.submitModel(this.getParentModel(), state, poseStack,
                    GlintRenderTypes.getEntityGlint(), i, -1, -1, null, state.outlineColor);
        }
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int i, S state, float f, float f2) {
        submitOverlay(poseStack, collector, i, state, f, f2);
    }
}
