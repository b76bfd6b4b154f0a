// Stand-in for Minecraft's CrossbowItem: only the members this mod uses.
package net.minecraft.world.item;

public class CrossbowItem {
}
