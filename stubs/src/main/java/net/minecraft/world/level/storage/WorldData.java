// Stand-in for Minecraft's WorldData: only the members this mod uses.
package net.minecraft.world.level.storage;

import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRules;

public interface WorldData {
    default GameRules getGameRules() { return null; }
    default ServerLevelData overworldData() { return null; }
    default FeatureFlagSet enabledFeatures() { return null; }
}
