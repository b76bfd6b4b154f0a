// Stand-in for Minecraft's LevelStorageSource: only the members this mod uses.
package net.minecraft.world.level.storage;

public class LevelStorageSource {
    public static class LevelCandidates {
    }
    public static class LevelDirectory {
    }
    public static class LevelStorageAccess {
    }
}
