/*
 * Callback taking a slot's grid x and y and its index.
 */
package net.dorrotix.exotelcraft;

public interface CraftingGridAdjuster {
    void adjustCraftingGridSlotsPosition(int slotGridX, int slotGridY, int slotIndex);
}
