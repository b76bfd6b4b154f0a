/*
 * Adds an integer variant field to the villager render state, carried alongside the inherited
 * render data.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.VillagerRenderState;

public class CustomVillagerRenderState extends VillagerRenderState {
    public int variant;
}
