// Stand-in for Minecraft's MapItem: only the members this mod uses.
package net.minecraft.world.item;

public class MapItem {
}
