// Stand-in for Minecraft's ItemUtils: only the members this mod uses.
package net.minecraft.world.item;

public class ItemUtils {
}
