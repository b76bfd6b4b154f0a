/*
 * Draws a translucent slime-textured shell over the MegaSpud with a SlimeModel baked from the
 * outer layer. The render state chooses the case: a visible entity gets the translucent shell, an
 * invisible but glowing one gets only an outline, and an invisible entity that is not glowing gets
 * nothing.
 */
package net.dorrotix.exotelcraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dorrotix.exotelcraft.client.ModModelLayers;
import net.dorrotix.exotelcraft.client.model.MegaSpudModel;
import net.dorrotix.exotelcraft.client.renderer.entity.MegaSpudRenderer;
import net.dorrotix.exotelcraft.client.renderer.entity.state.MegaSpudRenderState;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public class MegaSpudOuterLayer extends RenderLayer<MegaSpudRenderState, MegaSpudModel> {
    private final SlimeModel model;

    public MegaSpudOuterLayer(RenderLayerParent<MegaSpudRenderState, MegaSpudModel> renderLayerParent, EntityModelSet modelSet) {
        super(renderLayerParent);
        this.model = new SlimeModel(modelSet.bakeLayer(ModModelLayers.MEGA_SPUD_OUTER));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, MegaSpudRenderState renderState, float yRot, float xRot) {
        // Invisible but glowing entities still draw their outline
        boolean outlineOnly = renderState.appearsGlowing && renderState.isInvisible;
        // Skips the layer entirely for an invisible, non-glowing entity.
        if (!renderState.isInvisible || outlineOnly) {
            VertexConsumer consumer;
            if (outlineOnly) {
                consumer = bufferSource.getBuffer(RenderType.outline(MegaSpudRenderer.SLIME_LOCATION));
            } else {
                consumer = bufferSource.getBuffer(RenderType.entityTranslucent(MegaSpudRenderer.SLIME_LOCATION));
            }

            // Poses the shell from this frame's state before drawing, so it follows the body's
            // animation.
            this.model.setupAnim(renderState);
            // Overlay coordinates come from the render state, with 0 passed as the extra progress
            // argument.
            this.model.renderToBuffer(poseStack, consumer, packedLight, LivingEntityRenderer.getOverlayCoords(renderState, 0.0F));
        }
    }
}
