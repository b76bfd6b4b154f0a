// Stand-in for Minecraft's Slot: only the members this mod uses.
package net.minecraft.world.inventory;

public class Slot {
}
