/*
 * Declares one getter that hands out a MobSpawnSettings builder.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.MobSpawnSettings;

public interface MobSpawnSettingsAccessor {
   MobSpawnSettings.Builder getBuilder();
}
