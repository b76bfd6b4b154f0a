// Stand-in for Minecraft's AxeItem: only the members this mod uses.
package net.minecraft.world.item;

public class AxeItem {
}
