/*
 * Declares one abstract accessor that returns an Optional ResourceKey for a LootTable.
 */
package net.dorrotix.exotelcraft.more;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface MobMore {
    Optional<ResourceKey<LootTable>> getDefaultLootTable();
}
