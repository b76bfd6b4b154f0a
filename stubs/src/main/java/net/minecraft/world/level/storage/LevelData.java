// Stand-in for Minecraft's LevelData: only the members this mod uses.
package net.minecraft.world.level.storage;

public class LevelData {
    public static class RespawnData {
    }
}
