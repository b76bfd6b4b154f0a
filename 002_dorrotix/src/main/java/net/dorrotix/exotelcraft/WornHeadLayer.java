/*
 * Render layer that draws whatever an entity wears on its head on top of a quadruped-style model.
 * Each submit moves the pose stack through the model's root and head parts. It then either draws a
 * skull block model, taken from custom or vanilla sources by the worn head type, or draws the head
 * item, and restores the stack afterwards. Skull models are built lazily and cached per skull
 * type, and player skulls with a profile take their texture from the shared skin cache. A
 * Transforms record adjusts offsets and horizontal scale for each entity.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Function;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.object.skull.SkullModelBase;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Util;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.block.SkullBlock;

public class WornHeadLayer<S extends LivingEntityRenderState, M extends ExotelQuadrupedModel> extends RenderLayer<S, M> {
    private final Transforms transforms;
    private static final float headScale = 0.625F;
    /**
     * Memoized per skull type, so each custom model is built on first use and reused afterwards.
     */
    private Function<SkullBlock.Type, SkullModelBase> customSkullModels;
    private final Function<SkullBlock.Type, SkullModelBase> vanillaSkullModels;
    private static final float pivotScale = 1.1875F;
    private final PlayerSkinRenderCache skinRenderCache;

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, S renderState, float yRot, float xRot) {
        // Nothing is pushed when there is neither a head item nor a worn head type, which keeps
        // the pose stack balanced.
        if (!renderState.headItem.isEmpty() || renderState.wornHeadType != null) {
            poseStack.pushPose();
            // The horizontal scale widens or narrows the attachment on x and z only; height is
            // untouched.
            poseStack.scale(this.transforms.horizontalScale(), 1.0F, this.transforms.horizontalScale());
            M m = this.getParentModel();
            // Root first, then head, so the attachment follows the head part's pivot and rotation
            // on top of the whole model's transform.
            m.root().translateAndRotate(poseStack);
            m.getHead().translateAndRotate(poseStack);
            poseStack.translate(0.0F, 0.2F, -0.2F);
            if (renderState.wornHeadType != null) {
                // Only the CUSTOM head type goes through CustomSkullRenderer and the custom model
                // cache; every other skull type uses the vanilla renderer and models.
                if (renderState.wornHeadType == HeadWearTypes.Types.CUSTOM) {
                    poseStack.translate(0.0F, this.transforms.skullYOffset, 0.0F);
                    // The negative y and z scale flips the model into entity space, and the
                    // following half-block shift centres the block-sized skull on the head before
                    // it is drawn.
                    poseStack.scale(1.1875F, -1.1875F, -1.1875F);
                    poseStack.translate(-0.5D, 0.0D, -0.5D);
                    SkullBlock.Type customType = renderState.wornHeadType;
                    SkullModelBase customModel = this.customSkullModels.apply(customType);
                    RenderType customRenderType = this.getCustomSkullRenderType(renderState, customType);
                    CustomSkullRenderer.submitSkull(null, 180.0F, renderState.wornHeadAnimationPos, poseStack, nodeCollector, packedLight, customModel, customRenderType, renderState.outlineColor, null);
                } else {
                    poseStack.translate(0.0F, this.transforms.skullYOffset, 0.0F);
                    poseStack.scale(1.1875F, -1.1875F, -1.1875F);
                    poseStack.translate(-0.5D, 0.0D, -0.5D);
                    SkullBlock.Type skullType = renderState.wornHeadType;
                    SkullModelBase skullModel = this.vanillaSkullModels.apply(skullType);
                    RenderType skullRenderType = this.getVanillaSkullRenderType(renderState, skullType);
                    SkullBlockRenderer.submitSkull(null, 180.0F, renderState.wornHeadAnimationPos, poseStack, nodeCollector, packedLight, skullModel, skullRenderType, renderState.outlineColor, null);
                }
            } else {
                // Item heads skip the skull transforms and use yOffset instead of skullYOffset.
                applyHeadTransform(poseStack, this.transforms);
                renderState.headItem.submit(poseStack, nodeCollector, packedLight, OverlayTexture.NO_OVERLAY, renderState.outlineColor);
            }

            // Pops the pose pushed above, so later layers see the stack unchanged.
            poseStack.popPose();
        }
    }

    /**
     * Player skulls with a profile use that profile's skin render type from the cache; every other
     * case gets the default render type for the skull type with no profile.
     */
    private RenderType getCustomSkullRenderType(LivingEntityRenderState renderState, SkullBlock.Type skullType) {
        if (skullType == SkullBlock.Types.PLAYER && renderState.wornHeadProfile != null) {
            return this.skinRenderCache.getOrDefault(renderState.wornHeadProfile).renderType();
        } else {
            return CustomSkullRenderer.getSkullRenderType(skullType, (ResolvableProfile)null);
        }
    }

    /**
     * With DEFAULT transforms this moves 0.25 units along negative y, turns 180 degrees about Y
     * and scales by 0.625 with y and z mirrored; yOffset changes only the first step.
     */
    public static void applyHeadTransform(PoseStack poseStack, Transforms transforms) {
        poseStack.translate(0.0F, -0.25F + transforms.yOffset, 0.0F);
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        poseStack.scale(0.625F, -0.625F, -0.625F);
    }

    /**
     * Same rule as getCustomSkullRenderType, but the fallback comes from the vanilla skull
     * renderer.
     */
    private RenderType getVanillaSkullRenderType(LivingEntityRenderState renderState, SkullBlock.Type skullType) {
        if (skullType == SkullBlock.Types.PLAYER && renderState.wornHeadProfile != null) {
            return this.skinRenderCache.getOrDefault(renderState.wornHeadProfile).renderType();
        } else {
            return SkullBlockRenderer.getSkullRenderType(skullType, (ResolvableProfile)null);
        }
    }

    public WornHeadLayer(RenderLayerParent<S, M> renderer, EntityModelSet modelSet, PlayerSkinRenderCache skinRenderCache, Transforms transforms) {
        super(renderer);
        this.transforms = transforms;
        this.vanillaSkullModels = Util.memoize((type) -> {
            return SkullBlockRenderer.createModel(modelSet, type);
        });
        this.customSkullModels = Util.memoize((type) -> {
            return CustomSkullRenderer.createModelExotelcraft(modelSet, type);
        });
        this.skinRenderCache = skinRenderCache;
    }

    public WornHeadLayer(RenderLayerParent<S, M> renderer, EntityModelSet modelSet, PlayerSkinRenderCache skinRenderCache) {
        this(renderer, modelSet, skinRenderCache, WornHeadLayer.Transforms.DEFAULT);
    }

    /**
     * yOffset applies to item heads, skullYOffset to skull heads, and horizontalScale to x and z
     * for both; DEFAULT has zero offsets and a scale of 1, so positions and sizes stay as the
     * model places them.
     */
    public static record Transforms(float yOffset, float skullYOffset, float horizontalScale) {
        public static final Transforms DEFAULT = new Transforms(0.0F, 0.0F, 1.0F);
    }
}
