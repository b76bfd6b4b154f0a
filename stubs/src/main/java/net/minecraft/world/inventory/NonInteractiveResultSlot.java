// Stand-in for Minecraft's NonInteractiveResultSlot: only the members this mod uses.
package net.minecraft.world.inventory;

public class NonInteractiveResultSlot {
}
