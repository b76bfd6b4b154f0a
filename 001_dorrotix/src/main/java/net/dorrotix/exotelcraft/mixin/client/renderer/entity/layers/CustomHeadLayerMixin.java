/*
 * Takes over the head-wear pass of CustomHeadLayer so that worn skulls are built and drawn through
 * ModSkullBlockRenderer. A hook at the end of the constructor stores a memoized lookup from skull
 * type to head model, and the submit hook reads it whenever the state carries a worn head type.
 * Otherwise a non-empty head item is submitted at the head position. After either branch the
 * original submit is cancelled; when the head item is empty and the worn type is null or not
 * CUSTOM, the original code runs instead.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.dorrotix.exotelcraft.HeadWearTypes;
import net.dorrotix.exotelcraft.ModSkullBlockRenderer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.object.skull.SkullModelBase;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.SkullBlock;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({CustomHeadLayer.class})
public abstract class CustomHeadLayerMixin<S extends LivingEntityRenderState, M extends EntityModel<S> & HeadedModel> extends RenderLayer<S, M> {
    @Shadow @Final
    private CustomHeadLayer.Transforms transforms;

    // Filled in by the constructor hook, so it is null until the target constructor has finished.
    @Unique
    private Function<SkullBlock.Type, SkullModelBase> skullModelsExotelcraft;

    @Shadow
    public static void translateToHead(PoseStack poseStack, CustomHeadLayer.Transforms transforms) {
    }

    public CustomHeadLayerMixin(RenderLayerParent<S, M> parent) {
        super(parent);
    }

    // Injected at TAIL so the model set from the constructor arguments is available and the
    // shadowed fields are already assigned.
    @Inject(method = "<init>(Lnet/minecraft/client/renderer/entity/RenderLayerParent;Lnet/minecraft/client/model/geom/EntityModelSet;Lnet/minecraft/client/renderer/PlayerSkinRenderCache;Lnet/minecraft/client/renderer/entity/layers/CustomHeadLayer$Transforms;)V",at = @At("TAIL"))
    public void CustomHeadLayer(RenderLayerParent<S, M> parent, EntityModelSet modelSet, PlayerSkinRenderCache skinCache, CustomHeadLayer.Transforms transforms, CallbackInfo ci) {
        // Util.memoize caches per skull type, so createHeadModel runs once per type for this layer
        // instance and later frames reuse the same model.
        skullModelsExotelcraft = Util.memoize(type -> ModSkullBlockRenderer.createHeadModel(modelSet, type));
    }

    @Inject(method = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;FF)V",at = @At("HEAD"),cancellable = true)
    public void render(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot, CallbackInfo ci) {
        // Example: an empty head item with wornHeadType CUSTOM enters here, and so does a
        // non-empty item with any worn type; an empty item with a non-CUSTOM worn type falls
        // through to the original method.
        if (!state.headItem.isEmpty() || (state.wornHeadType != null && state.wornHeadType == HeadWearTypes.Types.CUSTOM)) {
            poseStack.pushPose();
            // Only x and z take the horizontal scale; height stays 1, so narrow or wide heads keep
            // their vertical size.
            poseStack.scale(this.transforms.horizontalScale(), 1.0F, this.transforms.horizontalScale());
            M parentModel = this.getParentModel();
            parentModel.root().translateAndRotate(poseStack);
            parentModel.translateToHead(poseStack);
            // A worn head type takes precedence over the head item, so a state with both draws
            // only the skull.
            if (state.wornHeadType != null) {
                poseStack.translate(0.0F, this.transforms.skullYOffset(), 0.0F);
                // The offset is applied before the uniform scale, so it is measured in unscaled
                // units.
                poseStack.scale(1.1875F, 1.1875F, 1.1875F);
                SkullBlock.Type skullType = state.wornHeadType;
                SkullModelBase skullModel = this.skullModelsExotelcraft.apply(skullType);
                RenderType renderType = ModSkullBlockRenderer.getRenderType(skullType, state.wornHeadProfile);
                ModSkullBlockRenderer.submitSkull(state.wornHeadAnimationPos, poseStack, collector, packedLight, skullModel, renderType, state.outlineColor, null);
            } else {
                // The item branch uses the shadowed static helper for placement, while the skull
                // branch above applies its own offset and scale instead.
                translateToHead(poseStack, this.transforms);
                state.headItem.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, state.outlineColor);
            }

            // Pop before cancelling so the pose stack is balanced for the layers that run after
            // this one.
            poseStack.popPose();
            ci.cancel();
        }
    }
}
