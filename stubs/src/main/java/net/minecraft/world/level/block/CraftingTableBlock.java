// Stand-in for Minecraft's CraftingTableBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class CraftingTableBlock {
}
