// Stand-in for Minecraft's WorldOpenFlows: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

import com.mojang.datafixers.util.Pair;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.storage.LevelStorageSource;

public class WorldOpenFlows {
    /**
     * Opens nothing here, unlike Minecraft, which loads the world.
     */
    public void openWorld(String levelId, Runnable onFail) {}

    public Pair<LevelSettings, WorldCreationContext> recreateWorldData(LevelStorageSource.LevelStorageAccess access) { return null; }
}
