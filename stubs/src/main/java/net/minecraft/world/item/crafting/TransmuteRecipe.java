// Stand-in for Minecraft's TransmuteRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class TransmuteRecipe {
}
