// Stand-in for Minecraft's HoeItem: only the members this mod uses.
package net.minecraft.world.item;

public class HoeItem {
}
