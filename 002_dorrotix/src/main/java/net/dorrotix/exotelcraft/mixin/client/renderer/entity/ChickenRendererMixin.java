/*
 * Adds a factory that builds a chicken render state preset with a variant taken from the given
 * level's registry.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.RenderStateFactory;
import net.minecraft.client.renderer.entity.ChickenRenderer;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ChickenRenderer.class)
public abstract class ChickenRendererMixin implements RenderStateFactory {

    @Shadow public abstract ChickenRenderState createRenderState();

    @Override
    public ChickenRenderState createRenderState2(@Nullable Level level) {
        ChickenRenderState chickenRenderState = createRenderState();
        // getAny yields some entry of the registry, not a chosen one. A null level or an empty
        // registry leaves the variant null, and lookupOrThrow throws if the level has no chicken
        // variant registry.
        chickenRenderState.variant = level != null ? level.registryAccess().lookupOrThrow(Registries.CHICKEN_VARIANT).getAny().map(Holder::value).orElse(null) : null;
        return chickenRenderState;
    }
}
