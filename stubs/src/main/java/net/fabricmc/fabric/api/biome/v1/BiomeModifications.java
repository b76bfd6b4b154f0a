// Stand-in for Fabric's BiomeModifications: only the members this mod uses.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    private static final List<FeatureAddition> ADDED_FEATURES = new ArrayList<>();

    /**
     * Only records the request; Fabric adds the feature to each selected biome's generation.
     */
    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureKey) {
        ADDED_FEATURES.add(new FeatureAddition(selector, step, placedFeatureKey));
    }

    private record FeatureAddition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
    }
}
