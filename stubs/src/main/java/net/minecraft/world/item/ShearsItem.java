// Stand-in for Minecraft's ShearsItem: only the members this mod uses.
package net.minecraft.world.item;

public class ShearsItem {
}
