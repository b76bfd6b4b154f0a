// Stand-in for Minecraft's WorldStem: only the members this mod uses.
package net.minecraft.server;

import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.server.packs.resources.CloseableResourceManager;
import net.minecraft.world.level.storage.LevelDataAndDimensions;
import net.minecraft.world.level.storage.WorldData;

public record WorldStem(CloseableResourceManager resourceManager, ReloadableServerResources dataPackResources,
        LayeredRegistryAccess<RegistryLayer> registries, LevelDataAndDimensions.WorldDataAndGenSettings worldDataAndGenSettings) implements AutoCloseable {
    public WorldData worldData() {
        // Always null here, not the world data held in worldDataAndGenSettings.
        return null;
    }

    @Override
    public void close() {
        resourceManager.close();
    }
}
