// Stand-in for Minecraft's WorldGenSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class WorldGenSettings extends SavedData {
    public static final SavedDataType<WorldGenSettings> TYPE = new SavedDataType<>("world_gen_settings", () -> new WorldGenSettings(new WorldOptions(0L, true, false)), null, null);
    private final WorldOptions options;

    public WorldGenSettings(WorldOptions options) {
        this.options = options;
    }

    public WorldOptions options() { return options; }
}
