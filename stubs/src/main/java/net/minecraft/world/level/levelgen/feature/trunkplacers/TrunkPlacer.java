// Stand-in for Minecraft's TrunkPlacer: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public class TrunkPlacer {
}
