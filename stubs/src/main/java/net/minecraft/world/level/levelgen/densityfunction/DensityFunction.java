// Stand-in for Minecraft's DensityFunction: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public class DensityFunction {
}
