// Stand-in for Minecraft's TransientCraftingContainer: only the members this mod uses.
package net.minecraft.world.inventory;

public class TransientCraftingContainer {
}
