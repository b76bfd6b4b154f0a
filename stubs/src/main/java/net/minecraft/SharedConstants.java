// Stand-in for Minecraft's SharedConstants: only the members this mod uses.
package net.minecraft;

import net.minecraft.server.packs.metadata.pack.PackFormat;

public class SharedConstants {
    public static final boolean IS_RUNNING_IN_IDE = false;
    public static final boolean DEBUG_SHAPES = false;
    public static final boolean DEBUG_CARVERS = false;
    public static final boolean DEBUG_DISABLE_FLUID_GENERATION = false;
    public static boolean debugGenerateSquareTerrainWithoutNoise = false;
    private static final WorldVersion CURRENT_VERSION = new WorldVersion.Simple("1.21.11", 774, new PackFormat(75, 0), new PackFormat(94, 1), true);

    public static WorldVersion getCurrentVersion() {
        return CURRENT_VERSION;
    }
}
