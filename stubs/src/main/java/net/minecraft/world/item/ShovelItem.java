// Stand-in for Minecraft's ShovelItem: only the members this mod uses.
package net.minecraft.world.item;

public class ShovelItem {
}
