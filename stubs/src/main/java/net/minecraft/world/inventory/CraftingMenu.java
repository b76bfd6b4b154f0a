// Stand-in for Minecraft's CraftingMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class CraftingMenu {
}
