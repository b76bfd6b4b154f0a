/*
 * Mixin on the base entity renderer that lets entities opt out of frustum culling and exposes the
 * shadow radius through an untyped accessor. It also copies the entity's potato flags into its
 * render state once vanilla has filled that state. The living-entity renderer mixin reads those
 * flags later when it chooses a texture.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.more.EntityMore;
import net.dorrotix.exotelcraft.more.EntityRenderStateMore;
import net.dorrotix.exotelcraft.more.EntityRendererMore;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderer.class)
public abstract class EntityRendererMixin<T extends Entity, S extends EntityRenderState> implements EntityRendererMore {

    @Shadow @Final
    protected EntityRenderDispatcher entityRenderDispatcher;

    @Shadow
    protected abstract float getShadowRadius(S renderState);

    @Shadow
    protected abstract boolean affectedByCulling(T entity);

    @Shadow
    protected abstract AABB getBoundingBoxForCulling(T entity);

    /**
     * Runs before the culling check. When the entity reports no culling, the method returns true
     * at once; otherwise the normal frustum test proceeds unchanged.
     */
    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    public void shouldRenderApril(T entity, Frustum culledFrustum, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> cir){
        EntityMore entityMore = (EntityMore) entity;
        if (entityMore.noCulling()) cir.setReturnValue(true);
    }

    /**
     * Takes Object so that callers outside the generic types can ask for the radius. The argument
     * must be an EntityRenderState, or the cast throws.
     */
    @Override
    public float getShadowRadiusApril(Object p_entityRenderState) {
        return getShadowRadius((S)(EntityRenderState) p_entityRenderState);
    }

    /**
     * Injected at TAIL, so both flags are written after vanilla extraction and are refreshed on
     * every frame's state.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    public void extractRenderState(T p_entity, S p_state, float p_partialTicks, CallbackInfo ci){
        EntityRenderStateMore renderState = (EntityRenderStateMore) p_state;
        EntityMore entityMore = (EntityMore) p_entity;
        renderState.setHasPotatoVariant(entityMore.hasPotatoVariant());
        renderState.setIsPotato(entityMore.isPotato());
    }
}
