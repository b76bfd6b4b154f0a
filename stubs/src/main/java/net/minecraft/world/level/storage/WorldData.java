// Stand-in for Minecraft's WorldData: only the members this mod uses.
package net.minecraft.world.level.storage;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRules;
import org.jspecify.annotations.Nullable;

public interface WorldData {
    /**
     * Null game rules, level data and features here, where Minecraft's world data gives real
     * values.
     */
    default GameRules getGameRules() { return null; }
    default ServerLevelData overworldData() { return null; }
    default FeatureFlagSet enabledFeatures() { return null; }
    default CompoundTag createTag(@Nullable UUID singlePlayerUuid) { return new CompoundTag(); }
}
