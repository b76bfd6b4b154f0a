// Stand-in for Minecraft's TrimPattern: only the members this mod uses.
package net.minecraft.world.item.equipment.trim;

public class TrimPattern {
}
