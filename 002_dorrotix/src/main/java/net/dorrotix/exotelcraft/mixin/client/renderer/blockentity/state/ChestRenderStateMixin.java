/*
 * Adds a gold flag to ChestRenderState, exposed through Toggleable3, which ChestRendererMixin sets
 * during extraction and reads during submission.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.blockentity.state;

import net.dorrotix.exotelcraft.Toggleable3;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ChestRenderState.class)
public class ChestRenderStateMixin implements Toggleable3 {
    /**
     * Starts false, so a state that extraction never wrote renders the vanilla way.
     */
    @Unique
    private boolean gold;

    @Override
    public boolean isToggled() {
        return gold;
    }

    @Override
    public void setToggled(boolean flag) {
        this.gold = flag;
    }
}
