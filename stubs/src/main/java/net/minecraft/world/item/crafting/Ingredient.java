// Stand-in for Minecraft's Ingredient: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class Ingredient {
}
