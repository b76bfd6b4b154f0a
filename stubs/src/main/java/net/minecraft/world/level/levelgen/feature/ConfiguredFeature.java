// Stand-in for Minecraft's ConfiguredFeature: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<T, U> {
}
