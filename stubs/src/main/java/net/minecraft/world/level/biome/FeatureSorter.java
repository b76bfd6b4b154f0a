// Stand-in for Minecraft's FeatureSorter: only the members this mod uses.
package net.minecraft.world.level.biome;

public class FeatureSorter {
    public static class StepFeatureData {
    }
}
