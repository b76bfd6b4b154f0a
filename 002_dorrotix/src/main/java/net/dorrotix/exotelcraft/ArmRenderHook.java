/*
 * Swaps the first-person arm for the arm of the mob that the local player's effectiveEntity()
 * returns. renderArmOverride takes a mixin CallbackInfo and checks the mod's renderTransformedHand
 * flag and the effective entity. When that entity is a non-player mob drawn by a
 * HumanoidMobRenderer, it passes the matching arm part to submitArmPart and cancels the callback.
 * submitArmPart resets the part, forces it visible, tilts both model arms and submits the part
 * with a translucent render type.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ArmRenderHook {
    private static void submitArmPart(PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, Identifier identifierName, ModelPart part, boolean sleeveVisible, Model baseModel) {
        // Clears rotations left from earlier use of the renderer's model before this arm is
        // adjusted.
        part.resetPose();
        // The two constants differ, so their XOR is nonzero and the part is always made visible,
        // even if earlier rendering hid it.
        part.visible = ((long)-281119557 ^ -281119558) != 0;
        // The tilt is applied after resetPose, so it stays on the submitted part; only the z
        // rotation of both arms changes, by 0.1 radians each.
        if (baseModel instanceof HumanoidModel model) {
            model.leftArm.zRot = -0.1F;
            model.rightArm.zRot = 0.1F;
        }
        // Draws this single part with no overlay tint, using a translucent render type so
        // transparent texture pixels stay transparent.
        nodeCollector.submitModelPart(part, poseStack, RenderTypes.entityTranslucent(identifierName), packedLight, OverlayTexture.NO_OVERLAY, null);
    }

    public static void renderArmOverride(PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, Identifier texture, boolean sleeveVisible, HumanoidArm enumHandSide, EntityRenderDispatcher dispatcher, CallbackInfo ci) {
        // If the player is absent or the flag is off, the method returns without cancelling and
        // the normal arm is drawn.
        if (Minecraft.getInstance().player != null && ExotelMod.getInstance().renderTransformedHand) {
            TransformableEntity toBe = ((TransformableEntity) Minecraft.getInstance().player);
            // Player forms are excluded, so they keep the normal player arm.
            if (toBe.effectiveEntity() instanceof LivingEntity && !(toBe.effectiveEntity() instanceof Player)) {
                if (dispatcher.getRenderer(toBe.effectiveEntity()) instanceof LivingEntityRenderer livingEntityRenderer) {
                    // Other living renderers fall through without cancelling, which leaves the
                    // vanilla arm in place.
                    if (livingEntityRenderer instanceof HumanoidMobRenderer humanoidMobRenderer) {
                        HumanoidModel hm = (HumanoidModel)humanoidMobRenderer.getModel();
                        if (enumHandSide == HumanoidArm.RIGHT) {
                            // The texture comes from a freshly created render state, not one
                            // filled from the entity, so it reflects the renderer's default state.
                            submitArmPart(poseStack, nodeCollector, packedLight, humanoidMobRenderer.getTextureLocation((LivingEntityRenderState) humanoidMobRenderer.createRenderState()), hm.rightArm, sleeveVisible, hm);
                        } else if (enumHandSide == HumanoidArm.LEFT) {
                            submitArmPart(poseStack, nodeCollector, packedLight, humanoidMobRenderer.getTextureLocation((LivingEntityRenderState) humanoidMobRenderer.createRenderState()), hm.leftArm, sleeveVisible, hm);
                        }
                        // Cancelling stops the hooked method, so the player's own arm is not drawn
                        // as well.
                        ci.cancel();
                    }

                }
            }
        }
    }
}
