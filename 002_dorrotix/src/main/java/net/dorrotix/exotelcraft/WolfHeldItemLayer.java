/*
 * Draws the item a wolf holds, anchored to the wolf model's head part. The item follows the head's
 * roll, yaw and pitch, then is offset toward the mouth and turned to lie across it. Babies get a
 * smaller scale and a different offset. All transforms are pushed and popped around the draw, so
 * later layers see the pose stack unchanged.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class WolfHeldItemLayer extends RenderLayer<WolfRenderState, WolfModel> {
    public WolfHeldItemLayer(RenderLayerParent<WolfRenderState, WolfModel> renderLayerParent) {
        super(renderLayerParent);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, WolfRenderState state, float yRot, float xRot) {
        // The cast needs the renderer to produce WolfHeldItemRenderState, otherwise it throws
        // ClassCastException.
        WolfHeldItemRenderState renderState= (WolfHeldItemRenderState) state;
        ItemStackRenderState myItem = renderState.heldItemState;
        if (!myItem.isEmpty()) {
            boolean isBaby = state.isBaby;
            poseStack.pushPose();
            // Model part positions are in pixels, and dividing by 16 converts them to block units.
            poseStack.translate(((WolfModel)this.getParentModel()).head.x / 16.0F, ((WolfModel)this.getParentModel()).head.y / 16.0F, ((WolfModel)this.getParentModel()).head.z / 16.0F);
            if (isBaby) {
                float scale = 0.75F;
                // Scaling happens before the rotations and the mouth offset, so those offsets are
                // also shrunk for babies.
                poseStack.scale(0.75F, 0.75F, 0.75F);
            }
            // Roll, then yaw, then pitch, so the item tracks the head's orientation.
            poseStack.mulPose(Axis.ZP.rotation(state.headRollAngle));
            poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
            poseStack.mulPose(Axis.XP.rotationDegrees(xRot));
            if (state.isBaby) {
                poseStack.translate(0.27F, 0.19F, -0.35F);
            } else {
                poseStack.translate(0.22F, 0.12F, -0.35F);
            }
            // A 30-degree yaw and then a 90-degree pitch lay the item flat and angled in the jaw.
            poseStack.mulPose(Axis.YP.rotationDegrees(30.0F));
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
            myItem.submit(poseStack, submitNodeCollector, lightCoords, OverlayTexture.NO_OVERLAY, state.lightCoords);

            // Balances pushPose, so later layers and the parent renderer are not shifted.
            poseStack.popPose();
        }
    }
}
