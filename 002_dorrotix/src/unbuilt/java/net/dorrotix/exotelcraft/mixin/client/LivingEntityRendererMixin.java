/*
 * Replaces the living-entity render pass so that rule toggles can recolour, gild or make bodies
 * translucent. extractRenderState runs first and stores the entity and its gold flag on the render
 * state. render then reads that entity back to decide colour, vertex consumer and animation.
 * getVertexConsumer may layer a gold glint over getVertexConsumerBase, which either projects a
 * gold block texture or uses the injected getRenderType, where potato variants get a _potato
 * texture path.
 */
package net.dorrotix.exotelcraft.mixin.client;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import java.util.List;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.client.renderer.ModRenderType;
import net.dorrotix.exotelcraft.more.EntityRenderStateMore;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.dorrotix.exotelcraft.more.LivingEntityRenderStateMore;
import net.dorrotix.exotelcraft.more.LivingEntityRendererMore;
import net.dorrotix.exotelcraft.voting.rules.Rules;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M>, LivingEntityRendererMore {

    protected LivingEntityRendererMixin(EntityRendererProvider.Context context) {
        super(context);
    }

    @Shadow
    protected M model;

    @Shadow
    @Final
    protected final List<RenderLayer<S, M>> layers = Lists.newArrayList();

    @Shadow
    protected abstract @Nullable RenderType getRenderType(S livingEntityRenderState, boolean bodyVisible, boolean translucent, boolean glowing);

    @Shadow
    protected abstract void setupRotations(S renderState, PoseStack poseStack, float bodyRot, float entityScale);

    @Shadow
    protected abstract void scale(S renderState, PoseStack poseStack);

    @Shadow
    protected abstract boolean isBodyVisible(S renderState);

    @Shadow
    protected abstract float getWhiteOverlayProgress(S renderState);

    @Shadow
    protected abstract int getModelTint(S renderState);

    @Shadow protected abstract boolean shouldRenderLayers(S renderState);

    /**
     * Cancels vanilla rendering and performs the whole pass here: pose setup, body draw with
     * rule-driven colour, layers, then the base renderer. It relies on extractRenderState having
     * already stored the entity on this state.
     */
    @Inject(method = "render(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"), cancellable = true)
    public void render(S livingEntityRenderState, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, CallbackInfo ci) {
        LivingEntityRenderStateMore livingEntityRenderStateMore = (LivingEntityRenderStateMore) livingEntityRenderState;
        LivingEntityMore livingEntityMore = (LivingEntityMore) livingEntityRenderStateMore.getEntity();
        poseStack.pushPose();
        // Sleeping bodies are shifted opposite the bed direction by eye height minus 0.1. For
        // example, with eyeHeight 1.62 and a bed direction with step (1, 0), the translation is x
        // = -1.52, z = 0.
        if (livingEntityRenderState.hasPose(Pose.SLEEPING)) {
            Direction direction = livingEntityRenderState.bedOrientation;
            if (direction != null) {
                float f4 = livingEntityRenderState.eyeHeight - 0.1F;
                poseStack.translate((float)(-direction.getStepX()) * f4, 0.0F, (float)(-direction.getStepZ()) * f4);
            }
        }

        // The order matters because each step works in the space left by the earlier ones: entity
        // scale, body rotations, the flip of X and Y, the renderer's own scale, then a fixed 1.501
        // shift in the flipped space.
        float f = livingEntityRenderState.scale;
        poseStack.scale(f, f, f);
        this.setupRotations(livingEntityRenderState, poseStack, livingEntityRenderState.bodyRot, f);
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        this.scale(livingEntityRenderState, poseStack);
        poseStack.translate(0.0F, -1.501F, 0.0F);

        // Gold entities skip setupAnim, so the parts of this renderer's model keep whatever pose
        // was last set on them instead of being posed for this state.
        if (!livingEntityMore.isGold()) this.model.setupAnim(livingEntityRenderState);

        boolean isVisible = this.isBodyVisible(livingEntityRenderState);
        // Operator precedence gives (player and TRANSPARENT_PLAYERS) or (body hidden and not
        // hidden from the viewer). The result is passed on as the translucent flag, so every
        // player is drawn translucent while that rule is on.
        boolean isVisibleToPlayer = livingEntityRenderStateMore.getEntity() instanceof Player && Rules.TRANSPARENT_PLAYERS.get() || !isVisible && !livingEntityRenderState.isInvisibleToPlayer;
        VertexConsumer vertexconsumer = this.getVertexConsumer(livingEntityRenderStateMore.getEntity(), livingEntityRenderState, poseStack, multiBufferSource, isVisible, isVisibleToPlayer, livingEntityRenderState.appearsGlowing);

        if (vertexconsumer != null) {
            int i2 = LivingEntityRenderer.getOverlayCoords(livingEntityRenderState, this.getWhiteOverlayProgress(livingEntityRenderState));
            // -1 has every ARGB bit set, so multiplying by it leaves the other colour unchanged
            // when no jeb colour applies.
            int i = -1;

            // Blends between dye colours, moving one step every 25 ticks and offset by entity id.
            // For example, with tickCount 60 and id 3: time1 = 2 + 3 = 5, so it blends dye 5
            // toward dye 6 with timeProgress = (10 + partial fraction) / 25, about 0.4. After dye
            // 15 the index wraps to 0.
            if (Rules.UNIVERSAL_JEB.get() && livingEntityRenderState.customName != null && "jeb_".equals(livingEntityMore.getSkinName())) {
                final int interval = 25;
                int time1 = livingEntityRenderStateMore.getEntity().tickCount / interval + livingEntityRenderStateMore.getEntity().getId();
                int color1 = DyeColor.values().length;
                int index1 = time1 % color1;
                int index2 = (time1 + 1) % color1;
                float timeProgress = (livingEntityRenderStateMore.getEntity().tickCount % interval + livingEntityRenderState.ageInTicks % 1.0F) / interval;
                int buf1 = Sheep.getColor(DyeColor.byId(index1));
                int buf2 = Sheep.getColor(DyeColor.byId(index2));
                i = ARGB.lerp(timeProgress, buf1, buf2);
            }
            // Players ignore both the jeb colour and the model tint; only the fixed translucent
            // colour or plain white is applied.
            if (livingEntityRenderStateMore.getEntity() instanceof Player){
                this.model.renderToBuffer(poseStack, vertexconsumer, packedLight, i2, isVisibleToPlayer ? 654311423 : -1);
            } else {
                // Other entities multiply three colours: the jeb colour or white, the translucent
                // colour or white, and the renderer's model tint.
                this.model.renderToBuffer(poseStack, vertexconsumer, packedLight, i2, ARGB.multiply(i, ARGB.multiply(isVisibleToPlayer ? 654311423 : -1, this.getModelTint(livingEntityRenderState))));
            }

        }

        // Layers are drawn inside the pushed pose, so they get every transform above, even when
        // the body consumer was null and no body was drawn.
        if (this.shouldRenderLayers(livingEntityRenderState)) {
            for(RenderLayer<S, M> renderlayer : this.layers) {
                renderlayer.render(poseStack, multiBufferSource, packedLight, livingEntityRenderState, livingEntityRenderState.yRot, livingEntityRenderState.xRot);
            }
        }

        // The pose is popped before the base render, so that render runs outside the model
        // transforms. Cancelling afterwards stops vanilla's own render body from running a second
        // time.
        poseStack.popPose();
        super.render(livingEntityRenderState, poseStack, multiBufferSource, packedLight);
        ci.cancel();
    }

    /**
     * With MIDAS_TOUCH on, players draw into both the gold glint buffer and their normal buffer
     * through one combined consumer. If the normal consumer is null, the whole body is skipped,
     * glint included.
     */
    @Unique
    @Nullable
    protected VertexConsumer getVertexConsumer(Entity entity, S livingEntityRenderState, PoseStack poseStack, MultiBufferSource multiBufferSource, boolean bodyVisible, boolean translucent, boolean glowing){
        if (Rules.MIDAS_TOUCH.get() && entity instanceof Player){
            VertexConsumer goldEntityGlint = multiBufferSource.getBuffer(ModRenderType.goldEntityGlint());
            VertexConsumer vertexConsumer = this.getVertexConsumerBase(livingEntityRenderState, poseStack, multiBufferSource, bodyVisible, translucent, glowing);
            return vertexConsumer == null ? null : VertexMultiConsumer.create(goldEntityGlint, vertexConsumer);
        }  else {
            return this.getVertexConsumerBase(livingEntityRenderState, poseStack, multiBufferSource, bodyVisible, translucent, glowing);
        }
    }

    @Unique
    private static final ResourceLocation GOLD_BLOCK = ResourceLocation.withDefaultNamespace("textures/block/gold_block.png");

    /**
     * Gold entities ignore the visibility flags and always get a consumer that projects the gold
     * block texture across the model with the current pose at scale 1. Other entities use
     * getRenderType, where a null type means no body is drawn.
     */
    @Unique
    @Nullable
    protected VertexConsumer getVertexConsumerBase(S livingEntityRenderState, PoseStack poseStack, MultiBufferSource multiBufferSource, boolean bodyVisible, boolean translucent, boolean glowing){
        LivingEntityRenderStateMore e = (LivingEntityRenderStateMore) livingEntityRenderState;
        if (e.isGold()){
            return new SheetedDecalTextureGenerator(
                    multiBufferSource.getBuffer(RenderType.entitySolid(GOLD_BLOCK)), poseStack.last(), 1f);
        } else {
            RenderType rendertype = this.getRenderType(livingEntityRenderState, bodyVisible, translucent, glowing);
            return rendertype != null ? multiBufferSource.getBuffer(rendertype) : null;
        }
    }

    @Shadow
    public abstract ResourceLocation getTextureLocation(S renderState);

    /**
     * @reason Add potato variant
     */
    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    protected void getRenderTypeMixin(S livingEntity, boolean bodyVisible, boolean translucent, boolean glowing, CallbackInfoReturnable<RenderType> cir) {
        // Replaces vanilla getRenderType, since every path sets a return value. The checks run in
        // the order translucent, visible, glowing, so a hidden but glowing body gets only an
        // outline, and a body that is none of these gets null.
        ResourceLocation resourceLocation = this.getTextureLocation(livingEntity);
        EntityRenderStateMore entityRenderStateMore = ((EntityRenderStateMore) livingEntity);
        if (entityRenderStateMore.hasPotatoVariant() && entityRenderStateMore.isPotato()) {
            resourceLocation = potatoify(resourceLocation);
        }

        if (translucent) {
            cir.setReturnValue(RenderType.itemEntityTranslucentCull(resourceLocation));
            return;
        }

        if (bodyVisible) {
            cir.setReturnValue(this.model.renderType(resourceLocation));
            return;
        }

        if (glowing) {
            cir.setReturnValue(RenderType.outline(resourceLocation));
            return;
        }

        cir.setReturnValue(null);

    }

    /**
     * Replaces a trailing .png with _potato.png; for example, entity/pig/pig.png becomes
     * entity/pig/pig_potato.png. A path without that ending is returned unchanged.
     */
    @Unique
    private static ResourceLocation potatoify(ResourceLocation resourceLocation) {
        return resourceLocation.withPath(p -> p.replaceFirst(".png$", "_potato.png"));
    }

    /**
     * At TAIL, after vanilla has filled the state. The entity and the gold flag are both
     * refreshed on every call.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
    public void extractRenderState(T entity, S renderState, float partialTick, CallbackInfo ci){
        // render reads the entity stored here and checks isGold on it to decide whether to
        // animate. getVertexConsumerBase instead reads the gold flag copied onto the state.
        LivingEntityMore livingEntityMore = (LivingEntityMore) entity;
        LivingEntityRenderStateMore renderStateMore = (LivingEntityRenderStateMore) renderState;
        renderStateMore.setEntity(entity);
        renderStateMore.setIsGold(livingEntityMore.isGold());
    }
}
