/*
 * Render layer that draws the parent model a second time with the entity glint render type when
 * ModRegistry.hollowEntry is enabled and the render state, cast to ToggleableHolder, reports
 * itself active. The cast throws ClassCastException for any state that does not implement
 * ToggleableHolder.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class OverlayLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends RenderLayer<S, M> {
    public OverlayLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack matrices, SubmitNodeCollector queue, int light, S state, float limbAngle, float limbDistance) {
        var entity = ((ToggleableHolder) state);
        if (ModRegistry.hollowEntry.isEnabled() && entity.isActive()) {
            // Reuses the incoming light value and the state's outline color for the glint pass.
            queue.submitModel(getParentModel(), state, matrices, GlintRenderTypes.getEntityGlint(), light, ((int) ((long) 159088748 ^ (long) -159088749)), ((int) ((long) 556466437 ^ (long) -556466438)), null, state.outlineColor, null);
        }
    }
}
