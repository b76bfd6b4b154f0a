/*
 * Gives lightning-bolt render states created through RenderStateFactory a seed taken from the
 * world's game time.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity;

import net.dorrotix.exotelcraft.RenderStateFactory;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.client.renderer.entity.state.LightningBoltRenderState;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(LightningBoltRenderer.class)
public abstract class LightningBoltRendererMixin implements RenderStateFactory {
    @Shadow
    public abstract LightningBoltRenderState createRenderState();

    @Override
    public LightningBoltRenderState createRenderState2(@Nullable Level world) {
        LightningBoltRenderState livingEntityRenderState = createRenderState();
        // With a null world the seed is 0. Otherwise the seed is the current game time.
        livingEntityRenderState.seed = world != null ? world.getGameTime() : 0L;
        return livingEntityRenderState;
    }
}
