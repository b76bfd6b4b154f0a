/*
 * Adds behaviour to every entity renderer. It can force an entity to draw even when frustum
 * culling would skip it. After vanilla extraction it copies extra per-entity flags, the entity id
 * and the custom name into the render state. It also exposes the shadow radius and render-state
 * creation through RenderStateFactory. The casts assume that entities implement GridAttachable and
 * render states implement ToggleableLabelled, and they throw ClassCastException otherwise.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.GridAttachable;
import net.dorrotix.exotelcraft.RenderStateFactory;
import net.dorrotix.exotelcraft.ToggleableLabelled;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityRenderer.class, priority = 1)
public abstract class EntityRendererMixin<T extends Entity, S extends EntityRenderState> implements RenderStateFactory {
    @Shadow protected abstract float getShadowRadius(S entityRenderState);

    @Shadow public abstract S createRenderState();

    /**
     * Runs before vanilla's culling test. When noCulling() is true it answers true at once, so the
     * entity renders even outside the frustum. Otherwise no return value is set and vanilla
     * decides.
     */
    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    public void shouldRenderApril(T entity, Frustum clippingHelper, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        GridAttachable entityMore = (GridAttachable) entity;
        if (entityMore.noCulling()) {
            callbackInfoReturnable.setReturnValue(true);
        }
    }

    @Override
    public float getShadowSize(Object livingEntityRenderState) {
        return getShadowRadius((S) livingEntityRenderState);
    }

    /**
     * Runs at TAIL, after vanilla has filled the state, so vanilla does not overwrite these
     * fields. The entity id goes in through setLevel, and the custom name, which may be null,
     * through setLabel. The wolf and living-entity renderers read that label later.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    public void extractRenderState(T entity, S renderState, float f, CallbackInfo callbackInfo) {
        ToggleableLabelled entityRenderStateMore = (ToggleableLabelled) renderState;
        GridAttachable entityMore = (GridAttachable) entity;
        entityRenderStateMore.setHighlighted(entityMore.hasPotatoVariant());
        entityRenderStateMore.setSelected(entityMore.isPotato());
        entityRenderStateMore.setLevel(entity.getId());
        entityRenderStateMore.setLabel(entity.getCustomName());
    }

    @Override
    public void applyRenderOffset(double lastX, double lastZ, boolean localPlayer) {

    }

    @Override
    public S createRenderState2(@Nullable Level world) {
        return this.createRenderState();
    }
}
