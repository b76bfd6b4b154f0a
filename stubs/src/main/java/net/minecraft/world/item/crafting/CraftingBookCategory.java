// Stand-in for Minecraft's CraftingBookCategory: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class CraftingBookCategory {
}
