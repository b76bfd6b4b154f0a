// Stand-in for Minecraft's TrunkPlacerType: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public class TrunkPlacerType<T> {
}
