/*
 * Takes over the submit step of living-entity renderers when any of several mod modes or per-state
 * flags is on. It repeats vanilla's pose setup and adds a gold texture, a colour-cycling tint for
 * one name, a tinted player body and a flattened transform. It also registers an OverlayLayer on
 * each renderer, swaps textures for potato variants in getRenderType, and copies gold, player and
 * transform data into the render state after extraction. The camera values used for flattening
 * arrive through applyRenderOffset. They are stored per renderer, not per entity, so they must be
 * set before submit for the entity being drawn.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.OverlayLayer;
import net.dorrotix.exotelcraft.ModMarker;
import net.dorrotix.exotelcraft.RenderStateFactory;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.ToggleableLabelled;
import net.dorrotix.exotelcraft.ToggleableHolder;
import net.minecraft.client.color.ColorLerper;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LivingEntityRenderer.class, priority = 1)
public abstract class LivingEntityRendererMixin<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M>, RenderStateFactory, ModMarker {
    @Shadow protected M model;

    @Shadow @Final protected final List<RenderLayer<S, M>> layers = Lists.newArrayList();

    @Shadow protected abstract @Nullable RenderType getRenderType(S livingEntityRenderState, boolean bl, boolean bl2, boolean bl3);

    @Shadow protected abstract void setupRotations(S livingEntityRenderState, PoseStack poseStack, float f, float g);

    @Shadow protected abstract void scale(S livingEntityRenderState, PoseStack poseStack);

    @Shadow protected abstract boolean isBodyVisible(S livingEntityRenderState);

    @Shadow protected abstract float getWhiteOverlayProgress(S livingEntityRenderState);

    @Shadow protected abstract int getModelTint(S livingEntityRenderState);

    @Shadow protected abstract boolean shouldRenderLayers(S livingEntityRenderState);

    @Shadow
    public abstract Identifier getTextureLocation(S livingEntityRenderState);

    @Shadow public abstract M getModel();

    @Shadow
    protected abstract boolean addLayer(RenderLayer<S, M> renderLayer);

    /**
     * Texture used instead of the entity's own when the state's visible flag, copied from isGold,
     * is on.
     */
    @Unique
    private static final Identifier goldTexture = Identifier.withDefaultNamespace("textures/block/gold_block.png");
    /**
     * This mixin instance cast to the target class, so OverlayLayer receives the real renderer.
     */
    @Unique
    private final LivingEntityRenderer<T, S, M> self = (LivingEntityRenderer<T, S, M>) (Object) this;


    protected LivingEntityRendererMixin(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Runs at the end of the constructor, after the layers vanilla adds there. Subclass
     * constructors finish later, so their layers come after this one in the list.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(EntityRendererProvider.Context context, M model, float shadowRadius, CallbackInfo ci) {
        addLayer(new OverlayLayer<>(self));
    }


    /**
     * These camera values are shared by every entity this renderer draws. localPlayer turns the
     * flattened transform off.
     */
    @Unique
    private double lastX;
    @Unique
    private double lastZ;
    @Unique
    private boolean localPlayer;

    @Override
    public void applyRenderOffset(double lastX, double lastZ, boolean localPlayer) {
        this.lastX = lastX;
        this.lastZ = lastZ;
        this.localPlayer=localPlayer;
    }
    /**
     * Replaces vanilla submit entirely when the condition holds. Otherwise it returns without
     * cancelling and vanilla runs. The condition holds when any of these is on: solidEntry,
     * shareware mode, high contrast, towerEntry, or the state's gold flag. It also holds when
     * hollowEntry is on and the entity is a player.
     */
    @Inject(method = "submit(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/CameraRenderState;)V", at = @At("HEAD"), cancellable = true)
    public void render(S livingEntityRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState, CallbackInfo ci) {
        ToggleableHolder livingEntityRenderStateMore = (ToggleableHolder) livingEntityRenderState;
        if ((ModRegistry.solidEntry.isEnabled() || ExotelMod.getInstance().sharewareMode|| ExotelMod.getInstance().config.getHighContrast().get() || ModRegistry.towerEntry.isEnabled() || livingEntityRenderStateMore.isVisible())||(ModRegistry.hollowEntry.isEnabled() && livingEntityRenderStateMore.isActive())) {
            // Matched by popPose before super.submit, so later submissions see the caller's pose.
            poseStack.pushPose();

            // Sleeping entities shift against the bed direction by eye height minus 0.1. For
            // example, a bed facing north (step z -1) with eye height 0.3 moves the entity by +0.2
            // in z.
            if (livingEntityRenderState.hasPose(Pose.SLEEPING)) {
                Direction direction = livingEntityRenderState.bedOrientation;
                if (direction != null) {
                    float f = livingEntityRenderState.eyeHeight - 0.1F;
                    poseStack.translate((-direction.getStepX() * f), 0.0F, (-direction.getStepZ() * f));
                }
            }

            float h = livingEntityRenderState.scale;
            poseStack.scale(h, h, h);
            // In shareware or high-contrast mode the yaw given to setupRotations is 0. The body
            // rotation then reaches the pose only through setupSharewareTransform, and not at all
            // for the local player.
            if (ExotelMod.getInstance().sharewareMode||ExotelMod.getInstance().config.getHighContrast().get()) {
                this.setupRotations(livingEntityRenderState, poseStack, 0F, h);
            }else
            this.setupRotations(livingEntityRenderState, poseStack, livingEntityRenderState.bodyRot, h);
            // Applies the same flip, per-renderer scale and -1.501 offset that vanilla uses before
            // drawing the model.
            poseStack.scale(-1.0F, -1.0F, 1.0F);
            this.scale(livingEntityRenderState, poseStack);
            poseStack.translate(0.0F, -1.501F, 0.0F);
            // Skipped for the local player, so that model is not flattened.
            if ((ExotelMod.getInstance().sharewareMode||ExotelMod.getInstance().config.getHighContrast().get())&&!this.localPlayer) {
                this.setupSharewareTransform(this.lastX,this.lastZ, livingEntityRenderState.bodyRot, poseStack);
            }
            boolean bl = this.isBodyVisible(livingEntityRenderState);
            // && binds before ||. bl2 is true for a player while solidEntry is on, or for an
            // entity whose body is hidden but not invisible to this player.
            boolean bl2 = livingEntityRenderStateMore.isActive() && ModRegistry.solidEntry.isEnabled() || !bl && !livingEntityRenderState.isInvisibleToPlayer;
            // Goes through getRenderTypeSpecial so gold states get the gold texture. Other states
            // use vanilla getRenderType, which getRenderTypeMixin intercepts.
            RenderType renderType = getRenderTypeSpecial(livingEntityRenderState, bl, bl2, livingEntityRenderState.appearsGlowing());
            if (renderType != null) {
                int i = LivingEntityRenderer.getOverlayCoords(livingEntityRenderState, this.getWhiteOverlayProgress(livingEntityRenderState));
                int n;


                // With towerEntry on and a label of exactly jeb_ (formatting not stripped), n
                // cycles with ageInTicks through ColorLerper's sheep colours. Otherwise n is -1,
                // which leaves ARGB.multiply unchanged, so only that case changes the colour.
                if (ModRegistry.towerEntry.isEnabled() && ((ToggleableLabelled)  livingEntityRenderState).getLabel() != null && "jeb_".equals(((ToggleableLabelled) livingEntityRenderState).getLabel().getString())) {
                    n = ColorLerper.getLerpedColor(ColorLerper.Type.SHEEP, livingEntityRenderState.ageInTicks);
                }else{
                    n = -1;
                }

                // Players skip the n tint. Their colour is only the bl2 factor times the model
                // tint.
                if(livingEntityRenderStateMore.isActive()){
                    // The constant 654311423 replaces -1 when bl2 is true.
                    int color = ARGB.multiply(bl2 ? 654311423 : -1, this.getModelTint(livingEntityRenderState));
                    submitNodeCollector.submitModel(
                            model,
                            livingEntityRenderState,
                            poseStack,
                            renderType,
                            livingEntityRenderState.lightCoords,
                            i,
                            color, null,
                            livingEntityRenderState.outlineColor,
                            null
                    );
                }else{
                    submitNodeCollector.submitModel(
                            model,
                            livingEntityRenderState,
                            poseStack,
                            renderType,
                            livingEntityRenderState.lightCoords,
                            i,
                            ARGB.multiply(n, ARGB.multiply(bl2 ? 654311423 : -1, this.getModelTint(livingEntityRenderState))), null,
                            livingEntityRenderState.outlineColor,
                            null
                    );
                }
            }

            // Layers, including the OverlayLayer added in onInit, submit with the same pose stack,
            // so they share the body's transforms.
            if (this.shouldRenderLayers(livingEntityRenderState)) {

                // Sets up animation here only for non-gold states, before the layers submit in
                // list order.
                if(!livingEntityRenderStateMore.isVisible()) this.getModel().setupAnim(livingEntityRenderState);

                for (RenderLayer<S, M> renderLayer : this.layers) {
                    renderLayer.submit(
                            poseStack,
                            submitNodeCollector,
                            livingEntityRenderState.lightCoords,
                            livingEntityRenderState,
                            livingEntityRenderState.yRot,
                            livingEntityRenderState.xRot
                    );
                }
            }

            poseStack.popPose();
            // super.submit runs EntityRenderer's part of submission. ci.cancel then stops
            // vanilla's own LivingEntityRenderer submit from running as well.
            super.submit(livingEntityRenderState, poseStack, submitNodeCollector, cameraRenderState);
            ci.cancel();
        }
    }


    @Unique
    public void setupSharewareTransform(double camX,double camZ,float yaw, PoseStack matrixStack) {
        double rotY = (Math.atan2(camZ, camX) / Math.PI * 180.0);
        double rot = yaw - rotY;

        rot= 45*Math.floor(rot/45);

        matrixStack.mulPose(Axis.YP.rotationDegrees((float) rotY));
        matrixStack.scale(0.02F,1,1);
        matrixStack.mulPose(Axis.YP.rotationDegrees((float) rot));
    }
    @Unique
    protected @org.jetbrains.annotations.Nullable RenderType getRenderTypeSpecial(S livingEntityRenderState, boolean bl, boolean bl2, boolean bl3) {
        ToggleableHolder livingEntityRenderStateMore = (ToggleableHolder) livingEntityRenderState;
        if(livingEntityRenderStateMore.isVisible()) {
            return model.renderType(goldTexture);
        }else
        return getRenderType(livingEntityRenderState, bl, bl2, bl3);
    }

    /**
     * Cancels vanilla getRenderType on every call and chooses the type itself. Translucent wins
     * first, then the model's own type when the body is visible, then an outline type when
     * glowing. Otherwise it returns null, and submit then skips the body.
     */
    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    protected void getRenderTypeMixin(S livingEntity, boolean bodyVisible, boolean translucent, boolean glowing, CallbackInfoReturnable<RenderType> callbackInfoReturnable) {
        Identifier resourceLocation = this.getTextureLocation(livingEntity);
        ToggleableLabelled entityRenderStateMore = (ToggleableLabelled) livingEntity;
        // Both flags come from EntityRendererMixin's extraction: hasPotatoVariant and isPotato.
        if(entityRenderStateMore.isHighlighted() && entityRenderStateMore.isSelected()) resourceLocation=potatoify(resourceLocation);
        if (translucent) {
            callbackInfoReturnable.setReturnValue(RenderTypes.itemEntityTranslucentCull(resourceLocation));
        } else if (bodyVisible) {
            callbackInfoReturnable.setReturnValue(this.model.renderType(resourceLocation));
        } else if (glowing) {
            callbackInfoReturnable.setReturnValue(RenderTypes.outline(resourceLocation));
        } else {
            callbackInfoReturnable.setReturnValue(null);
        }
    }
    @Unique
    private static Identifier potatoify(Identifier resourceLocation){
        return resourceLocation.withPath(string -> {
            if(string.contains("pig.png")) return "textures/entity/pig/pig_potato.png";
            if(string.contains("cow")) return "textures/entity/cow/cow_potato.png";
            if(string.contains("chicken")) return "textures/entity/chicken/chicken_potato.png";
            return string.replaceFirst(".png$", "_potato.png");
        });
    }

    /**
     * Runs after vanilla extraction. isGold feeds the visible flag, the Player check feeds the
     * active flag, and the entity's transform is stored as the owner.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
    public void extractRenderState(T livingEntity, S livingEntityRenderState, float f, CallbackInfo callbackInfo) {
        TransformableEntity livingEntityMore = (TransformableEntity) livingEntity;
        ToggleableHolder livingEntityRenderStateMore = (ToggleableHolder) livingEntityRenderState;
        livingEntityRenderStateMore.setVisible(livingEntityMore.isGold());
        livingEntityRenderStateMore.setActive(livingEntity instanceof Player);
        livingEntityRenderStateMore.setOwner(((TransformableEntity) livingEntity).getTransform());
    }
}
