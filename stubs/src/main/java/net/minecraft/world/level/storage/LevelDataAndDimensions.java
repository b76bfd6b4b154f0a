// Stand-in for Minecraft's LevelDataAndDimensions: only the members this mod uses.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldGenSettings;

public record LevelDataAndDimensions(WorldDataAndGenSettings worldDataAndGenSettings, WorldDimensions.Complete dimensions) {
    public record WorldDataAndGenSettings(WorldData data, WorldGenSettings genSettings) {
    }
}
