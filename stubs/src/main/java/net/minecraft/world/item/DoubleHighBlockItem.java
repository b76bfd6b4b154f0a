// Stand-in for Minecraft's DoubleHighBlockItem: only the members this mod uses.
package net.minecraft.world.item;

public class DoubleHighBlockItem {
}
