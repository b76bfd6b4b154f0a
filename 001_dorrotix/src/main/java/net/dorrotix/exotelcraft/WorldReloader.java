/*
 * Declares a functional interface for a single callback that takes a level storage access, a pack
 * repository, the current WorldStem and an optional UUID, and returns a WorldStem.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface WorldReloader {
    /**
     * uuid may be null.
     */
    WorldStem reload(LevelStorageSource.LevelStorageAccess worldAccess, PackRepository dataPackManager, WorldStem worldStem, @Nullable UUID uuid);
}
