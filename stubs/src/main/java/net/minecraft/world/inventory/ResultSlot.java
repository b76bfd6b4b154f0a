// Stand-in for Minecraft's ResultSlot: only the members this mod uses.
package net.minecraft.world.inventory;

public class ResultSlot {
}
