/*
 * Draws chests that report gold status with a substitute material and their own model submission,
 * in place of the vanilla chest draw. The extract hook runs at the end of render-state extraction
 * and copies the block entity's gold flag onto the ChestRenderState through the Toggleable3
 * interface that ChestRenderStateMixin adds. The submit hook reads that flag at the head of
 * submission. When the flag is set, it submits the matching chest model itself and cancels the
 * vanilla body; when the flag is clear, it does nothing and the vanilla path runs. Extraction must
 * run before submission for the flag to be current.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.dorrotix.exotelcraft.Goldable;
import net.dorrotix.exotelcraft.ChestMaterials;
import net.dorrotix.exotelcraft.Toggleable3;
import net.minecraft.client.model.object.chest.ChestModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.MaterialSet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChestRenderer.class)
public abstract class ChestRendererMixin<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T, ChestRenderState> {

    @Shadow @Final private MaterialSet materials;

    @Shadow @Final private ChestModel doubleLeftModel;

    @Shadow @Final private ChestModel doubleRightModel;

    @Shadow @Final private ChestModel singleModel;

    @Inject(method = "extractRenderState(Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/client/renderer/blockentity/state/ChestRenderState;FLnet/minecraft/world/phys/Vec3;Lnet/minecraft/client/renderer/feature/ModelFeatureRenderer$CrumblingOverlay;)V", at = @At("TAIL"))
    public void extractRenderStateMixin(T chestBlockEntity, ChestRenderState chestRenderState, float f, Vec3 vec3, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay, CallbackInfo ci) {
        // Only block entities implementing Goldable write the flag; for any other chest the
        // state's flag is left as it was.
        if (chestBlockEntity instanceof Goldable goldable1) {
            // The cast holds because ChestRenderStateMixin makes ChestRenderState implement
            // Toggleable3.
            Toggleable3 toggled = (Toggleable3) chestRenderState;
            toggled.setToggled(goldable1.isGold());
        }
    }

    @Inject(method = "submit(Lnet/minecraft/client/renderer/blockentity/state/ChestRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/CameraRenderState;)V", at = @At("HEAD"), cancellable = true)
    public void submitMixin(ChestRenderState chestRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState, CallbackInfo ci) {
        Toggleable3 toggled = (Toggleable3) chestRenderState;
        if (toggled.isToggled()){
            poseStack.pushPose();
            // Translate to the block centre, rotate about Y by the negated facing angle, then
            // translate back, so the model turns in place rather than around the block corner.
            poseStack.translate(0.5F, 0.5F, 0.5F);
            poseStack.mulPose(Axis.YP.rotationDegrees(-chestRenderState.angle));
            poseStack.translate(-0.5F, -0.5F, -0.5F);
            float angle = chestRenderState.open;
            // Cubic ease-out of the lid: an open value of 0.5 becomes 1 - 0.5 = 0.5, then 1 -
            // 0.125 = 0.875, so the lid moves fast at first and slows near fully open; 0 stays 0
            // and 1 stays 1.
            angle = 1.0F - angle;
            angle = 1.0F - angle * angle * angle;
            Material material = ChestMaterials.resolve(chestRenderState, chestRenderState.material, chestRenderState.type);
            RenderType renderType = material.renderType(RenderTypes::entityCutout);
            TextureAtlasSprite textureAtlasSprite = this.materials.get(material);
            // Any type other than SINGLE and LEFT falls through to the right-half model.
            if (chestRenderState.type != ChestType.SINGLE) {
                if (chestRenderState.type == ChestType.LEFT) {
                    submitNodeCollector.submitModel(this.doubleLeftModel, angle, poseStack, renderType, chestRenderState.lightCoords, OverlayTexture.NO_OVERLAY, -1, textureAtlasSprite, 0, chestRenderState.breakProgress);
                } else {
                    submitNodeCollector.submitModel(this.doubleRightModel, angle, poseStack, renderType, chestRenderState.lightCoords, OverlayTexture.NO_OVERLAY, -1, textureAtlasSprite, 0, chestRenderState.breakProgress);
                }
            } else {
                submitNodeCollector.submitModel(this.singleModel, angle, poseStack, renderType, chestRenderState.lightCoords, OverlayTexture.NO_OVERLAY, -1, textureAtlasSprite, 0, chestRenderState.breakProgress);
            }

            // The pop balances the push before cancelling, leaving the caller's pose stack as it
            // was; cancelling stops the vanilla body from drawing the chest a second time.
            poseStack.popPose();
            ci.cancel();
        }
    }
}
