// Stand-in for Minecraft's RecipeInput: only the members this mod uses.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
