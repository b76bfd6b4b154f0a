// Stand-in for Minecraft's StonecutterRecipeDisplay: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

public class StonecutterRecipeDisplay {
}
