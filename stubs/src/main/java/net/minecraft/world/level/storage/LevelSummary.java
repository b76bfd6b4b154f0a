// Stand-in for Minecraft's LevelSummary: only the members this mod uses.
package net.minecraft.world.level.storage;

public class LevelSummary {
    public static class CorruptedLevelSummary {
    }
    public static class SymlinkLevelSummary {
    }
}
