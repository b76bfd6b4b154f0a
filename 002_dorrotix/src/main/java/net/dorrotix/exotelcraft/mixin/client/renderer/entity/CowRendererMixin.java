/*
 * Scales cows by a per-entity bloat value and adds a render-state factory like the chicken one.
 * During extraction, the cow's bloat scale is copied into the render state's radius through
 * ToggleableHolder. When the model is scaled, that radius is applied uniformly on all three axes.
 * Extraction has to run first so that scale reads the current value.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dorrotix.exotelcraft.ToggleableHolder;
import net.dorrotix.exotelcraft.RenderStateFactory;
import net.dorrotix.exotelcraft.BloatScalable;
import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.renderer.entity.CowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CowRenderer.class)
public abstract class CowRendererMixin extends MobRenderer<Cow, CowRenderState, CowModel> implements RenderStateFactory {

    public CowRendererMixin(EntityRendererProvider.Context context, CowModel model, float f) {
        super(context, model, f);
    }

    /**
     * A radius of 2 doubles the cow in every direction and 1 leaves it unchanged; the cast needs
     * the state to implement ToggleableHolder.
     */
    @Override
    public void scale(CowRenderState livingEntityRenderState, PoseStack poseStack) {
        ToggleableHolder toggleableHolder = (ToggleableHolder) livingEntityRenderState;
        float g = toggleableHolder.getRadius();
        poseStack.scale(g, g, g);
    }

    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/animal/cow/Cow;Lnet/minecraft/client/renderer/entity/state/CowRenderState;F)V", at = @At("TAIL"))
    public void extractRenderStateMixin(Cow cow, CowRenderState cowRenderState, float f, CallbackInfo ci) {
        ToggleableHolder toggleableHolder = (ToggleableHolder) cowRenderState;
        // Requires the cow to implement BloatScalable, otherwise the cast throws
        // ClassCastException.
        BloatScalable bloatScalable = (BloatScalable) cow;
        toggleableHolder.setRadius(bloatScalable.getBloatScale());
    }

    @Override
    public CowRenderState createRenderState2(@Nullable Level level) {
        CowRenderState cowRenderState = createRenderState();
        // Same lookup as the chicken factory: some cow variant from the level's registry, or null
        // when there is no level or no entry.
        cowRenderState.variant = level != null ? level.registryAccess().lookupOrThrow(Registries.COW_VARIANT).getAny().map(Holder::value).orElse(null) : null;
        return cowRenderState;
    }
}
