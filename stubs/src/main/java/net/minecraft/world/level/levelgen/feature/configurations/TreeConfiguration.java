// Stand-in for Minecraft's TreeConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

public class TreeConfiguration implements FeatureConfiguration {
}
