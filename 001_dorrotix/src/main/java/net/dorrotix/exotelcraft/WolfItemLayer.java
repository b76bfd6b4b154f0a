/*
 * Draws the item a wolf holds so that it moves with the wolf's head. submit passes its arguments
 * to renderItem, which reads the item state from the render state and moves the pose stack to the
 * head pivot. It then applies the head's roll, yaw and pitch, shifts to a fixed offset and submits
 * the item.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class WolfItemLayer extends RenderLayer<WolfRenderState, WolfModel> {

    public WolfItemLayer(RenderLayerParent<WolfRenderState, WolfModel> parent) {
        super(parent);
    }

    public void renderItem(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, WolfRenderState state, float netHeadYaw, float headPitch){
        // Every state passed here must be a WolfHeldItemRenderState, or this cast throws
        // ClassCastException.
        ItemStackRenderState heldItem = ((WolfHeldItemRenderState) state).heldItemState;
        // Returning before pushPose keeps pushes and pops balanced.
        if (heldItem.isEmpty()) return;
        boolean bl = state.isBaby;
        poseStack.pushPose();
        // Model part positions are in sixteenths of a block, so dividing by 16 converts them to
        // pose units.
        poseStack.translate(this.getParentModel().head.x/16, this.getParentModel().head.y/16, this.getParentModel().head.z/16);
        if (bl) poseStack.scale(0.75F, 0.75F, 0.75F);
        // Roll is applied in radians, while yaw and pitch are given in degrees.
        poseStack.rotate(Axis.ZP, state.headRollAngle);
        poseStack.rotateDegrees(Axis.YP, netHeadYaw);
        poseStack.rotateDegrees(Axis.XP, headPitch);

        // The baby offset comes after the 0.75 scale, so it is shrunk too.
        if (state.isBaby) {
            poseStack.translate(0.27F, 0.19F, -0.45F);
        } else {
            poseStack.translate(0.22F, 0.12F, -0.35F);
        }

        poseStack.rotateDegrees(Axis.YP, 30f);
        poseStack.rotateDegrees(Axis.XP, 90f);

        heldItem.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, state.outlineColor);
        // Popping the pose undoes every transform above before the next layer draws.
        poseStack.popPose();
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int i, WolfRenderState entityRenderState, float f, float g) {
        renderItem(poseStack, submitNodeCollector, i, entityRenderState, f, g);
    }
}
