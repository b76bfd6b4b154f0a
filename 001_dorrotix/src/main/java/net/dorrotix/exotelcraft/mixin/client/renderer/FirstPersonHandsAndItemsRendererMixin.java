/*
 * Draws a glow from ArmGlowRenderer on first-person arms while the local player has the
 * blazePowder advancement active, checked through PlayerExtensions on each call. One hook runs at
 * the tail of the bare-arm render. Two hooks run just before the first and second item submit
 * calls in submitArmWithItem. The item hooks wrap their transform in a push/pop pair, so the item
 * drawn right after still gets the untouched pose.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.dorrotix.exotelcraft.ArmGlowRenderer;
import net.dorrotix.exotelcraft.ExoAdvancements;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonHandsAndItemsRenderer.class)
public class FirstPersonHandsAndItemsRendererMixin {

    /**
     * Shadowed client, used only to reach the local player for the advancement check.
     */
    @Shadow @Final private Minecraft minecraft;

    @Inject(
            method = "renderPlayerArm",
            at = @At("TAIL")
    )
    void renderPlayerArmMixin(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int i, float f, float g, HumanoidArm humanoidArm, PlayerRenderState playerRenderState, CallbackInfo ci){
        // Runs after vanilla has drawn the arm; the offset and the 90-degree turn about X move the
        // glow relative to the arm pose that vanilla left on the stack.
        poseStack.translate(-0.4f, 0.7f, 0.1f);
        poseStack.rotateDegrees(Axis.XP, 90.0f);
        if (((PlayerExtensions)minecraft.player).isActive(ExoAdvancements.blazePowder)) ArmGlowRenderer.render(0.7F, poseStack, submitNodeCollector);
    }

    /**
     * Ordinal 0 targets the first ItemStackRenderState.submit call, and shifting BEFORE puts the
     * glow in the same pose the item is about to use; the parameter list must match the target
     * method's for injection to apply.
     */
    @Inject(
            method = "submitArmWithItem",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/item/ItemStackRenderState;submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;III)V", ordinal = 0, shift = At.Shift.BEFORE)
    )
    void renderArmWithItemMixin1(PlayerRenderState playerRenderState, FirstPersonHandsAndItemsRenderState firstPersonHandsAndItemsRenderState, float h, float i, InteractionHand interactionHand, float j, ItemStack itemStack, float ampinshit, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int k, CallbackInfo ci){
        if (((PlayerExtensions)minecraft.player).isActive(ExoAdvancements.blazePowder)){
            // Push and pop keep the translate and rotate local, so the following item submit sees
            // the original matrix.
            poseStack.pushPose();
            poseStack.translate(0.1f, -0.2f, 0.2f);
            poseStack.rotateDegrees(Axis.XP, 90.0f);
            ArmGlowRenderer.render(0.7F, poseStack, submitNodeCollector);
            poseStack.popPose();
        }
    }

    /**
     * Ordinal 1 is the second submit call in the same method, so whichever call draws the item,
     * the glow goes with it; the body is identical to the hook above.
     */
    @Inject(
            method = "submitArmWithItem",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/item/ItemStackRenderState;submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;III)V", ordinal = 1, shift = At.Shift.BEFORE)
    )
    void renderArmWithItemMixin2(PlayerRenderState playerRenderState, FirstPersonHandsAndItemsRenderState firstPersonHandsAndItemsRenderState, float h, float i, InteractionHand interactionHand, float j, ItemStack itemStack, float ampinshit, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int k, CallbackInfo ci){
        if (((PlayerExtensions)minecraft.player).isActive(ExoAdvancements.blazePowder)){
            poseStack.pushPose();
            poseStack.translate(0.1f, -0.2f, 0.2f);
            poseStack.rotateDegrees(Axis.XP, 90.0f);
            ArmGlowRenderer.render(0.7F, poseStack, submitNodeCollector);
            poseStack.popPose();
        }
    }
}
