/*
 * Replaces the living-entity submit path whenever any of several mod modes or per-entity flags is
 * on. It rebuilds the pose-stack sequence, then picks a gold, potato, translucent or normal render
 * type and tint. Extraction copies gold, player and transform data into the render state.
 * getRenderType swaps in potato textures. The dispatcher mixin supplies the render X/Z and a
 * local-player flag through setXZandLocalPlayer, and submit reads them for a flattened,
 * snapped-rotation transform. Each living renderer also gets a PlayerOverlayLayer appended at
 * construction.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.dorrotix.exotelcraft.CowEntityAccess;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.LivingRendererExtension;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.PlayerOverlayLayer;
import net.dorrotix.exotelcraft.PotatoStateAccess;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.VariantRenderer;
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
import net.minecraft.client.renderer.state.level.CameraRenderState;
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
public abstract class LivingEntityRendererMixin<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements VariantRenderer, LivingRendererExtension, RenderLayerParent<S, M> {
    @Shadow @Nullable protected abstract RenderType getRenderType(S renderState, boolean bodyVisible, boolean translucent, boolean appearsGlowing);
    @Shadow protected abstract void setupRotations(S renderState, PoseStack poseStack, float bodyRot, float entityScale);
    @Shadow protected abstract void scale(S renderState, PoseStack poseStack);
    /**
     * Layers are submitted in list order after the body model, and the appended PlayerOverlayLayer
     * is among them.
     */
    @Shadow @Final protected final List<RenderLayer<S, M>> layers = Lists.newArrayList();
    @Shadow protected abstract boolean isBodyVisible(S renderState);
    @Shadow protected abstract float getWhiteOverlayProgress(S renderState);
    @Shadow protected abstract int getModelTint(S renderState);
    @Shadow protected abstract boolean shouldRenderLayers(S renderState);
    @Shadow public abstract Identifier getTextureLocation(S renderState);
    @Shadow public abstract M getModel();
    @Shadow protected abstract boolean addLayer(RenderLayer<S, M> layer);
    @Shadow protected M model;

    /**
     * Casting through Object lets this mixin pass itself as the LivingEntityRenderer it is merged
     * into, which the layer constructor needs.
     */
    @Unique private final LivingEntityRenderer<T, S, M> self = (LivingEntityRenderer<T, S, M>) (Object) this;

    /**
     * Exists only so the class compiles against EntityRenderer's constructor.
     */
    protected LivingEntityRendererMixin(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * When the render state is flagged gold, this texture replaces the entity's own in
     * getRenderTypeSpecial.
     */
    @Unique private static final Identifier GOLD_BLOCK = Identifier.withDefaultNamespace("textures/block/gold_block.png");

    /**
     * Injected at TAIL so the overlay layer is added after the layers the constructor sets up, and
     * is therefore submitted after them.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(EntityRendererProvider.Context context, M model, float f, CallbackInfo ci) {
        this.addLayer(new PlayerOverlayLayer<>(this.self));
    }

    /**
     * These fields are per renderer, not per entity. The dispatcher writes them just before each
     * submit, under the same shareware/high-contrast condition in which render reads them.
     */
    @Unique private double renderX;
    @Unique private double renderZ;
    @Unique private boolean isLocalPlayer;

    @Override
    public void setXZandLocalPlayer(double renderX, double renderZ, boolean isLocalPlayer) {
        this.renderX = renderX;
        this.renderZ = renderZ;
        this.isLocalPlayer = isLocalPlayer;
    }

    @Inject(method = "submit(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V", at = @At("HEAD"), cancellable = true)
    public void render(S livingEntityRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState, CallbackInfo ci) {
        CowEntityAccess access = (CowEntityAccess) livingEntityRenderState;
        // When none of these conditions holds, the method returns without cancelling and the
        // vanilla submit runs.
        if(ModRegistry.solidEntry.isEnabled() || ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get() || ModRegistry.towerEntry.isEnabled() || access.isGold() || (ModRegistry.hollowEntry.isEnabled() && access.isPlayer())) {
            // Every transform below sits between this push and the popPose before super.submit, so
            // the base submit sees the unmodified stack.
            poseStack.pushPose();
            Direction direction = livingEntityRenderState.bedOrientation;
            // A sleeping entity is shifted opposite its bed direction by eyeHeight minus 0.1. For
            // example, eyeHeight 0.6 with EAST (stepX 1) moves X by -0.5.
            if (livingEntityRenderState.hasPose(Pose.SLEEPING) && direction != null) {
                float f = livingEntityRenderState.eyeHeight - 0.1F;
                poseStack.translate(-direction.getStepX() * f, 0.0F, -direction.getStepZ() * f);
            }

            float scale = livingEntityRenderState.scale;
            poseStack.scale(scale, scale, scale);
            // In shareware or high-contrast mode the body rotation is passed as 0, and
            // setupSharewareTransform applies bodyRot itself further down.
            if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get()) setupRotations(livingEntityRenderState, poseStack, 0, scale);
            else setupRotations(livingEntityRenderState, poseStack, livingEntityRenderState.bodyRot, scale);
            // The flip, per-type scale and 1.501 lift come after the rotations, so they act in the
            // rotated frame.
            poseStack.scale(-1.0F, -1.0F, 1.0F);
            this.scale(livingEntityRenderState, poseStack);
            poseStack.translate(0.0F, -1.501F, 0.0F);
            // The local player is never flattened, and neither is any renderer whose last
            // setXZandLocalPlayer call set the flag.
            if((ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get()) && !this.isLocalPlayer) setupSharewareTransform(this.renderX, this.renderZ, livingEntityRenderState.bodyRot, poseStack);
            boolean isBodyVisible = this.isBodyVisible(livingEntityRenderState);
            // An entity is hollow when it is a player while solid mode is on, or when its body is
            // not visible yet it is not invisible to the viewing player.
            boolean hollow = (access.isPlayer() && ModRegistry.solidEntry.isEnabled()) || (!isBodyVisible && !livingEntityRenderState.isInvisibleToPlayer);
            // hollow goes in as the translucent argument, so a hollow entity gets
            // entityTranslucentCull unless it is gold.
            RenderType renderType = this.getRenderTypeSpecial(livingEntityRenderState, isBodyVisible, hollow, livingEntityRenderState.appearsGlowing());
            if (renderType != null) {
                // The overlay coordinates combine the hurt state with the white-flash progress.
                int j = LivingEntityRenderer.getOverlayCoords(livingEntityRenderState, this.getWhiteOverlayProgress(livingEntityRenderState));
                int color = -1;
                // A rainbow colour is used only in tower mode for a non-player whose custom name
                // is "jeb_". Otherwise the colour stays -1, opaque white.
                if(ModRegistry.towerEntry.isEnabled() && ((PotatoStateAccess)livingEntityRenderState).getCustomName() != null && "jeb_".equals(((PotatoStateAccess)livingEntityRenderState).getCustomName().getString())) color = ColorLerper.getLerpedColor(ColorLerper.Type.SHEEP, livingEntityRenderState.ageInTicks);
                if(access.isPlayer()) {
                    // A hollow player uses the fixed constant colour instead of -1, which is then
                    // multiplied by the model tint. The jeb colour above is not applied to
                    // players.
                    int color2 = hollow ? 654311423 : -1;
                    color2 = ARGB.multiply(color2, this.getModelTint(livingEntityRenderState));
                    submitNodeCollector.submitModel(this.model, livingEntityRenderState, poseStack, renderType, livingEntityRenderState.lightCoords, j, color2, null, livingEntityRenderState.outlineColor);
                } else submitNodeCollector.submitModel(this.model, livingEntityRenderState, poseStack, renderType, livingEntityRenderState.lightCoords, j, ARGB.multiply(color, ARGB.multiply(hollow ? 654311423 : -1, this.getModelTint(livingEntityRenderState))), null, livingEntityRenderState.outlineColor);
            }

            if (this.shouldRenderLayers(livingEntityRenderState)) {
                // Gold entities skip setupAnim before their layers are submitted.
                if(!access.isGold()) getModel().setupAnim(livingEntityRenderState);
                for(RenderLayer<S, M> renderLayer : this.layers) {
                    renderLayer.submit(poseStack, submitNodeCollector, livingEntityRenderState.lightCoords, livingEntityRenderState, livingEntityRenderState.yRot, livingEntityRenderState.xRot);
                }
            }

            poseStack.popPose();

            // The base EntityRenderer submit still runs after the pop. Cancelling then stops the
            // LivingEntityRenderer body from drawing the entity a second time.
            super.submit(livingEntityRenderState, poseStack, submitNodeCollector, cameraRenderState);
            ci.cancel();
        }
    }

    @Unique
    public void setupSharewareTransform(double camX, double camZ, float bodyRotation, PoseStack poseStack) {
        // prevent is the heading of the render offset in degrees. prevent2 snaps body yaw relative
        // to it down to 45-degree steps. For example, camX 0 and camZ 5 give prevent 90;
        // bodyRotation 200 gives floor(110/45)=2, so prevent2 is 90.
        double prevent = Math.atan2(camZ, camX) / Math.PI * 180;
        double prevent2 = Math.floor((bodyRotation - prevent) / 45.0) * 45.0;
        poseStack.rotateDegrees(Axis.YP, (float)prevent);
        // Scaling X to 0.02 between the two rotations squashes the model into a thin sheet in the
        // frame turned by prevent. The snapped rotation then turns the model inside that sheet.
        poseStack.scale(0.02f, 1, 1);
        poseStack.rotateDegrees(Axis.YP, (float)prevent2);
    }

    @Unique
    protected @org.jetbrains.annotations.Nullable RenderType getRenderTypeSpecial(S livingEntityRenderState, boolean visible, boolean hollow, boolean appearsGlowing) {
        // Gold takes precedence over the potato texture and over the visible, translucent and
        // glowing flags.
        if(((CowEntityAccess) livingEntityRenderState).isGold()) return this.model.renderType(GOLD_BLOCK);
        return this.getRenderType(livingEntityRenderState, visible, hollow, appearsGlowing);
    }

    /**
     * This always sets a value, so the vanilla body never runs. The order of precedence is
     * translucent, then visible, then glowing, then null. A null result means render submits no
     * body model.
     */
    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    protected void getRenderTypeMixin(S livingEntityRenderState, boolean bodyVisible, boolean translucent, boolean glowing, CallbackInfoReturnable<RenderType> cir) {
        Identifier texture = this.getTextureLocation(livingEntityRenderState);
        PotatoStateAccess potatoState = (PotatoStateAccess) livingEntityRenderState;
        // The potato texture is used only when the entity has a potato variant and is currently
        // potato.
        if(potatoState.hasPotatoVariant() && potatoState.isPotato()) texture = potatoify(texture);
        if (translucent) cir.setReturnValue(RenderTypes.entityTranslucentCull(texture));
        else if (bodyVisible) cir.setReturnValue(this.model.renderType(texture));
        else if (glowing) cir.setReturnValue(RenderTypes.outline(texture));
        else cir.setReturnValue(null);
    }

    @Unique
    private static Identifier potatoify(Identifier input) {
        // The checks run in order: "pig.png", then "cow", then "chicken". Any other path has its
        // trailing .png changed, so "textures/entity/zombie/zombie.png" becomes
        // ".../zombie_potato.png". A path without .png is returned unchanged.
        return input.withPath(path -> {
            if (path.contains("pig.png"))
                return "textures/entity/pig/pig_potato.png";
            if (path.contains("cow"))
                return "textures/entity/cow/cow_potato.png";
            if (path.contains("chicken"))
                return "textures/entity/chicken/chicken_potato.png";
            return path.replaceFirst(".png$", "_potato.png");
        });
    }

    /**
     * Injected at TAIL so the gold, player and transform flags are written after vanilla
     * extraction. The entity must implement TransformableEntity and the state must implement
     * CowEntityAccess.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
    public void extractRenderState(T livingEntity, S livingEntityRenderState, float partialTick, CallbackInfo ci) {
        TransformableEntity entity = (TransformableEntity) livingEntity;
        CowEntityAccess access = (CowEntityAccess) livingEntityRenderState;
        access.setIsGold(entity.isGold());
        access.setIsPlayer(livingEntity instanceof Player);
        access.setTransform(((TransformableEntity) livingEntity).getTransform());
    }

}
