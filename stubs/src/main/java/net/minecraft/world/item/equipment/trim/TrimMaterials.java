// Stand-in for Minecraft's TrimMaterials: only the members this mod uses.
package net.minecraft.world.item.equipment.trim;

public class TrimMaterials {
}
