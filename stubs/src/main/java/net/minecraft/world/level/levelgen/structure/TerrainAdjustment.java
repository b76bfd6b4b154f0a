// Stand-in for Minecraft's TerrainAdjustment: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public class TerrainAdjustment {
}
