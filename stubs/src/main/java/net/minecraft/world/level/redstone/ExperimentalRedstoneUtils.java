// Stand-in for Minecraft's ExperimentalRedstoneUtils: only the members this mod uses.
package net.minecraft.world.level.redstone;

public class ExperimentalRedstoneUtils {
}
