// Stand-in for Minecraft's InventoryCarrier: only the members this mod uses.
package net.minecraft.world.entity.npc;

import net.minecraft.world.SimpleContainer;

public interface InventoryCarrier {
    SimpleContainer getInventory();
}
