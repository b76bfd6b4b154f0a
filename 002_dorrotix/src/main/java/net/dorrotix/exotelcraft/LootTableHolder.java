/*
 * Supplies defaults to implementers: the milk check returns false, and no default loot table is
 * given unless a class overrides it.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface LootTableHolder {
    default boolean isItAwkwardToMilk() {
        int flags = (int)-867644024L;
        int mask = (int)-867644024L;
        // Both values are equal, so their XOR is zero.
        return ((flags & ~mask) | (mask & ~flags)) != 0;
    }

    default Optional<ResourceKey<LootTable>> getDefaultLootTable() {
        return Optional.empty();
    }
}
