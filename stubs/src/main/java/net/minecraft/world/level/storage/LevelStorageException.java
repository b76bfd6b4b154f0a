// Stand-in for Minecraft's LevelStorageException: only the members this mod uses.
package net.minecraft.world.level.storage;

public class LevelStorageException {
}
