/*
 * Lets a lightning-bolt render state be created outside normal extraction, with its seed taken
 * from the level's game time.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.VariantRenderer;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.client.renderer.entity.state.LightningBoltRenderState;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(LightningBoltRenderer.class)
public abstract class LightningBoltRendererMixin implements VariantRenderer {
    @Shadow public abstract LightningBoltRenderState createRenderState();

    @Override
    public LightningBoltRenderState createSpecialRenderStateBecauseImLazyMojangDevAndItsTimeToHack(@Nullable Level level) {
        LightningBoltRenderState renderState = this.createRenderState();
        // With no level the seed falls back to a fixed 0L, so each call without a level gives the
        // same seed.
        renderState.seed = level != null ? level.getGameTime() : 0L;
        return renderState;
    }
}
