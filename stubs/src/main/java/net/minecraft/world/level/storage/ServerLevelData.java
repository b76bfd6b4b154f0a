// Stand-in for Minecraft's ServerLevelData: only the members this mod uses.
package net.minecraft.world.level.storage;

public interface ServerLevelData extends WritableLevelData {
}
