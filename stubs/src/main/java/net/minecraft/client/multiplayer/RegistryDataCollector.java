// Stand-in for Minecraft's RegistryDataCollector: only the members this mod uses.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.resources.ResourceProvider;

public class RegistryDataCollector {
    public RegistryAccess.Frozen collectGameRegistries(ResourceProvider resources, RegistryAccess.Frozen staticRegistries, boolean tagsForSynchronizedRegistriesOnly) {
        // Returns the static registries unchanged, ignoring received data.
        return staticRegistries;
    }
}
