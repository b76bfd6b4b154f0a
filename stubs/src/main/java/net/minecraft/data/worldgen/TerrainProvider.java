// Stand-in for Minecraft's TerrainProvider: only the members this mod uses.
package net.minecraft.data.worldgen;

public class TerrainProvider {
}
