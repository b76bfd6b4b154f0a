/*
 * Adds one flag to every PigRenderState, read and written through Toggleable2; it reads false
 * until setToggled is called.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.state;

import net.dorrotix.exotelcraft.Toggleable2;
import net.minecraft.client.renderer.entity.state.PigRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value=PigRenderState.class,priority=1)
public class PigRenderStateMixin
    implements Toggleable2
{

    @Unique
    public boolean curious;

    @Override
    public boolean isToggled() { return this.curious; }

    @Override
    public void setToggled(final boolean isCurious) { this.curious=isCurious; }

}
