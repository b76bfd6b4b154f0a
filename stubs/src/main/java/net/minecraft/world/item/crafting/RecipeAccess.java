// Stand-in for Minecraft's RecipeAccess: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class RecipeAccess {
}
