// Stand-in for Minecraft's DataSlot: only the members this mod uses.
package net.minecraft.world.inventory;

public class DataSlot {
}
