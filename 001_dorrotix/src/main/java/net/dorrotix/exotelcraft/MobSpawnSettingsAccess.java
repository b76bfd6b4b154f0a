package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.MobSpawnSettings;

// Mob spawn settings that can be turned back into an editable builder (added by its mixin).
public interface MobSpawnSettingsAccess {
    /**
     * Returns a builder holding these settings, so they can be changed and built again.
     */
    MobSpawnSettings.Builder asBuilder();
}
