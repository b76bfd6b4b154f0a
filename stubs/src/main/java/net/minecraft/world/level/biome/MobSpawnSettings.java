// Stand-in for Minecraft's MobSpawnSettings: only the members this mod uses.
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
    public static class Builder {
    }
    public static class MobSpawnCost {
    }
    public static class SpawnerData {
    }
}
