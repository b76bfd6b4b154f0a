/*
 * Lets an entity be culled and turned into render state as the entity given by its
 * EntityTransform, and calls into renderers just before they submit. For shouldRender and
 * extractEntity, a compact transform leaves the vanilla method alone. Otherwise, the transform's
 * entity, or the original when that is null, is handed to its own renderer, and the result
 * replaces the vanilla return. Before each EntityRenderer.submit call, shareware mode or the
 * high-contrast option makes the dispatcher call applyRenderOffset on that renderer. The renderers
 * map is also exposed by EntityType through EntityRendererLookup.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.Objects;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.EntityRendererLookup;
import net.dorrotix.exotelcraft.RenderStateFactory;
import net.dorrotix.exotelcraft.EntityTransform;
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
import net.minecraft.client.renderer.state.CameraRenderState;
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

    @Shadow public abstract <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity);

    @Shadow public abstract <S extends EntityRenderState> EntityRenderer<?, ? super S> getRenderer(S entityRenderState);

    @Shadow private Map<EntityType<?>, EntityRenderer<?, ?>> renderers;

    @Shadow
    private <S extends EntityRenderState> CrashReportCategory fillRendererDetails(EntityRenderer<?, S> entityRenderer, CrashReport renderDetails) {
        // Never runs; a Shadow body is replaced by the target's own method.
        throw new AbstractMethodError();
    }

    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    public <E extends Entity> void shouldRender(E entity, Frustum frustum, double cameraX, double cameraY, double cameraZ, CallbackInfoReturnable<Boolean> cir) {
        EntityTransform entityTransform = EntityTransform.fromEntity(entity);
        // A compact transform returns without setting a value, so the vanilla check runs.
        if (entityTransform.isCompact()) return;

        Entity entity2 = Objects.requireNonNullElse(entityTransform.getEntity(), entity);
        // Setting the return value cancels the vanilla method, culling with the renderer for the
        // substitute entity's type.
        cir.setReturnValue(this.shouldRenderSpecial(entity2, frustum, cameraX, cameraY, cameraZ));
    }

    @Unique
    private <E extends Entity> boolean shouldRenderSpecial(E entity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        EntityRenderer<? super E, ?> entityRenderer = this.getRenderer(entity);
        return entityRenderer.shouldRender(entity, frustum, cameraX, cameraY, cameraZ);
    }

    @Inject(method = "extractEntity", at = @At("HEAD"), cancellable = true)
    public <E extends Entity> void onExtractEntity(E entity, float delta, CallbackInfoReturnable<EntityRenderState> cir) {
        EntityTransform entityTransform = EntityTransform.fromEntity(entity);
        if (entityTransform.isCompact()) return;

        // Before extraction, a living original with a non-null transform entity is passed to
        // copyPropertiesTo.
        if (entity instanceof LivingEntity livingEntity && entityTransform.getEntity() != null) entityTransform.copyPropertiesTo(livingEntity);

        // The cast is unchecked: the substitute may be a different class than E, which erasure
        // lets through because the following code only needs an Entity.
        E transformedEntity = (E) Objects.requireNonNullElse(entityTransform.getEntity(), entity);
        cir.setReturnValue(this.extractEntitySpecial(transformedEntity, delta));
    }

    @Unique
    private <E extends Entity> EntityRenderState extractEntitySpecial(E entity, float delta) {
        EntityRenderer<? super E, ?> entityRenderer = this.getRenderer(entity);
        try {
            return entityRenderer.createRenderState(entity, delta);
        } catch (Throwable throwable) {
            CrashReport crashReport = CrashReport.forThrowable(throwable, "Extracting render state for an entity in world");
            CrashReportCategory crashReportCategory = crashReport.addCategory("Entity being extracted");
            entity.fillCrashReportCategory(crashReportCategory);
            CrashReportCategory crashReportCategory2 = this.fillRendererDetails(entityRenderer, crashReport);
            crashReportCategory2.setDetail("Delta", delta);
            throw new ReportedException(crashReport);
        }
    }

    /**
     * Runs just before each renderer submit call and does not cancel it, so applyRenderOffset is
     * called right before the state is submitted.
     */
    @Inject(method = "submit",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/entity/EntityRenderer;submit(Lnet/minecraft/client/renderer/entity/state/EntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/CameraRenderState;)V"))
    public <S extends EntityRenderState> void onSubmit(S entityRenderState, CameraRenderState cameraRenderState, double x, double y, double z, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CallbackInfo ci){
        if (ExotelMod.getInstance().sharewareMode || ExotelMod.getInstance().config.getHighContrast().get()) {
            // The renderer is looked up from the state, and the cast requires every such renderer
            // to implement RenderStateFactory, otherwise ClassCastException.
            EntityRenderer<?, S> entityRenderer = (EntityRenderer<?, S>) this.getRenderer(entityRenderState);
            RenderStateFactory renderStateFactory = (RenderStateFactory) entityRenderer;
            // The flag is true only when the state is an AvatarRenderState whose id equals the
            // local player's id; with no local player it is false.
            renderStateFactory.applyRenderOffset(x, z,
                    entityRenderState instanceof AvatarRenderState player && Minecraft.getInstance().player != null && player.id == Minecraft.getInstance().player.getId());
        }
    }

    @Nullable
    @Override
    public <T extends Entity> EntityRenderer<? super T, ?> getEntityRenderer(EntityType<?> entityType) {
        // Returns null when no renderer is registered for the type; the cast to the caller's T is
        // unchecked.
        return (EntityRenderer<? super T, ?>) this.renderers.get(entityType);
    }
}
