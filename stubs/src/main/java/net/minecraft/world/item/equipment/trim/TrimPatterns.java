// Stand-in for Minecraft's TrimPatterns: only the members this mod uses.
package net.minecraft.world.item.equipment.trim;

public class TrimPatterns {
}
