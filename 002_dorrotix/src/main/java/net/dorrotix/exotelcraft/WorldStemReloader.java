/*
 * A single-method callback that builds a WorldStem from level storage, a pack repository and an
 * existing stem, with an optional compound tag that may be null.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface WorldStemReloader {
    WorldStem reload(LevelStorageSource.LevelStorageAccess session, PackRepository resourcePackManager, WorldStem dataPackContents, @Nullable CompoundTag nbtCompound);
}
