// Stand-in for Minecraft's DensityVolume: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public record DensityVolume(int sizeX, int sizeY, int sizeZ, int minX, int minY, int minZ) {
}
