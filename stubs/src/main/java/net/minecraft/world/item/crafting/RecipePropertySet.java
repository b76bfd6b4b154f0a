// Stand-in for Minecraft's RecipePropertySet: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class RecipePropertySet {
}
