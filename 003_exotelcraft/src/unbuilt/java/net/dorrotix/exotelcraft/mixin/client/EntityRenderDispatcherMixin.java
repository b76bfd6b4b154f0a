/*
 * Makes entity culling and drawing use the entity held by an entity's EntityTransform, when it has
 * one. method_3950 is overwritten so that culling asks the substitute's renderer. The render
 * injection copies a living entity's properties onto the substitute, reads its transform scale and
 * draws it through render0 instead of the target's body. render0 applies the renderer's offset and
 * the scale, draws, may call the extra draw helpers, and wraps any failure in a crash report.
 * Entities without a transform fall through to the target's own render.
 */
package net.dorrotix.exotelcraft.mixin.client;

import java.util.Objects;

import net.dorrotix.exotelcraft.entity.transform.EntityTransform;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_148;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4538;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {
    /**
     * Shadowed target state read by render0. field_4692 supplies an option check, field_4681 and
     * field_4680 gate the two extra draws, and field_4684 goes to method_23166 and to the crash
     * location.
     */
    @Shadow
    @Final
    private class_315 field_4692;
    @Shadow
    private boolean field_4681 = true;
    @Shadow
    private boolean field_4680;
    @Shadow
    private class_1937 field_4684;

    // Culling is decided by the entity this one is currently transformed into
    @Overwrite
    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double d, double e, double f) {
        // Falls back to the entity itself when it has no transform or its transform holds no
        // entity.
        var et = EntityTransform.get(entity);
        var entity2 = et == null ? entity : Objects.requireNonNullElse(et.entity(), entity);
        return shouldRender0(entity2, frustum, d, e, f);
    }

    /**
     * Culling delegates to the renderer that method_3953 returns for the given entity, so a
     * transformed entity is tested with its substitute's renderer.
     */
    public <E extends class_1297> boolean shouldRender0(E entity, class_4604 frustum, double d, double e, double f) {
        class_897<? super E> entityRenderer = this.method_3953(entity);
        return entityRenderer.method_3933(entity, frustum, d, e, f);
    }

    /**
     * Shadow stub: Mixin binds calls to the target's method_3953, so the null body is not used.
     */
    @Shadow
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return null;
    }

    @Inject(method = "render",
            at = @At(value = "HEAD", target = "Lnet/minecraft/client/renderer/entity/EntityRenderDispatcher;render(Lnet/minecraft/world/entity/Entity;DDDFFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"),
            cancellable = true)
    public <E extends class_1297> void render(E entity,
                                          double x, double y,double z,
                                          float c, float e,
                                          class_4587 stack,
                                          class_4597 source,
                                          int light,
                                          CallbackInfo ci) {
        var et = EntityTransform.get(entity);
        // With no transform, this returns without cancelling, so the target's render draws the
        // entity.
        if (et == null) return;
        float scale = 1;
        // Only class_1309 entities can get a scale other than 1. All other entities render at 1.
        if (entity instanceof class_1309 livingEntity){
            if (et.entity() != null) {
                // Properties are copied only when the transform holds an entity, and always before
                // render0 draws it.
                et.copyProperties(livingEntity);
            }
            LivingEntityMore livingEntityMore = (LivingEntityMore)livingEntity;
            // The scale comes from the second float argument e, the same value render0 receives as
            // h.
            scale = livingEntityMore.getTransformScale(e);
        }
        // If the transform holds no entity, the original entity is drawn, still with the scale
        // computed above.
        var entity2 = Objects.requireNonNullElse(et.entity(), entity);
        render0(entity2, scale,x,y,z,c,e,stack,source,light);
        ci.cancel();
    }

    /**
     * The pose stack gets one outer push matched by the final pop, plus an inner push and pop only
     * when scale != 1. Example: a scale of 0.5 halves all three axes for the draw and
     * method_23165, and the inner pop removes that scaling before the later draws.
     */
    private <E extends class_1297> void render0(E entity,float scale,double x, double y, double z, float g, float h, class_4587 stack, class_4597 bufferSource, int i) {
        class_897<? super E> entityRenderer = method_3953(entity);

        try {
            // The renderer's offset for this entity and h is added to x, y and z before
            // translating.
            class_243 vec3 = entityRenderer.method_23169(entity, h);
            double j = x + vec3.method_10216();
            double k = y + vec3.method_10214();
            double l = z + vec3.method_10215();
            stack.method_22903();
            stack.method_22904(j, k, l);
            if (scale != 1) {
                stack.method_22903();
                stack.method_22905(scale,scale,scale);
            }
            entityRenderer.method_3936(entity, g, h, stack, bufferSource, i);
            if (entity.method_5862()) this.method_23165(stack, bufferSource, entity);
            stack.method_22904(-vec3.method_10216(), -vec3.method_10214(), -vec3.method_10215());
            if (scale != 1) stack.method_22909();
            // All four conditions must hold. m falls with the distance d from method_3959: at d 64
            // it is (1 - 64/256) times field_4672, which is 0.75 of it. At d 256 or more m is not
            // above zero for a non-negative field_4672, so nothing is drawn.
            if (this.field_4692.method_42435().method_41753() && this.field_4681 && entityRenderer.field_4673 > 0.0F && !entity.method_5767()) {
                double d = this.method_3959(entity.method_23317(), entity.method_23318(), entity.method_23321());
                float m = (float) ((1.0 - d / 256.0) * (double) entityRenderer.field_4672);
                if (m > 0.0F) {
                    // The last argument is field_4673 capped at 32.
                    method_23166(stack, bufferSource, entity, m, h, this.field_4684, Math.min(entityRenderer.field_4673, 32.0F));
                }
            }

            // method_3956 gets the buffer for class_1921.method_23594() only when field_4680 is
            // set, method_5767 is false and method_1555 on the client is false.
            if (this.field_4680 && !entity.method_5767() && !class_310.method_1551().method_1555()) {
                method_3956(stack, bufferSource.getBuffer(class_1921.method_23594()), entity, h);
            }

            stack.method_22909();
        } catch (Throwable throwable) {
            class_128 crashReport = class_128.method_560(throwable, "Rendering entity in world");
            class_129 crashReportCategory = crashReport.method_562("Entity being rendered");
            entity.method_5819(crashReportCategory);
            class_129 crashReportCategory2 = crashReport.method_562("Renderer details");
            crashReportCategory2.method_578("Assigned renderer", entityRenderer);
            crashReportCategory2.method_578("Location", class_129.method_583(this.field_4684, x, y, z));
            crashReportCategory2.method_578("Rotation", g);
            crashReportCategory2.method_578("Delta", h);
            throw new class_148(crashReport);
        }
    }

    /**
     * Shadow stubs: Mixin binds these to the target's methods, so their bodies and the values they
     * return are not used.
     */
    @Shadow
    private void method_23165(class_4587 poseStack, class_4597 bufferSource, class_1297 entity) {
    }

    @Shadow
    private static void method_3956(class_4587 poseStack, class_4588 consumer, class_1297 entity, float f) {
    }

    @Shadow
    private static void method_23166(class_4587 poseStack, class_4597 bufferSource, class_1297 entity, float f, float g, class_4538 levelReader, float h) {
    }

    @Shadow
    public double method_3959(double d, double e, double f) {
        return d;
    }

    @Shadow
    public double method_23168(class_1297 entity) {
        return 0;
    }
}
