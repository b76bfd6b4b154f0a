// Stand-in for Minecraft's InventoryMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class InventoryMenu {
}
