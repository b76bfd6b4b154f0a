// Stand-in for Minecraft's InventoryCarrier: only the members this mod uses.
package net.minecraft.world.entity.npc;

public interface InventoryCarrier {
}
