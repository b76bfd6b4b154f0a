/*
 * Boat render state that also carries a ModBoat.Type, BLOGRE by default.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.BoatRenderState;

public class BoatRenderStateWithType
        extends BoatRenderState
{
    public ModBoat.Type type = ModBoat.Type.BLOGRE;
}
