// Stand-in for Minecraft's EquipmentAssets: only the members this mod uses.
package net.minecraft.world.item.equipment;

public class EquipmentAssets {
}
