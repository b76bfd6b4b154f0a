/*
 * Extends the avatar renderer used for players. After construction it appends a wSe_ layer built
 * from the context's model set and equipment renderer. At the head of renderRightHand and
 * renderLeftHand it hands every argument, the arm, the entity render dispatcher and the callback
 * to jT_.hm__3. Both injections are cancellable and pass the callback on, so whether the normal
 * first-person hand drawing runs is left to jT_.hm__3.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dorrotix.exotelcraft.jT_;
import net.dorrotix.exotelcraft.wSe_;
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

@Mixin(value = AvatarRenderer.class, priority = 1)
public abstract class PlayerRendererMixin extends LivingEntityRenderer<AbstractClientPlayer, AvatarRenderState, PlayerModel> {
    /**
     * Needed only so this abstract subclass compiles against LivingEntityRenderer's constructor.
     */
    public PlayerRendererMixin(EntityRendererProvider.Context context, PlayerModel model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /**
     * Injecting at TAIL of the (Context, boolean) constructor runs after the constructor's own
     * work, so the new layer is appended after the layers it adds.
     */
    @Inject(at = @At("TAIL"), method = "<init>(Lnet/minecraft/client/renderer/entity/EntityRendererProvider$Context;Z)V")
    public void initMixin(EntityRendererProvider.Context context, boolean slim, CallbackInfo ci) {
        addLayer(new wSe_<>(this, context.getModelSet(), context.getEquipmentRenderer()));
    }

    @Inject(method = "renderRightHand(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/resources/Identifier;Z)V",
            at = @At("HEAD"), cancellable = true)
    public void renderRightHandMixin(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, Identifier skin, boolean flag, CallbackInfo ci) {
        // Passing HumanoidArm.RIGHT here and LEFT in the left-hand handler lets one helper serve
        // both hands with otherwise identical arguments.
        jT_.hm__3(poseStack, collector, packedLight, skin, flag, HumanoidArm.RIGHT, this.entityRenderDispatcher, ci);
    }
    @Inject(method = "renderLeftHand(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/resources/Identifier;Z)V",
            at = @At("HEAD"), cancellable = true)
    public void renderLeftHandMixin(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, Identifier skin, boolean flag, CallbackInfo ci) {
        jT_.hm__3(poseStack, collector, packedLight, skin, flag, HumanoidArm.LEFT, this.entityRenderDispatcher, ci);
    }
}
