// Stand-in for Minecraft's EquipmentAsset: only the members this mod uses.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
