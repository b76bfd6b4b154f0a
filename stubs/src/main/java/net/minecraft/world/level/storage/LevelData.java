// Stand-in for Minecraft's LevelData: only the members this mod uses.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public interface LevelData {
    /**
     * These defaults give false, 0 and null, while Minecraft leaves each method to the
     * implementing class.
     */
    default boolean isHardcore() { return false; }
    default long getGameTime() { return 0L; }
    default float voidDarknessOnsetRange() { return 0.0F; }
    default RespawnData getRespawnData() { return null; }

    public record RespawnData(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {
        public static RespawnData of(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {
            return new RespawnData(dimension, pos, yaw, pitch);
        }
    }
}
