// Stand-in for Minecraft's BuiltInLootTables: only the members this mod uses.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class BuiltInLootTables {
    public static final ResourceKey<LootTable> CHICKEN_LAY = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("gameplay/chicken_lay"));
}
