// Stand-in for Minecraft's BiomeGenerationSettings: only the members this mod uses.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    private final List<Holder<ConfiguredWorldCarver<?>>> carvers;
    private final List<HolderSet<PlacedFeature>> features;

    BiomeGenerationSettings(List<Holder<ConfiguredWorldCarver<?>>> carvers, List<HolderSet<PlacedFeature>> features) {
        this.carvers = carvers;
        this.features = features;
    }

    public Iterable<Holder<ConfiguredWorldCarver<?>>> getCarvers() { return carvers; }
    public List<HolderSet<PlacedFeature>> features() { return features; }
    /**
     * Both lists are always empty here; Minecraft collects them from the placed features.
     */
    public List<ConfiguredFeature<?, ?>> getFlowerFeatures() { return List.of(); }
    public List<Feature<?>> getBoneMealFeatures() { return List.of(); }

    public static class PlainBuilder {
        private final List<Holder<ConfiguredWorldCarver<?>>> carvers = new ArrayList<>();
        private final List<HolderSet<PlacedFeature>> features = new ArrayList<>();

        // Holder<?>: 002 hands ConfiguredWorldCarver holders, 001 (newer API) WorldCarver holders.
        @SuppressWarnings("unchecked")
        public PlainBuilder addCarver(Holder<?> carver) {
            // The holder is stored without checking its type, while Minecraft's builder accepts
            // only configured-carver holders.
            carvers.add((Holder<ConfiguredWorldCarver<?>>) carver);
            return this;
        }

        public PlainBuilder addFeature(net.minecraft.world.level.levelgen.GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            return addFeature(step.ordinal(), feature);
        }

        public PlainBuilder addFeature(int step, Holder<PlacedFeature> feature) {
            while (features.size() <= step) features.add(HolderSet.direct());
            List<Holder<PlacedFeature>> list = new ArrayList<>(features.get(step).stream().toList());
            list.add(feature);
            features.set(step, HolderSet.direct(list));
            return this;
        }

        public BiomeGenerationSettings build() { return new BiomeGenerationSettings(List.copyOf(carvers), List.copyOf(features)); }
    }
}
