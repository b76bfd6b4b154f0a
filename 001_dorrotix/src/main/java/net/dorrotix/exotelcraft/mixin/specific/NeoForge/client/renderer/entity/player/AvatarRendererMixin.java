/*
 * Extends the player avatar renderer: each AvatarRenderer built gets an extra ElytraLayer, and
 * first-person right and left hand rendering is first offered to ArmRenderHook, which receives the
 * callback and so can cancel the vanilla arm drawing. Extending LivingEntityRenderer lets addLayer
 * and the entityRenderDispatcher field resolve against the renderer this is mixed into.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.client.renderer.entity.player;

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
public abstract class AvatarRendererMixin extends LivingEntityRenderer<AbstractClientPlayer, AvatarRenderState, PlayerModel> {



    /**
     * Only lets the abstract class compile against its LivingEntityRenderer superclass; the
     * behaviour lives in the injected methods.
     */
    public AvatarRendererMixin(EntityRendererProvider.Context context, PlayerModel model, float f) {
        super(context, model, f);
    }

    /**
     * Runs at the end of the AvatarRenderer constructor, so the elytra layer is added after the
     * layers that constructor registers.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void initMixin(EntityRendererProvider.Context context, boolean bl, CallbackInfo ci) {
        this.addLayer(new ElytraLayer<>(this, context.getModelSet(), context.getEquipmentRenderer()));
    }

    /**
     * Injected at HEAD and cancellable; passing info lets ArmRenderHook stop the rest of
     * renderRightHand. Both hand hooks forward the same arguments and differ only in the
     * HumanoidArm given.
     */
    @Inject(method = "renderRightHand", at = @At("HEAD"), cancellable = true)
    public void renderRightHandMixin(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int i, Identifier identifier, boolean bl, CallbackInfo info) {
        ArmRenderHook.renderArmOverride(poseStack, submitNodeCollector, i, identifier, bl, HumanoidArm.RIGHT, entityRenderDispatcher, info);
    }

    @Inject(method = "renderLeftHand", at = @At("HEAD"), cancellable = true)
    public void renderLeftHandMixin(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int i, Identifier identifier, boolean bl, CallbackInfo info) {
        ArmRenderHook.renderArmOverride(poseStack, submitNodeCollector, i, identifier, bl, HumanoidArm.LEFT, entityRenderDispatcher, info);
    }
}
