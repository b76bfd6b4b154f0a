/*
 * Adds mod behaviour to every entity renderer. It provides a per-entity culling bypass and copies
 * potato and identity data from the entity into its render state after vanilla extraction. It also
 * supplies default VariantRenderer methods, which the living-entity and lightning-bolt renderer
 * mixins override.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.PotatoStateAccess;
import net.dorrotix.exotelcraft.VariantRenderer;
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
public abstract class EntityRendererMixin<T extends Entity, S extends EntityRenderState> implements VariantRenderer {

    @Shadow protected abstract float getShadowRadius(S renderState);

    @Shadow public abstract S createRenderState();

    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    public void shouldRenderApril(T livingEntity, Frustum culler, double camX, double camY, double camZ, float partialTick, CallbackInfoReturnable<Boolean> cir) {
        // Only ever forces true. When noCulling is false the vanilla frustum check runs. The
        // entity must implement EntityExtension.
        if(((EntityExtension) livingEntity).noCulling()) cir.setReturnValue(true);
    }

    /**
     * Exposes the protected shadow radius through the interface. The cast is unchecked, so the
     * caller must pass a state of this renderer's state type.
     */
    @Override
    public float getShadowRadiusApril(Object renderState) {
        //noinspection unchecked
        return this.getShadowRadius((S) renderState);
    }

    /**
     * Injected at TAIL so these values are written after vanilla has filled the reused state,
     * overwriting whatever a previous frame left there.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    public void extractRenderState(T entity, S reusedState, float partialTick, CallbackInfo ci) {
        PotatoStateAccess potatoState = (PotatoStateAccess) reusedState;
        EntityExtension extension = (EntityExtension) entity;
        // The state must implement PotatoStateAccess. LivingEntityRendererMixin and
        // BoggedRendererMixin read these fields later when choosing textures and colours.
        potatoState.setHasPotatoVariant(extension.hasPotatoVariant());
        potatoState.setIsPotato(extension.isPotato());
        potatoState.setId(entity.getId());
        potatoState.setCustomName(entity.getCustomName());
    }

    @Override
    public void setXZandLocalPlayer(double renderX, double renderZ, boolean isLocalPlayer) {}

    @Override
    public S createSpecialRenderStateBecauseImLazyMojangDevAndItsTimeToHack(@Nullable Level level) {
        // Returns a fresh, unfilled state. The level argument is not used here.
        return createRenderState();
    }
}
