// Stand-in for Minecraft's TrimMaterial: only the members this mod uses.
package net.minecraft.world.item.equipment.trim;

public class TrimMaterial {
}
