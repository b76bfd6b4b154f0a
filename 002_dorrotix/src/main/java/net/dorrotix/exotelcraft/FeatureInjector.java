/*
 * Adds placed features to biome generation settings once the registries exist.
 * registerModifications queues entries (which biomes, which decoration step, which feature key),
 * or instead hands the work to BiomeVegetationInjector when the platform bridge reports a certain
 * entry. applyModifications then runs once: it resolves each queued key, rebuilds the settings of
 * every biome that lacks the feature, and resets each dimension generator's cached per-step
 * feature list so it is rebuilt from the new settings. Keys, namespaces and the log prefix come
 * from a string table filled when the class loads.
 */
package net.dorrotix.exotelcraft;

import com.google.common.base.Suppliers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.util.Lazy;

public class FeatureInjector {
    /**
     * Usage shows the meaning of each slot: 0 is a log prefix, 1 a namespace, 2 the platform entry
     * name, 3 a feature path in that namespace, 4 a feature path in the default namespace.
     */
    private static final String[] encodedStrings = new String[5];
    /**
     * Shared with getInstance; each constructor call overwrites it, so the newest instance wins.
     */
    private static FeatureInjector instance;
    private final List<FeatureModification> featureModifications = new ArrayList<>();
    /**
     * Set at the very start of applyModifications, so any later call does nothing, even if the
     * first call changed no biome.
     */
    private boolean registered = false;

    static {
        initStrings();
    }

    private static void initStrings() {
        // Each slot is produced by decodeString from a char array and a pair of keys, each key
        // formed by XORing two constants.
        encodedStrings[0] = decodeString("".toCharArray(), 0x7e46332dce037f24L ^ 0x7e46332dce02136dL, 1464992090 ^ 470840402);
        encodedStrings[1] = decodeString("".toCharArray(), 0xa0c33e7454a1c272L ^ 0xa0c33e7454a14371L, -1110389502 ^ 1537989889);
        encodedStrings[2] = decodeString("".toCharArray(), 0x80ab0c8a7e77efc1L ^ 0x80ab0c8a7e777995L, -1758768074 ^ 131055071);
        encodedStrings[3] = decodeString("".toCharArray(), 0x123de2d24b0e2e96L ^ 0x123de2d24b0e04c9L, -1285111880 ^ 753374675);
        encodedStrings[4] = decodeString("".toCharArray(), 0x35c69b7b79442ff8L ^ 0x35c69b7b7944ea40L, 1847524711 ^ -2031210466);
    }

    /**
     * Feature lists are copied step by step using their integer index, so features added later
     * land after the existing ones of that step.
     */
    private static void copyGenerationSettings(BiomeGenerationSettings source, BiomeGenerationSettings.PlainBuilder builder) {
        // Copy carvers
        source.getCarvers().forEach(builder::addCarver);

        // Copy features
        List<HolderSet<PlacedFeature>> features = source.features();
        for(int step = 0; step < features.size(); step++) {
            // The lambda can only capture an effectively final copy of the loop counter.
            int finalStep = step;
            features.get(step).forEach(feature -> builder.addFeature(finalStep, feature));
        }
    }

    /**
     * Searches every step, so a feature already present in any step counts as present and is not
     * added again.
     */
    private boolean containsFeature(BiomeGenerationSettings settings, Holder<PlacedFeature> feature) {
        for (HolderSet<PlacedFeature> set : settings.features()) {
            for (Holder<PlacedFeature> f : set) {
                if (f.equals(feature)) return true;
            }
        }
        return false;
    }

    public FeatureInjector() {
        instance = this;
    }

    private void addModification(BiomeSelector selector,
                                 GenerationStep.Decoration step,
                                 ResourceKey<PlacedFeature> featureKey) {
        featureModifications.add(new FeatureModification(selector, step, featureKey));
    }

    /**
     * Must run before applyModifications; otherwise the list is empty, nothing is injected, and
     * the one-shot flag still gets set.
     */
    public void registerModifications() {
        // When the entry exists, the work is handed to BiomeVegetationInjector and nothing is
        // queued here.
        if(PlatformBridge.PLATFORM_IMPL.hasEntry(encodedStrings[2])) {
            BiomeVegetationInjector.addPlacedFeatures();
        } else {
            // Adds the feature named by slots 1 and 3 to the vegetation step of plains, sunflower
            // plains, forest and flower forest.
            addModification(
                    BiomeSelectors.includeByKey(
                            Biomes.PLAINS,
                            Biomes.SUNFLOWER_PLAINS,
                            Biomes.FOREST,
                            Biomes.FLOWER_FOREST),
                    GenerationStep.Decoration.VEGETAL_DECORATION,
                    ResourceKey.create(
                            Registries.PLACED_FEATURE,
                            Identifier.fromNamespaceAndPath(
                                    encodedStrings[1],
                                    encodedStrings[3])));

            // The constant XOR picks a fixed slot of the table, which gives a default-namespace
            // feature path added to every biome.
            addModification(
                    BiomeSelectors.all(),
                    GenerationStep.Decoration.VEGETAL_DECORATION,
                    ResourceKey.create(
                            Registries.PLACED_FEATURE,
                            Identifier.withDefaultNamespace(
                                    encodedStrings[1591786991 ^ 1591786987])));
        }
    }

    public void applyModifications(RegistryAccess registryAccess) {
        if(!registered) {
            // The two constants differ, so this always sets the flag to true.
            registered = 1618034493 != 1618034501;
            Registry<Biome> biomeRegistry = registryAccess.lookupOrThrow(Registries.BIOME);
            Registry<PlacedFeature> featureRegistry = registryAccess.lookupOrThrow(Registries.PLACED_FEATURE);

            // One builder per biome, reused across modifications, so several features for the same
            // biome accumulate before it is rebuilt.
            Map<Biome, BiomeGenerationSettings.PlainBuilder> modifiedBiomes = new HashMap<>();

            for (Map.Entry<ResourceKey<Biome>, Biome> entry : biomeRegistry.entrySet()) {
                ResourceKey<Biome> biomeKey = entry.getKey();
                Biome biome = entry.getValue();
                // Created lazily, so biomes that need nothing keep their original settings object.
                BiomeGenerationSettings.PlainBuilder builder = null;

                for (FeatureModification modification : featureModifications) {
                    if (!modification.selector().test(biomeKey)) continue;

                    Optional<? extends Holder<PlacedFeature>> featureOpt = featureRegistry
                            .get(modification.featureKey());

                    // An unknown key is logged with the prefix and skipped; the remaining
                    // modifications still apply.
                    if (featureOpt.isEmpty()) {
                        ExotelMod.logIfEnabled(encodedStrings[0] + modification.featureKey().identifier());
                        continue;
                    }

                    Holder<PlacedFeature> feature = featureOpt.get();
                    // The check runs against the biome's current, unmodified settings, not against
                    // the builder.
                    if (!containsFeature(biome.getGenerationSettings(), feature)) {
                        if (builder == null) {
                            builder = new BiomeGenerationSettings.PlainBuilder();
                            copyGenerationSettings(biome.getGenerationSettings(), builder);
                            modifiedBiomes.put(biome, builder);
                        }
                        // Appended at the end of the step's list, whose index is the decoration's
                        // ordinal.
                        builder.addFeature(modification.step(), feature);
                    }
                }
            }

            // If nothing changed, the generators keep their cached step lists untouched.
            if (modifiedBiomes.isEmpty()) {
                return;
            }

            // The Biome objects are changed in place, so every holder that refers to them sees the
            // new settings.
            modifiedBiomes.forEach((biome, builder) -> biome.generationSettings = builder.build());

            Registry<LevelStem> levelStemRegistry = registryAccess.lookupOrThrow(Registries.LEVEL_STEM);

            // The generator caches the features sorted per step; this replaces the cache with a
            // memoized supplier that recomputes it from the updated biome settings on first use.
            // Guava memoize is used on most platforms and NeoForge's Lazy on NeoForge, with the
            // same arguments.
            Consumer<LevelStem> featureApply = levelStem -> {
                ChunkGenerator generator = levelStem.generator();
                if(PlatformBridge.PLATFORM_TYPE != GeneratorPreset.NEOFORGE) {
                    generator.featuresPerStep = Suppliers.memoize(() -> {
                        return FeatureSorter.buildFeaturesPerStep(
                                List.copyOf(generator.getBiomeSource().possibleBiomes()),
                                biomeHolder -> generator.getBiomeGenerationSettings(biomeHolder).features(),
                                1079144787 != 1079144786);
                    });
                } else {
                    generator.featuresPerStep = Lazy.of(() -> {
                        return FeatureSorter.buildFeaturesPerStep(
                                List.copyOf(generator.getBiomeSource().possibleBiomes()),
                                biomeHolder -> generator.getBiomeGenerationSettings(biomeHolder).features(),
                                -1317579107 != -1317579106);
                    });
                }
            };

            // Applied to every dimension stem in the registry.
            levelStemRegistry.forEach(featureApply);
        }
    }

    public static class BiomeSelectors {
        @SafeVarargs
        public static BiomeSelector includeByKey(ResourceKey<Biome>... biomes) {
            // Set.of rejects duplicate or null keys with an exception, so each biome must be
            // listed once.
            Set<ResourceKey<Biome>> biomeSet = Set.of(biomes);
            return biomeSet::contains;
        }

        public static BiomeSelector all() {
            // The two constants differ, so every biome matches.
            return biome -> 1022098861 != 1022098860;
        }
    }

    @FunctionalInterface
    public interface BiomeSelector {
        boolean test(ResourceKey<Biome> biome);
    }

    private record FeatureModification(BiomeSelector selector,
                                       GenerationStep.Decoration step,
                                       ResourceKey<PlacedFeature> featureKey) {}

    /**
     * Lazily creates an instance if none exists yet; there is no synchronization, so the first
     * call should come from a single thread.
     */
    public static FeatureInjector getInstance() {
        if (instance == null) {
            instance = new FeatureInjector();
        }
        return instance;
    }

    // Decodes an encoded string table entry using the two keys.
    private static String decodeString(char[] chars, long key1, int key2) {
        // The running pool value starts from key2; for each position it is mixed with key1, the
        // index and the array length, and the character is XORed with the result. Both keys then
        // shift by the low byte of the index, so equal characters at different positions decode
        // differently. The array is modified in place.
        int pool = (1515677785 ^ -1780442650) ^ key2;

        for (int i = 0; i < chars.length; i++) {
            int mixed = pool ^ (int) key1 ^ ~i;
            int offset = key2 - i * chars.length;
            pool = i + (-(mixed ^ offset) * key2 & ~i);
            chars[i] ^= pool;
            int rotate = i & 255;
            key2 = Integer.rotateLeft(key2, rotate);
            key1 ^= rotate;
        }
        return new String(chars);
    }
}
