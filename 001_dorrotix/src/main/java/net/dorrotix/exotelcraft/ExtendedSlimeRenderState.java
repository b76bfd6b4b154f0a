/*
 * Slime render state carrying one extra boolean field, tinted.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.SlimeRenderState;

public class ExtendedSlimeRenderState extends SlimeRenderState {

    public boolean tinted;
}
