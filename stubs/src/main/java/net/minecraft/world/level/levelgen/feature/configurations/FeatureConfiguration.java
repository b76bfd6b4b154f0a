// Stand-in for Minecraft's FeatureConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
