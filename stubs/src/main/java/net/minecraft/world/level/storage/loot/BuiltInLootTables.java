// Stand-in for Minecraft's BuiltInLootTables: only the members this mod uses.
package net.minecraft.world.level.storage.loot;

public class BuiltInLootTables {
}
