/*
 * Adds two public boolean flags, attacking and spiked, to the guardian render state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.GuardianRenderState;

public class GuardianAttackRenderState extends GuardianRenderState {
    public boolean attacking;
    public boolean spiked;
}
