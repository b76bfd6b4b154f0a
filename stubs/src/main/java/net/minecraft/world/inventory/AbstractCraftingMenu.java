// Stand-in for Minecraft's AbstractCraftingMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class AbstractCraftingMenu {
}
