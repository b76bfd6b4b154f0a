/*
 * Adds an int field, converting, on top of the zombie villager render state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;

public class ZombieVillagerRenderState2 extends ZombieVillagerRenderState {
    public int converting;
}
