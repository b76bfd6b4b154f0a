// Stand-in for Minecraft's ExperimentalRedstoneUtils: only the members this mod uses.
package net.minecraft.world.level.redstone;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class ExperimentalRedstoneUtils {
    public static Orientation initialOrientation(Level level, Direction front, Direction up) { return null; }
}
