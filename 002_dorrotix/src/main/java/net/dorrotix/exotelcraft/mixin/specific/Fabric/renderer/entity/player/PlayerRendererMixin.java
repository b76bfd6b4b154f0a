/*
 * Hooks the avatar renderer in two places. At the end of construction it adds an ElytraLayer,
 * built from the renderer context's model set and equipment renderer. At the start of right-hand
 * and left-hand rendering it passes every argument, the arm side, the entity render dispatcher and
 * the cancellable callback to ArmRenderHook.renderArmOverride. That hook can then decide whether
 * the vanilla arm is drawn.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dorrotix.exotelcraft.ArmRenderHook;
import net.dorrotix.exotelcraft.ElytraLayer;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AvatarRenderer.class,priority = 1)
public abstract class PlayerRendererMixin extends LivingEntityRenderer<AbstractClientPlayer, AvatarRenderState, PlayerModel> {
    /**
     * This constructor exists only so the class can extend LivingEntityRenderer. The target's own
     * constructor is the one that builds the renderer.
     */
    public PlayerRendererMixin(EntityRendererProvider.Context context, PlayerModel model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /**
     * Injecting at TAIL adds the layer after the target constructor has finished, so it is placed
     * after the layers the renderer adds itself.
     */
    @Inject(method = "<init>",at = @At("TAIL"))
    public void initMixin(EntityRendererProvider.Context context, boolean slim, CallbackInfo ci) {
        addLayer(new ElytraLayer<>(this, context.getModelSet(), context.getEquipmentRenderer()));
    }

    @Inject(method = "renderRightHand",at = @At("HEAD"), cancellable = true)
    public void renderRightHandMixin(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int i, Identifier identifier, boolean bl, CallbackInfo ci) {
        // Passing ci lets the hook cancel vanilla drawing of the right arm. HumanoidArm.RIGHT
        // tells the hook which side it is handling.
        ArmRenderHook.renderArmOverride(poseStack, submitNodeCollector, i, identifier, bl, HumanoidArm.RIGHT,entityRenderDispatcher,ci);
    }

    @Inject(method = "renderLeftHand",at = @At("HEAD"), cancellable = true)
    public void renderLeftHandMixin(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int i, Identifier identifier, boolean bl, CallbackInfo ci) {
        // Mirrors the right-hand hook, passing HumanoidArm.LEFT instead.
        ArmRenderHook.renderArmOverride(poseStack, submitNodeCollector, i, identifier, bl, HumanoidArm.LEFT,entityRenderDispatcher,ci);
    }
}
