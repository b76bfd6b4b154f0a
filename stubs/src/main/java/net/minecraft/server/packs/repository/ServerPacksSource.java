// Stand-in for Minecraft's ServerPacksSource: only the members this mod uses.
package net.minecraft.server.packs.repository;

import net.minecraft.world.level.storage.LevelStorageSource;

public class ServerPacksSource extends BuiltInPackSource {
    /**
     * Returns a repository with no sources, unlike Minecraft, which lists built-in and world
     * packs.
     */
    public static PackRepository createPackRepository(LevelStorageSource.LevelStorageAccess levelStorageAccess) {
        return new PackRepository();
    }

    @Override
    public void loadPacks(java.util.function.Consumer<Pack> consumer) {
    }
}
