// Stand-in for Minecraft's CraftingInput: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class CraftingInput {
}
