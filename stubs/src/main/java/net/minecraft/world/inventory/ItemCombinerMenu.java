// Stand-in for Minecraft's ItemCombinerMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class ItemCombinerMenu {
}
