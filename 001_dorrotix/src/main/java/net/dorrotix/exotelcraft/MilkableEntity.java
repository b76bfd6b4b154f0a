/*
 * Optional capability for milkable entities: by default it offers no loot table and reports that
 * milking is not awkward, and implementers can override either.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface MilkableEntity {
    default Optional<ResourceKey<LootTable>> getDefaultLootTable(){
        return Optional.empty();
    }
    default boolean isItAwkwardToMilk(){
        return false;
    }
}
