// Stand-in for Minecraft's FeaturePlaceContext: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature;

public class FeaturePlaceContext<T> {
}
