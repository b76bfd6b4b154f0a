/*
 * Picks a biome for each sampled climate point by matching it against a list of climate parameter
 * points paired with biomes. CODEC reads and writes a source in one of two forms: a reference to a
 * registered Preset plus the biome registry lookup, or the full list of point/biome pairs. When
 * encoding, the preset form is used whenever the source carries a PresetInstance. A Preset holds a
 * factory that turns a biome lookup into the parameter list, and it registers itself in a shared
 * map when constructed. Debug text and the unknown-preset error message are built through
 * string-concatenation call sites that are linked on first use and cached per slot in Linkage.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.VisibleForDebug;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;
import net.minecraft.world.level.levelgen.NoiseRouterData;

/**
 * A BiomeSource whose choices come entirely from the parameters list; presetInstance only affects
 * serialization and matchesPreset.
 */
public class ParameterBiomeSource extends BiomeSource {
    /**
     * Always decodes into a source without a preset instance, because it goes through the
     * one-argument constructor.
     */
    public static final MapCodec<ParameterBiomeSource> DIRECT_CODEC;
    /**
     * Public and mutable; both findBiome and collectPossibleBiomes read whatever list is stored
     * here at call time.
     */
    public Climate.ParameterList<Holder<Biome>> parameters;
    public static final MapCodec<ParameterBiomeSource> CODEC;
    /**
     * Eight slots filled by initStrings: slots 5 to 7 become codec field names and slots 0 to 4
     * become constant parts of the debug message.
     */
    private static String[] sourceStrings;
    /**
     * Present only for sources built from a preset with active set to true; it decides which form
     * CODEC writes.
     */
    public Optional<ParameterBiomeSource.PresetInstance> presetInstance;

    static {
        // The array must exist and be filled before DIRECT_CODEC is built below, because the field
        // names are read from it at that moment; reordering these statements would build the codec
        // with null names.
        sourceStrings = new String[8];
        initStrings();
        // Each list element is an object with a parameter point field and a biome field, decoded
        // into a Pair; nonEmptyList rejects an empty list, and xmap wraps the values in a
        // Climate.ParameterList and unwraps them again.
        DIRECT_CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                ExtraCodecs.nonEmptyList(
                                                RecordCodecBuilder.<Pair<Climate.ParameterPoint, Holder<Biome>>>create(
                                                                entry -> entry.group(
                                                                                Climate.ParameterPoint.CODEC.fieldOf(sourceStrings[6]).forGetter(Pair::getFirst),
                                                                                Biome.CODEC.fieldOf(sourceStrings[7]).forGetter(Pair::getSecond)
                                                                        )
                                                                        .apply(entry, Pair::of)
                                                )
                                                .listOf()
                                        )
                                        .xmap(Climate.ParameterList::new, Climate.ParameterList::values)
                                        .fieldOf(sourceStrings[5])
                                        .forGetter(source -> source.parameters)
                        )
                        .apply(instance, ParameterBiomeSource::new)
        );
        // Decoding tries the preset form (left) before the direct form (right); a decoded preset
        // is turned into an active source, so it keeps its instance and re-encodes as a preset.
        // Encoding picks left when presetInstance is present and right (the source itself)
        // otherwise.
        CODEC = Codec.mapEither(ParameterBiomeSource.PresetInstance.CODEC, DIRECT_CODEC)
                .xmap(
                        either -> either.map(ParameterBiomeSource.PresetInstance::createSource, Function.identity()),
                        source -> (Either)source.getPresetInstance().<Either<ParameterBiomeSource.PresetInstance, ParameterBiomeSource>>map(Either::left).orElseGet(() -> Either.right(source))
                );
    }

    /**
     * Stores both arguments as given, without null checks; pass Optional.empty() rather than null,
     * since matchesPreset and CODEC call methods on presetInstance.
     */
    public ParameterBiomeSource(Climate.ParameterList<Holder<Biome>> parameters, Optional<ParameterBiomeSource.PresetInstance> presetInstance) {
        this.presetInstance = presetInstance;
        this.parameters = parameters;
    }

    /**
     * Used by DIRECT_CODEC, so sources decoded from a full list never remember a preset.
     */
    private ParameterBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) {
        this(parameters, Optional.empty());
    }

    private Optional<ParameterBiomeSource.PresetInstance> getPresetInstance() {
        return this.presetInstance;
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    public void addDebugInfo(List<String> info, BlockPos pos, Climate.Sampler sampler) {
        int quartX = QuartPos.fromBlock(pos.getX());
        int quartY = QuartPos.fromBlock(pos.getY());
        int quartZ = QuartPos.fromBlock(pos.getZ());
        Climate.TargetPoint target = sampler.sample(quartX, quartY, quartZ);
        float continentalness = Climate.unquantizeCoord(target.continentalness());
        float erosion = Climate.unquantizeCoord(target.erosion());
        float temperature = Climate.unquantizeCoord(target.temperature());
        float humidity = Climate.unquantizeCoord(target.humidity());
        float weirdness = Climate.unquantizeCoord(target.weirdness());
        // Peaks and valleys is derived from weirdness rather than sampled directly.
        double peaksAndValleys = (double)NoiseRouterData.peaksAndValleys(weirdness);
        // A fresh builder is created on every call just to produce the label strings.
        OverworldBiomeBuilder builder = new OverworldBiomeBuilder();
        // The five labels are joined in this order with the constant pieces supplied by
        // concatBootstrap.
        info.add(
                concatDebugInfo(
                        OverworldBiomeBuilder.getDebugStringForPeaksAndValleys(peaksAndValleys),
                        builder.getDebugStringForContinentalness(continentalness),
                        builder.getDebugStringForErosion(erosion),
                        builder.getDebugStringForTemperature(temperature),
                        builder.getDebugStringForHumidity(humidity)
                )
        );
    }

    /**
     * Returns false when there is no instance; otherwise compares Preset objects with
     * Objects.equals, and since Preset defines no equals, this means the exact same object.
     */
    public boolean matchesPreset(ParameterBiomeSource.Preset preset) {
        return this.presetInstance.isPresent() && Objects.equals(this.presetInstance.get().getPreset(), preset);
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return this.findBiome(sampler.sample(x, y, z));
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        // Yields one biome per entry, so a biome listed under several parameter points appears
        // more than once.
        return this.parameters.values().stream().map(Pair::getSecond);
    }

    @VisibleForDebug
    public Holder<Biome> findBiome(Climate.TargetPoint target) {
        return this.parameters.findValue(target);
    }

    // Bootstrap for the debug-info concatenation; supplies the constant parts of the message.
    private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            // The five constants are handed over in the order of slots 1, 2, 4, 3, 0;
            // makeConcatWithConstants fills the recipe's constant markers in array order, so
            // changing this order reorders the debug text.
            Object[] constants = new Object[5];
            constants[0] = sourceStrings[1];
            constants[1] = sourceStrings[2];
            constants[2] = sourceStrings[4];
            constants[3] = sourceStrings[3];
            constants[4] = sourceStrings[0];
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow instead of
            // being wrapped.
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Must finish before DIRECT_CODEC is built in the static block, since slots 5 to 7 are read
     * there.
     */
    private static void initStrings() {
        sourceStrings[0] = decodeString("".toCharArray(),
                0xf0c702c8411d1aa8L ^ 0xf0c702c8411c0b80L, (int) ((long) -2042852896 ^ -260366229));
        sourceStrings[1] = decodeString("".toCharArray(),
                0x1453067ab676e42cL ^ 0x1453067ab6779ef2L, 305831278 ^ 0x452854df);
        sourceStrings[2] = decodeString("".toCharArray(),
                0x7c99c85a3aaeba39L ^ 0x7c99c85a3aae8390L, 459741230 ^ 0x7b24d5df);
        sourceStrings[3] = decodeString("".toCharArray(),
                0x49e210cb40d38f80L ^ 0x49e210cb40d2c04eL, (int) ((long) -369261178 ^ 204975963));
        sourceStrings[4] = decodeString("".toCharArray(),
                0xa209139d9c9e07bbL ^ 0xa209139d9c9f7788L, (int) ((long) -201330009 ^ -203999519));
        sourceStrings[5] = decodeString("".toCharArray(),
                0xa014dc503cbdf91L ^ 0xa014dc503ca8b07L, -1311848403 ^ 0x8e9f8419);
        sourceStrings[6] = decodeString("".toCharArray(),
                0x844cd3b110df20ceL ^ 0x844cd3b110de1138L, 1288495854 ^ 0xbcd827fd);
        sourceStrings[7] = decodeString("".toCharArray(),
                0x22ebacfeadf1b6d4L ^ 0x22ebacfeadf11b27L, (int) ((long) -1909951107 ^ 141954802));
    }

    // Decodes an encoded string constant in place.
    private static String decodeString(char[] chars, long seed, int key) {
        int mask = (int) ((long) -321100179 ^ 180987448);
        // (m | k) - (m & k) equals m ^ k, so the initial state is the key XORed with a constant.
        int state = (mask | key) - (mask & key);
        int start = (int) -1445166021L;
        // The loop runs once per input character; with an empty array the body never executes.
        for (int index = (start | 0xa9dc843b) & (~-1445166021 | ~start); index < chars.length; index++) {
            int seedBits = (int) seed;
            int mixed = (state | seedBits) - (state & seedBits);
            int indexMask = (int) ((long) -337177466 ^ 337177465);
            int maskedIndex = index & ~indexMask | indexMask & ~index;
            int combined = mixed & ~maskedIndex | maskedIndex & ~mixed;
            int offset = key - index * chars.length;
            // The new state mixes the previous state, the low 32 bits of seed, the index, the key
            // and the array length, so each character depends on every step before it.
            state = index + (~((combined | offset) - (combined & offset) - 1) * key & ~index);
            char c = chars[index];
            // (c | s) & (~s | ~c) is c ^ s, so each character is XORed with the low 16 bits of
            // state.
            chars[index] = (char) ((c | state) & (~state | ~c));
            // (a | ~i) - ~i equals a & i, so the rotation amount is a constant masked by the
            // current index.
            int rotation = ((int) ((long) -382503026 ^ -382503055) | ~index) - ~index;
            int high = key >>> ~rotation + 1;
            // high holds the bits shifted out on the left and key << rotation & ~high holds the
            // rest; since the two never overlap, their sum is key rotated left by rotation.
            key = high + (key << rotation & ~high);
            seed ^= (long) rotation;
        }
        return new String(chars);
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Slot 0 caches the linked call site; the first caller links it through concatBootstrapHandle,
     * and a LinkageError is cached too, so every later call rethrows that error through get().
     */
    private static String concatDebugInfo(String peaksAndValleys, String continentalness, String erosion, String temperature, String humidity) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // If two threads link at once, keep lets only the first stored result win, and
                // both threads continue with that one.
                linked = Linkage.keep(0,
                        Linkage.site(concatBootstrapHandle(), MethodHandles.lookup(), "", debugInfoType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact requires the call to match (String x5)String exactly, the type given by
            // debugInfoType; the String cast is part of that signature.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(peaksAndValleys, continentalness, erosion, temperature, humidity);
        } catch (Throwable thrown) {
            // Errors from linking or concatenation propagate unchanged.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 1 caches the handle to concatBootstrap or the error from looking it up;
     * ReflectiveOperationException is turned into the matching LinkageError by failure.
     */
    private static MethodHandle concatBootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ParameterBiomeSource.class, "", concatBootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType concatBootstrapType() {
        // Matches the standard bootstrap signature of lookup, name, type and recipe;
        // concatBootstrap has exactly these parameters.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType debugInfoType() {
        // Five String inputs, in the same order as concatDebugInfo's parameters.
        Class<?>[] parameters = {String.class, String.class, String.class, String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * A named factory for parameter lists; each construction puts itself into PRESETS, and a later
     * preset with the same identifier replaces the earlier one in the map.
     */
    public static class Preset {
        public static final ParameterBiomeSource.Preset DEFAULT;
        /**
         * A plain HashMap: it is not synchronized, and its iteration order, as seen by
         * presetEntries, is unspecified.
         */
        static final Map<Identifier, ParameterBiomeSource.Preset> PRESETS;
        final Identifier location;
        private final Function<HolderGetter<Biome>, Climate.ParameterList<Holder<Biome>>> parameterFactory;
        /**
         * Namespace (slot 1) and path (slot 0) of DEFAULT's identifier.
         */
        private static String[] presetStrings = new String[2];

        static {
            // The strings must be ready before the identifier is built, and PRESETS must be
            // assigned before DEFAULT is constructed, because the constructor puts into it.
            initStrings();
            PRESETS = Maps.newHashMap();
            DEFAULT = new ParameterBiomeSource.Preset(
                    Identifier.fromNamespaceAndPath(presetStrings[1], presetStrings[0]), biomes -> {
                ImmutableList.Builder<Pair<Climate.ParameterPoint, Holder<Biome>>> builder = ImmutableList.builder();
                // Each pair from BiomeParameterBuilder has its second element resolved through
                // biomes::getOrThrow, so a biome missing from the lookup throws while the list is
                // being built.
                new BiomeParameterBuilder().addBiomes(entry -> builder.add(entry.mapSecond(biomes::getOrThrow)));
                return new Climate.ParameterList<>(builder.build());
            }
            );
        }

        /**
         * Registers this in PRESETS before construction returns, so later decodes can find it by
         * location.
         */
        public Preset(Identifier location, Function<HolderGetter<Biome>, Climate.ParameterList<Holder<Biome>>> parameterFactory) {
            this.location = location;
            this.parameterFactory = parameterFactory;
            PRESETS.put(location, this);
        }

        @VisibleForDebug
        public static Stream<Pair<Identifier, ParameterBiomeSource.Preset>> presetEntries() {
            // Copies each map entry into a Pair while streaming the live map.
            return PRESETS.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue()));
        }

        /**
         * active decides whether the source keeps the PresetInstance: true makes it encode as a
         * preset reference, false makes it encode as the full list.
         */
        public ParameterBiomeSource createSource(HolderGetter<Biome> biomes, boolean active) {
            return this.buildSource(new ParameterBiomeSource.PresetInstance(this, biomes), active);
        }

        public ParameterBiomeSource createActiveSource(HolderGetter<Biome> biomes) {
            return this.createSource(biomes, true);
        }

        public Stream<ResourceKey<Biome>> possibleBiomeKeys(HolderGetter<Biome> biomes) {
            // Builds a whole new source on every call; holders without a registry key are dropped,
            // because unwrapKey is then empty.
            return this.createActiveSource(biomes).possibleBiomes().stream().flatMap(holder -> holder.unwrapKey().stream());
        }

        ParameterBiomeSource buildSource(ParameterBiomeSource.PresetInstance instance, boolean active) {
            // The factory runs again on every call; nothing is cached between sources.
            Climate.ParameterList<Holder<Biome>> parameters = this.parameterFactory.apply(instance.biomes());
            return new ParameterBiomeSource(parameters, active ? Optional.of(instance) : Optional.empty());
        }

        // Decodes an encoded string constant in place.
        private static String decodeString(char[] chars, long seed, int key) {
            int base = (int) 1914089272L;
            int mask = (base | 0xefd02c1) - (base & 0xefd02c1);
            int state = (mask | key) & (~key | ~mask);
            int start = (int) 468062492L;
            // Same decoding scheme as the outer decodeString, with its own constants.
            for (int index = (start | 0x1be6111c) - (start & 0x1be6111c); index < chars.length; index++) {
                int seedBits = (int) seed;
                int mixed = (state | seedBits) & (~seedBits | ~state);
                int indexBase = (int) -946439881L;
                int indexMask = indexBase & ~946439880 | 0x386986c8 & ~indexBase;
                int maskedIndex = index & ~indexMask | indexMask & ~index;
                int combined = (mixed | maskedIndex) - (mixed & maskedIndex);
                int offset = key - index * chars.length;
                state = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * key & ~index);
                char c = chars[index];
                chars[index] = (char) ((c | state) & (~state | ~c));
                int rotationBase = (int) 1929450966L;
                int rotation = (rotationBase & ~1929450793 | 0x73011529 & ~rotationBase | ~index) - ~index;
                int high = key >>> ~(rotation - 1);
                key = high + (key << rotation & ~high);
                seed ^= (long) rotation;
            }
            return new String(chars);
        }

        private static void initStrings() {
            // Must run before DEFAULT is built, since its identifier reads both slots.
            presetStrings[0] = decodeString("".toCharArray(),
                    0x66a72dd3c83b9e92L ^ 0x66a72dd3c83babf8L, -1446365600 ^ 0x2d645ece);
            presetStrings[1] = decodeString("".toCharArray(),
                    0x9f3ec9e2be3a7fa1L ^ 0x9f3ec9e2be3b65fdL, (int) ((long) 227834165 ^ -243882014));
        }
    }

    /**
     * Links a Preset to the biome lookup it was resolved with; this is what a preset-based source
     * carries for re-encoding.
     */
    static record PresetInstance(ParameterBiomeSource.Preset preset, HolderGetter<Biome> biomes) {
        /**
         * The preset field maps an identifier to a registered Preset, and an unknown identifier
         * becomes a DataResult error; the biome lookup comes from RegistryOps and is not written
         * as a field.
         */
        public static final MapCodec<ParameterBiomeSource.PresetInstance> CODEC;
        private static String[] lookupStrings = new String[2];

        static {
            initStrings();
            CODEC = RecordCodecBuilder.mapCodec(
                    instance -> instance.group(
                                    Identifier.CODEC
                                            .flatXmap(
                                                    id -> Optional.ofNullable(ParameterBiomeSource.Preset.PRESETS.get(id))
                                                            .map(DataResult::success)
                                                            .orElseGet(() -> DataResult.error(() -> concatPresetError(String.valueOf(id)))),
                                                    preset -> DataResult.success(preset.location)
                                            )
                                            .fieldOf(lookupStrings[1])
                                            .stable()
                                            .forGetter(ParameterBiomeSource.PresetInstance::getPreset),
                                    RegistryOps.retrieveGetter(Registries.BIOME)
                            )
                            .apply(instance, instance.stable(ParameterBiomeSource.PresetInstance::new))
            );
        }

        /**
         * Always builds an active source, so decoding a preset keeps its instance for re-encoding.
         */
        public ParameterBiomeSource createSource() {
            return this.preset.buildSource(this, true);
        }

        public ParameterBiomeSource.Preset getPreset() {
            return this.preset;
        }

        public HolderGetter<Biome> getBiomes() {
            return this.biomes;
        }

        // Bootstrap for the invalid-preset error concatenation; supplies its constant part.
        private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[1];
                // lookupStrings[0] is the only constant placed before or around the identifier in
                // the error message.
                constants[0] = lookupStrings[0];
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable thrown) {
                // Failures are rethrown unchanged, as in the outer bootstrap.
                throw sneakyThrow(thrown);
            }
        }

        // Decodes an encoded string constant in place.
        private static String decodeString(char[] chars, long seed, int key) {
            // Same scheme as the other decoders, with its own constants.
            int mask = (int) ((long) -1168110247 ^ 1912118038);
            int state = (mask | key) - (mask & key);
            for (int index = (int) ((long) -1924678638 ^ -1924678638); index < chars.length; index++) {
                int seedBits = (int) seed;
                int mixed = (state | seedBits) - (state & seedBits);
                int indexMask = (int) ((long) -441121916 ^ 441121915);
                int maskedIndex = (index | indexMask) & (~indexMask | ~index);
                int combined = (mixed | maskedIndex) - (mixed & maskedIndex);
                int offset = key - index * chars.length;
                state = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * key & ~index);
                char c = chars[index];
                chars[index] = (char) (c & ~state | state & ~c);
                int rotationBase = (int) 1768967920L;
                int rotation = ((rotationBase | 0x69704e0f) & (~1768967695 | ~rotationBase) | ~index) - ~index;
                int high = key >>> ~rotation + 1;
                key = high + (key << rotation & ~high);
                seed ^= (long) rotation;
            }
            return new String(chars);
        }

        private static void initStrings() {
            // Must run before CODEC is built, since slot 1 becomes the preset field name.
            lookupStrings[0] = decodeString("".toCharArray(),
                    0xd288e876e8472dd7L ^ 0xd288e876e847cb5fL, (int) ((long) 1063545431 ^ 780586646));
            lookupStrings[1] = decodeString("".toCharArray(),
                    0x9fd550bb6d1d3094L ^ 0x9fd550bb6d1c59d9L, -1024765807 ^ 0xd358341b);
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private static String concatPresetError(String id) {
            // Slot 2 caches the error-message call site, and slot 3 holds its bootstrap handle;
            // failures are cached and rethrown exactly as in concatDebugInfo.
            Linkage linked = Linkage.cells.get(2);
            if (linked == null) {
                try {
                    linked = Linkage.keep(2,
                            Linkage.site(concatBootstrapHandle(), MethodHandles.lookup(), "", presetErrorType(),
                            ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(2, null, error);
                }
            }
            try {
                // The exact type (String)String must match presetErrorType.
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(id);
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        private static MethodHandle concatBootstrapHandle() {
            // The handle here points at PresetInstance's own bootstrap, so the error message gets
            // lookupStrings[0] as its constant.
            Linkage linked = Linkage.cells.get(3);
            if (linked == null) {
                try {
                    linked = Linkage.keep(3, MethodHandles.lookup().findStatic(PresetInstance.class, "", concatBootstrapType()),
                            null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(3, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(3, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType concatBootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        private static MethodType presetErrorType() {
            Class<?>[] parameters = {String.class};
            return MethodType.methodType(String.class, parameters);
        }
    }

    // Lazily links call sites and caches either the linked value or the linkage error per slot.
    private static final class Linkage {
        /**
         * Four slots: 0 is the debug-info site, 1 its bootstrap handle, 2 the preset-error site, 3
         * that site's handle. A slot never changes once it is set.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null means the first stored value or error wins; the return value
         * reads the slot back, so a caller that lost the race gets the winner's entry.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is rethrown on every access, so a failed link is never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments are the lookup, name, method type and recipe; the result must be a CallSite
         * whose target type equals arguments[2]. Errors pass through, and any other throwable is
         * wrapped in BootstrapMethodError.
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

        /**
         * Requires a bootstrap whose first parameter is a Lookup and that takes at least two
         * parameters; its result is passed through an identity handle of the Class in
         * arguments[2], which casts or converts it to that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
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

        /**
         * Reuses a LinkageError cause directly; otherwise it maps the exception to its Error
         * counterpart, for example NoSuchMethodException to NoSuchMethodError with the same
         * message, falling back to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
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
            // The cause is the original cause if there is one, or else the exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows any throwable unchanged without wrapping; the return type only lets callers
         * write throw.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
