package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.Objects;

import net.dorrotix.exotelcraft.EntityRendererLookup;
import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.VariantRenderer;
import net.minecraft.CrashReport;
import net.minecraft.CrashReportCategory;
import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityRenderDispatcher.class, priority = 1)
public abstract class EntityRenderDispatcherMixin implements EntityRendererLookup {
    @Shadow @Final public Options options;
    /**
     * These are renderers keyed by entity type. A type with no registered renderer yields null
     * from the map.
     */
    @Shadow private Map<EntityType<?>, EntityRenderer<?, ?>> renderers;

    @Shadow public abstract <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity);

    /**
     * The body never runs, because Mixin links this stub to the real private method that adds
     * renderer details to a crash report.
     */
    @Shadow private <S extends EntityRenderState> CrashReportCategory fillRendererDetails(EntityRenderer<?, S> renderer, CrashReport crashReport) {
        throw new AbstractMethodError();
    }

    @Shadow public abstract <S extends EntityRenderState> EntityRenderer<?, ? super S> getRenderer(S renderState);

    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    public <E extends Entity> void shouldRender(E entity, Frustum culler, double camX, double camY, double camZ, float partialTick, CallbackInfoReturnable<Boolean> cir) {
        EntityTransform transformable = EntityTransform.of(entity);
        // An inactive transform leaves the vanilla culling check to run as normal.
        if (transformable.isInactive()) return;
        // requireNonNullElse falls back to the original entity when the transform is active but
        // has no transformed entity.
        cir.setReturnValue(shouldRenderSpecial(Objects.requireNonNullElse(transformable.getTransformedEntity(), entity), culler, camX, camY, camZ, partialTick));
    }

    @Unique
    private <E extends Entity> boolean shouldRenderSpecial(E entity, Frustum culler, double camX, double camY, double camZ, float partialTick) {
        // The renderer is looked up from the transformed entity, so culling follows that entity's
        // renderer and its bounds.
        EntityRenderer<? super E, ?> renderer = this.getRenderer(entity);
        return renderer.shouldRender(entity, culler, camX, camY, camZ, partialTick);
    }

    @Inject(method = "extractEntity", at = @At("HEAD"), cancellable = true)
    public <E extends Entity> void onExtractEntity(E entity, float partialTick, CallbackInfoReturnable<EntityRenderState> cir) {
        EntityTransform transformable = EntityTransform.of(entity);
        if (transformable.isInactive()) return;
        if(entity instanceof LivingEntity living) {
            // Copies the living entity's state into the transformed entity before its render state
            // is built. This is skipped when the source is not a LivingEntity or when there is no
            // transformed entity.
            if(transformable.getTransformedEntity() != null) transformable.syncFrom(living);
        }
        // The returned render state belongs to the transformed entity, or to the original when
        // there is none.
        cir.setReturnValue(extractEntitySpecial(Objects.requireNonNullElse(transformable.getTransformedEntity(), entity), partialTick));
    }

    @Unique
    private <E extends Entity> EntityRenderState extractEntitySpecial(E entity, float partialTick) {
        EntityRenderer<? super E, ?> renderer = this.getRenderer(entity);
        EntityRenderState reusedState;
        // Any throwable from createRenderState becomes a crash report with details of the entity
        // and renderer and the partial tick under "Delta". It is then rethrown as
        // ReportedException, so no state is returned on failure.
        try {
            reusedState = renderer.createRenderState(entity, partialTick);
        } catch (Throwable t) {
            CrashReport crashReport = CrashReport.forThrowable(t, "Extracting render state for an entity in world");
            CrashReportCategory category = crashReport.addCategory("Entity being extracted");
            entity.fillCrashReportCategory(category);
            this.fillRendererDetails(renderer, crashReport).setDetail("Delta", Float.valueOf(partialTick));
            throw new ReportedException(crashReport);
        }
        return reusedState;
    }

    /**
     * Runs immediately before the entity renderer's own submit call, so the values below are in
     * place when that renderer reads them.
     */
    @Inject(
            method = "submit",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/entity/EntityRenderer;submit(Lnet/minecraft/client/renderer/entity/state/EntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V"
            )
    )
    public <S extends EntityRenderState> void onSubmit(S renderState, CameraRenderState cameraRenderState, double d, double e, double f, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CallbackInfo ci) {
        // This only happens in shareware or high-contrast mode. Every renderer must implement
        // VariantRenderer, and EntityRendererMixin provides a no-op default. The flag is true only
        // for an AvatarRenderState whose id equals the client player's id, and false when there is
        // no client player.
        if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get()) {
            ((VariantRenderer) this.getRenderer(renderState)).setXZandLocalPlayer(d, f, renderState instanceof AvatarRenderState avatarRenderState && (Minecraft.getInstance().player != null && avatarRenderState.id == Minecraft.getInstance().player.getId()));
        }
    }

    /**
     * Returns null when no renderer is registered for the type, so callers must check the result.
     */
    @Override
    @Nullable
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(EntityType<?> entityType) {
        //noinspection unchecked
        return (EntityRenderer<? super T, ?>) this.renderers.get(entityType);
    }
}
