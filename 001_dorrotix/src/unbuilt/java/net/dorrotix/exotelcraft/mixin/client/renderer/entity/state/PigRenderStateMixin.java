/*
 * Adds a curious flag to PigRenderState, read and written through CuriousStateAccess; it is false
 * until setCurious is called.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.state;

import net.dorrotix.exotelcraft.CuriousStateAccess;
import net.minecraft.client.renderer.entity.state.PigRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = PigRenderState.class, priority = 1)
public class PigRenderStateMixin implements CuriousStateAccess {
    /**
     * Public, so it can also be reached directly alongside the accessor pair.
     */
    @Unique public boolean isCurious;

    @Override
    public boolean isCurious() {
        return isCurious;
    }

    @Override
    public void setCurious(boolean isCurious) {
        this.isCurious = isCurious;
    }
}
