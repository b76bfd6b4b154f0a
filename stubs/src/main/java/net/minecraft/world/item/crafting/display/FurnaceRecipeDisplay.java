// Stand-in for Minecraft's FurnaceRecipeDisplay: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

public class FurnaceRecipeDisplay {
}
