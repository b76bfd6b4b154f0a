// Stand-in for Minecraft's LevelDataAndDimensions: only the members this mod uses.
package net.minecraft.world.level.storage;

public class LevelDataAndDimensions {
    public static class WorldDataAndGenSettings {
    }
}
