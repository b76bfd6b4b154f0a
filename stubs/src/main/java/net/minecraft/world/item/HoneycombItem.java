// Stand-in for Minecraft's HoneycombItem: only the members this mod uses.
package net.minecraft.world.item;

public class HoneycombItem {
}
