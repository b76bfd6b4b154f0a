/*
 * Collects settings for a custom dimension and turns them into a chunk generator. Callers chain
 * the setters and adders, then call createChunkGenerator. That method runs buildModifiedBiomes to
 * rebuild each selected biome with the queued spawn overrides and biome modifiers, and gives each
 * changed biome a new key. It then swaps those biomes into the multi-noise preset, rewrites
 * surface rules that name the originals, and builds noise settings from a registry entry plus
 * queued edits. The nested helpers walk surface rule trees and return the same instance when
 * nothing changed. A lazily linked concatenation call site, cached in Linkage, builds the prefixed
 * biome paths.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.apache.commons.lang3.function.TriFunction;

public class DimensionGenBuilder {
    /**
     * Applied in insertion order by applyProcessors, each receiving the previous one's output.
     */
    private final List<Processor<DimensionType>> processors = new ArrayList<>();
    /**
     * Each entry is a filled-in modification set, applied to every rebuilt biome after the spawn
     * overrides.
     */
    private final List<BiomeModifications2> biomeModifiers = new ArrayList<>();
    /**
     * When empty, createChunkGenerator and buildModifiedBiomes fall back to scanning the whole
     * biome registry instead of these keys.
     */
    private final Set<ResourceKey<Biome>> biomeKeys = new HashSet<>();
    private final HolderLookup.Provider registries;
    /**
     * Key of the registry entry used as the base for the generated noise settings; the constructor
     * sets a default.
     */
    private ResourceKey<NoiseGeneratorSettings> noiseSettingsKey;
    /**
     * Extra spawns per category, added to every rebuilt biome; repeated calls for a category
     * append rather than replace.
     */
    private final Map<MobCategory, List<Weighted<MobSpawnSettings.SpawnerData>>> spawnOverrides = new HashMap<>();
    /**
     * When present, createChunkGenerator hands the biome source and settings to this factory
     * instead of building a NoiseBasedChunkGenerator.
     */
    private Optional<ChunkGeneratorGenerator> generatorFactory = Optional.empty();
    /**
     * Edits run against the noise settings builder, in insertion order, before the surface rule
     * remapping and seed.
     */
    private final List<Consumer<NoiseGeneratorSettingsEditor.Builder>> settingsActions = new ArrayList<>();
    /**
     * Only stored and returned here; nothing in this class reads it while generating.
     */
    private VoidPlayerSpawnType surfaceMode = VoidPlayerSpawnType.DEFAULT;
    /**
     * Holds the namespace used for new biome keys, the path prefix that excludes biomes, and the
     * constant passed to the concatenation bootstrap.
     */
    private static String[] strings;

    static {
        // The static initializer fills the table before any method can read it, including the
        // bootstrap that reads index 2.
        strings = new String[3];
        initStrings();
    }

    /**
     * Wraps the spawner data with its weight and appends it under the category, creating the list
     * on first use. For example, two calls for MONSTER give one list with two weighted entries.
     */
    public DimensionGenBuilder addSpawn2(MobCategory category, int weight, MobSpawnSettings.SpawnerData spawnerData) {
        spawnOverrides.computeIfAbsent(category, m -> new ArrayList<>()).add(new Weighted<>(spawnerData, weight));
        return this;
    }

    public DimensionGenBuilder(HolderLookup.Provider registries) {
        this.registries = registries;
        this.noiseSettingsKey = NoiseSettingsKeys.TERTIARY_NOISE_SETTINGS;
    }

    public DimensionGenBuilder setGeneratorFactory(ChunkGeneratorGenerator chunkGeneratorGenerator) {
        this.generatorFactory = Optional.of(chunkGeneratorGenerator);
        return this;
    }

    public DimensionGenBuilder addBiomeKey(ResourceKey<Biome> biome) {
        this.biomeKeys.add(biome);
        return this;
    }

    public DimensionGenBuilder setNoiseSettingsKey(ResourceKey<NoiseGeneratorSettings> noiseSettingsKey) {
        this.noiseSettingsKey = noiseSettingsKey;
        return this;
    }

    public DimensionGenBuilder addSettingsAction(Consumer<NoiseGeneratorSettingsEditor.Builder> settingsEditor) {
        this.settingsActions.add(settingsEditor);
        return this;
    }

    public DimensionGenBuilder addBiomeModifier(Consumer<BiomeModifications2> modifier) {
        BiomeModifications2 modifications = new BiomeModifications2();
        modifier.accept(modifications);
        biomeModifiers.add(modifications);
        return this;
    }

    public DimensionGenBuilder addProcessor(Processor<DimensionType> processor) {
        this.processors.add(processor);
        return this;
    }

    /**
     * Returns empty both when no processors are registered and when the chained result equals the
     * input, so callers only get a value for a real change. Three processors run as
     * p3(p2(p1(original))).
     */
    public Optional<DimensionType> applyProcessors(DimensionType original) {
        if (processors.isEmpty()) return Optional.empty();
        DimensionType modified = original;
        for (var processor : processors) {
            modified = processor.apply(modified);
        }
        return modified.equals(original) ? Optional.empty() : Optional.of(modified);
    }

    public ChunkGenerator createChunkGenerator(String levelKey) {
        // Throws if the biome registry is absent from the provider.
        var biomeRegistry = registries.lookupOrThrow(Registries.BIOME);
        // With no explicit keys, only biomes whose namespace matches the table's first string feed
        // the preset filter below, while buildModifiedBiomes still scans every biome.
        Stream<ResourceKey<Biome>> biomeStream = biomeKeys.isEmpty()
                ? biomeRegistry.listElementIds().filter(key -> key.identifier().getNamespace().equals(strings[0]))
                : biomeKeys.stream();
        List<ModifiedBiome> modifiedBiomes = buildModifiedBiomes(biomeRegistry, levelKey);

        // Maps each changed biome's original key to its new key; unchanged biomes never appear,
        // because buildModifiedBiomes drops them.
        Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap = modifiedBiomes.stream()
                .collect(Collectors.toMap(ModifiedBiome::original, ModifiedBiome::modified));

        // Looks up the new key in the registry. If it is not registered, the plains holder is
        // used; orElse evaluates getOrThrow(PLAINS) on every entry, so plains must exist even when
        // the new key resolves.
        Map<Holder<Biome>, Holder<Biome>> biomeHolderMap = replacementMap.entrySet().stream()
                .collect(Collectors.toMap(
                        entry -> biomeRegistry.getOrThrow(entry.getKey()),
                        entry -> biomeRegistry.get(entry.getValue()).orElse(biomeRegistry.getOrThrow(Biomes.PLAINS))
                ));

        // Each selected key becomes its replacement holder, or its own holder when unchanged; this
        // list is the allowed set for the preset parameters.
        List<Holder<Biome>> biomeHolders = biomeStream
                .map(key -> biomeHolderMap.getOrDefault(biomeRegistry.getOrThrow(key), biomeRegistry.getOrThrow(key)))
                .toList();

        // The list is built from the preset and then its parameters are replaced, so the climate
        // points kept are the preset's points after substitution.
        MultiNoiseBiomeSourceParameterList preset = new MultiNoiseBiomeSourceParameterList(
                NoiseBiomePresets.Preset.PRESET,
                biomeRegistry
        );
        // Runs the preset provider with a lookup that substitutes replacement holders, then keeps
        // only the climate points whose biome is in biomeHolders. Points for unselected biomes are
        // removed instead of being remapped.
        preset.parameters = new Climate.ParameterList<>(NoiseBiomePresets.Preset.PRESET.provider()
                .apply(key -> biomeHolderMap.getOrDefault(biomeRegistry.getOrThrow(key), biomeRegistry.getOrThrow(key)))
                .values().stream()
                .filter(pair -> biomeHolders.contains(pair.getSecond()))
                .toList());

        var biomeSource = MultiNoiseBiomeSource.createFromPreset(
                Holder.direct(preset)
        );

        var settingsRegistry = registries.lookupOrThrow(Registries.NOISE_SETTINGS);
        // Throws if noiseSettingsKey is not in the noise settings registry.
        NoiseGeneratorSettingsEditor.Builder builder = NoiseGeneratorSettingsEditor
                .builder(settingsRegistry.getOrThrow(noiseSettingsKey).value());

        // Actions run before the remapping and the seed, so those two steps apply on top of
        // whatever the actions set.
        settingsActions.forEach(action -> action.accept(builder));

        // Surface rules that name an original biome are rewritten to its new key, so terrain
        // surfaces still match the renamed biomes. levelKey must be non-null here because of
        // hashCode; for example "ab" gives the seed 97*31+98 = 3105.
        builder.modifySurfaceRule(rule -> RuleSourcesMapBiomes.mapRule(rule, replacementMap))
                .setSeed(levelKey.hashCode());

        Holder<NoiseGeneratorSettings> noiseSettings = Holder.direct(builder.build());

        return generatorFactory.isPresent()
                ? generatorFactory.get().apply(registries, biomeSource, noiseSettings)
                : new NoiseBasedChunkGenerator(biomeSource, noiseSettings);
    }

    /**
     * Returns one ModifiedBiome per biome whose rebuilt form differs from the original. Each
     * carries the original key, the new key and the rebuilt biome, ready to be registered and used
     * as a replacement map.
     */
    public List<ModifiedBiome> buildModifiedBiomes(HolderLookup<Biome> biomeLookup, String levelKey) {
        return (biomeKeys.isEmpty()
                ? biomeLookup.listElements()
                : biomeKeys.stream().map(biomeLookup::getOrThrow))
                .filter(holder -> !holder.key().identifier().getPath().startsWith(strings[1]))
                .map(holder -> {
                    Biome originalBiome = holder.value();
                    // The builder is seeded from the registered biome, so the original value stays
                    // untouched and can be compared with the result.
                    var builder = ((MutableBiome) (Object) holder.value()).asBuilder();

                    spawnOverrides.forEach((category, list) -> {
                        ((MobSpawnBuilderAccessor) builder.getMobSpawnSettings())
                                .getSpawnBuilder(category);
                        list.forEach(spawnerData -> {
                            // Every rebuilt biome gets every override, so one addSpawn2 call
                            // affects all selected biomes.
                            builder.getMobSpawnSettings().addSpawn(
                                    category,
                                    spawnerData.weight(),
                                    spawnerData.value()
                            );
                        });
                    });
                    // Modifiers run after the spawn overrides, in the order they were added.
                    biomeModifiers.forEach(modification -> modification.apply(holder, builder));
                    var newBiome = builder.build();
                    // An unchanged biome keeps its own key object. A changed one gets a key in the
                    // table's first namespace, using the original path when levelKey is null or
                    // empty, or levelKey and the path joined by concat.
                    ResourceKey<Biome> modifiedKey = newBiome.equals(originalBiome)
                            ? holder.key()
                            : ResourceKey.create(Registries.BIOME,
                            Identifier.fromNamespaceAndPath(strings[0],
                                    levelKey == null || levelKey.isEmpty() ? holder.key().identifier().getPath() : concat(levelKey, holder.key().identifier().getPath())));
                    return new ModifiedBiome(holder.key(), modifiedKey, newBiome);
                })
                .filter(pair -> pair.original() != pair.modified())
                .toList();
    }

    /**
     * Wraps the modifier with a selector so it only touches the given biome. The selector compares
     * keys with ==, so the key passed in must be the same instance the context carries.
     */
    public DimensionGenBuilder modifyBiome(
            ResourceKey<Biome> biomeKey,
            Consumer<BiomeModifications2> modifier
    ) {
        return addBiomeModifier(mod ->
                modifier.accept(mod.addBiomeSelector(ctx -> ctx.key() == biomeKey))
        );
    }

    /**
     * Used to transform a dimension type; the chain is applied by applyProcessors.
     */
    public interface Processor<T> extends Function<T, T> {
    }

    /**
     * Pairs a biome's original key with the key and value it gets after modification.
     */
    public record ModifiedBiome(
            ResourceKey<Biome> original,
            ResourceKey<Biome> modified,
            Biome biome
    ) {
    }

    public HolderLookup.Provider getRegistries() {
        return registries;
    }

    /**
     * Throws when the key's registry or entry is missing from the provider.
     */
    public <T> Holder<T> getHolder(ResourceKey<T> resourceKey) {
        return this.registries.getOrThrow(resourceKey);
    }

    public VoidPlayerSpawnType getSurfaceMode() {
        return surfaceMode;
    }

    public DimensionGenBuilder setSurfaceMode(VoidPlayerSpawnType surfaceMode) {
        this.surfaceMode = surfaceMode;
        return this;
    }

    /**
     * Receives the registries, the built biome source and the built noise settings, and returns
     * the generator to use.
     */
    public interface ChunkGeneratorGenerator extends TriFunction<HolderLookup.Provider, BiomeSource, Holder<NoiseGeneratorSettings>, ChunkGenerator> {
    }

    // Fills the string table from its encoded form
    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0x454b356c64726b76L ^ 0x454b356c647341a2L,
                (int) (-522450349L ^ 1411608812L));
        strings[1] = decode("".toCharArray(), 0xb8dd8f3347ae4f40L ^ 0xb8dd8f3347aea512L,
                2135224016 ^ 0x82158d21);
        strings[2] = decode("".toCharArray(), 0x16bd0d07bb67c605L ^ 0x16bd0d07bb674dc1L,
                1509757367 ^ 0xab009807);
    }

    /**
     * Each character is XORed with a rolling mask computed from the running seed, key, index and
     * array length. After each character the key is rotated left by the index's low byte and that
     * byte is XORed into the seed. The result depends on the exact order of these updates.
     */
    private static String decode(char[] chars, long seed, int key) {
        int mask = (int) (277358291L ^ -1213651603L) ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (~((mixed ^ offset) - 1) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    // Bootstrap for the string concatenation call site; appends the table's separator constant
    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // The table's third string is the single constant handed to the concatenation factory; the
        // recipe decides where it lands among the two arguments.
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[2];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, checked or not, without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked Throwable escape without being
     * declared; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Links the concatenation call site lazily and invokes it
    private static String concat(String first, String second) {
        // Cell 0 holds the linked call site, or the error from linking it, so linking is attempted
        // once and later calls reuse the result.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The call site's target must have exactly the type (String, String) -> String,
                // because invokeExact below requires an exact match.
                linked = Linkage.keep(0,
                        Linkage.site(concatBootstrap(), MethodHandles.lookup(), "", concatType(),
                        ""), null);
            } catch (LinkageError error) {
                // A linkage failure is cached, so every later call rethrows the same error instead
                // of retrying.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // Linkage.get throws the cached error if linking failed.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatBootstrap() {
        // Cell 1 caches the bootstrap handle, or the error from looking it up, in the same way as
        // cell 0.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(DimensionGenBuilder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup exceptions are turned into the matching LinkageError before
                // caching.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Matches the parameters of an invokedynamic bootstrap: lookup, name, type and recipe.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType concatType() {
        Class<?>[] parameters = {String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Rewrites biome conditions in surface rules using the original-to-new key map. Each method
     * returns the very same object when nothing changed, which callers test with ==.
     */
    static class ConditionSourcesMapBiomes {
        public static SurfaceRules.ConditionSource mapBiomeCondition(SurfaceRules.BiomeConditionSource biome, Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap) {
            List<ResourceKey<Biome>> sources = biome.biomes;
            // Keys missing from the map stay as they are. For example, with A→B, the list [A, C]
            // becomes [B, C] and a new condition is built, while [C] returns the original
            // condition.
            List<ResourceKey<Biome>> destinations = sources.stream().map(key -> replacementMap.getOrDefault(key, key)).toList();
            return (destinations.equals(sources)) ? biome : new SurfaceRules.BiomeConditionSource(destinations);
        }

        public static SurfaceRules.ConditionSource mapNotCondition(SurfaceRules.NotConditionSource notCondition, Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap) {
            SurfaceRules.ConditionSource target = notCondition.target();
            SurfaceRules.ConditionSource mapped = mapCondition(target, replacementMap);
            // Only a biome condition directly under one or more NOT wrappers is reached; NOT is
            // the only wrapper type unwrapped here.
            return (mapped == target) ? notCondition : new SurfaceRules.NotConditionSource(mapped);
        }

        public static SurfaceRules.ConditionSource mapOtherCondition(SurfaceRules.ConditionSource condition, Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap) {
            // Other condition types are returned unchanged
            return condition;
        }

        public static SurfaceRules.ConditionSource mapCondition(SurfaceRules.ConditionSource condition, Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap) {
            if (condition instanceof SurfaceRules.BiomeConditionSource biomeCondition) {
                return mapBiomeCondition(biomeCondition, replacementMap);
            } else if (condition instanceof SurfaceRules.NotConditionSource notCondition) {
                return mapNotCondition(notCondition, replacementMap);
            } else {
                return mapOtherCondition(condition, replacementMap);
            }
        }
    }

    /**
     * Walks a surface rule tree and applies the biome key map to every test condition, rebuilding
     * only the branches that changed.
     */
    static class RuleSourcesMapBiomes {
        public static SurfaceRules.RuleSource mapOtherRule(SurfaceRules.RuleSource rule, Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap) {
            // Other rule types are returned unchanged
            return rule;
        }

        public static SurfaceRules.RuleSource mapSequenceRule(SurfaceRules.SequenceRuleSource sequenceRule, Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap) {
            List<SurfaceRules.RuleSource> sequence = sequenceRule.sequence();
            List<SurfaceRules.RuleSource> mapped = sequence.stream().map(rule -> mapRule(rule, replacementMap)).toList();
            // List equality works because unchanged children come back as the same instances.
            return (mapped.equals(sequence)) ? sequenceRule : new SurfaceRules.SequenceRuleSource(mapped);
        }

        public static SurfaceRules.RuleSource mapTestRule(SurfaceRules.TestRuleSource testRule, Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap) {
            SurfaceRules.ConditionSource ifTrue = testRule.ifTrue();
            SurfaceRules.ConditionSource mappedCondition = ConditionSourcesMapBiomes.mapCondition(ifTrue, replacementMap);

            SurfaceRules.RuleSource thenRun = testRule.thenRun();
            SurfaceRules.RuleSource mappedRule = mapRule(thenRun, replacementMap);

            // Rebuilds the test rule if either its condition or its nested rule changed; otherwise
            // the original is kept, so untouched subtrees keep their identity.
            if ((mappedCondition == ifTrue) && (mappedRule == thenRun)) {
                return testRule;
            } else {
                return new SurfaceRules.TestRuleSource(mappedCondition, mappedRule);
            }
        }

        public static SurfaceRules.RuleSource mapRule(SurfaceRules.RuleSource rule, Map<ResourceKey<Biome>, ResourceKey<Biome>> replacementMap) {
            if (rule instanceof SurfaceRules.TestRuleSource testRule) {
                return mapTestRule(testRule, replacementMap);
            } else if (rule instanceof SurfaceRules.SequenceRuleSource sequenceRule) {
                return mapSequenceRule(sequenceRule, replacementMap);
            } else {
                return mapOtherRule(rule, replacementMap);
            }
        }
    }

    // Caches linked call sites and method handles, or the error from linking them
    private static final class Linkage {
        /**
         * Two slots: 0 for the concatenation call site and 1 for the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // The first value stored in a slot wins; a thread that loses the race gets the stored
            // entry back, so every caller sees one shared result.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached failure is thrown again on every access.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with lookup, name, type and recipe, then checks that the result is
         * a CallSite whose target type equals arguments[2]. Errors pass through unchanged, and any
         * other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take at least two parameters with a Lookup first.
                // arguments[2] is treated as the result class, and the identity handle checks the
                // bootstrap's result against it.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError already given as the cause is returned as is.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // The error type matches the exception: for example, NoSuchMethodException becomes
            // NoSuchMethodError with the same message, and anything unlisted becomes
            // IncompatibleClassChangeError.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the exception's own cause when it has one, otherwise the exception
            // itself, so the stack trace stays reachable.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as rethrow, used for failures raised while invoking the call
         * site.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
