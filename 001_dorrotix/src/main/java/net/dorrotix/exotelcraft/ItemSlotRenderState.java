/*
 * Entity render state that carries a slot index, a float progress value and a nine-element array
 * of hotbar item render states.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;

public class ItemSlotRenderState extends EntityRenderState {
	public int slotIndex;
	public float progress;
	public ItemStackRenderState[] hotbarItems = new ItemStackRenderState[9];
}
