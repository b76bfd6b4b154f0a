// Stand-in for Minecraft's WritableLevelData: only the members this mod uses.
package net.minecraft.world.level.storage;

public interface WritableLevelData extends LevelData {
    /**
     * Stores nothing here.
     */
    default void setSpawn(LevelData.RespawnData respawnData) {}
}
