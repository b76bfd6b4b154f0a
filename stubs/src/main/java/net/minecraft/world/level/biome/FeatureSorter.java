// Stand-in for Minecraft's FeatureSorter: only the members this mod uses.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.function.Function;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class FeatureSorter {
    /**
     * Returns an empty list; Minecraft builds one entry per decoration step.
     */
    public static <T> List<StepFeatureData> buildFeaturesPerStep(List<T> featureSources, Function<T, List<HolderSet<PlacedFeature>>> toFeatures, boolean tryReordering) { return List.of(); }

    public record StepFeatureData(List<PlacedFeature> features) {
    }
}
