// Stand-in for Minecraft's EquipmentTable: only the members this mod uses.
package net.minecraft.world.entity;

import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public record EquipmentTable(ResourceKey<LootTable> lootTable, Map<EquipmentSlot, Float> slotDropChances) {
}
