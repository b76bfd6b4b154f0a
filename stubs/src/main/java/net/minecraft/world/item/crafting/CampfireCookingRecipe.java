// Stand-in for Minecraft's CampfireCookingRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class CampfireCookingRecipe {
}
