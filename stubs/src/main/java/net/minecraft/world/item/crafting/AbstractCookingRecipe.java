// Stand-in for Minecraft's AbstractCookingRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class AbstractCookingRecipe {
}
