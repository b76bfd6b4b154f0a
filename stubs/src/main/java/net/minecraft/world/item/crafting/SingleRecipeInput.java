// Stand-in for Minecraft's SingleRecipeInput: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class SingleRecipeInput {
}
