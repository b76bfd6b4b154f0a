// Stand-in for Minecraft's CraftingRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class CraftingRecipe {
}
