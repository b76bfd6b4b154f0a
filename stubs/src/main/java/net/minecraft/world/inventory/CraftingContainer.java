// Stand-in for Minecraft's CraftingContainer: only the members this mod uses.
package net.minecraft.world.inventory;

public class CraftingContainer {
}
