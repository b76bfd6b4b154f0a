/*
 * Declares two spawn-builder operations: getting the builder for a mob category, and adding a
 * weighted spawn entry.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public interface MobSpawnBuilderAccessor {
    MobSpawnSettings.Builder getSpawnBuilder(MobCategory category);

    MobSpawnSettings.Builder addSpawn(MobCategory category, int weight, MobSpawnSettings.SpawnerData spawnerData);
}
