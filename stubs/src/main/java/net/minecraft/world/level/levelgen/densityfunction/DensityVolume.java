// Stand-in for Minecraft's DensityVolume: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public class DensityVolume {
}
