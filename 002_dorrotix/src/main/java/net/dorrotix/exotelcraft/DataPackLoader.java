/*
 * Decides which data packs a world loads and which feature flags it enables, and returns both as a
 * WorldDataConfiguration. resolveDataConfiguration reloads the repository and picks pack ids from
 * the saved lists, then calls applySelection. That selects them, adds feature packs through
 * enableFeaturePacks and records the outcome with createPackConfig. Log texts, a fallback pack id
 * and concatenation constants live in STRINGS, which the static block fills before LOGGER is set.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.DataPackConfig;
import net.minecraft.world.level.WorldDataConfiguration;

import org.slf4j.Logger;

public class DataPackLoader {
    private static final Logger LOGGER;
    /**
     * Slots 2, 3 and 5 to 8 are log message patterns, slot 4 is a pack id used as the fallback
     * selection, and slots 0 and 1 are the concatenation constants.
     */
    private static String[] STRINGS = new String[9];

    static {
        initStrings();
        LOGGER = LogUtils.getLogger();
    }

    public static WorldDataConfiguration resolveDataConfiguration(PackRepository packRepository, WorldDataConfiguration dataConfig, boolean safe, boolean initialDataLoad) {
        DataPackConfig dataPackConfig = dataConfig.dataPacks();
        // With safe set, no saved flags are forced on, yet every flag counts as allowed when
        // deciding which packs may be added or kept.
        FeatureFlagSet enabledFeatures = safe ? FeatureFlagSet.of() : dataConfig.enabledFeatures();
        FeatureFlagSet enabledFeatures2 = safe ? FeatureFlags.REGISTRY.allFlags() : dataConfig.enabledFeatures();
        packRepository.reload();
        if (initialDataLoad) {
            // A first load ignores the saved lists and selects only the slot-4 pack. Passing false
            // leaves the stored disabled list empty.
            return applySelection(
                    packRepository,
                    List.of(STRINGS[4]),
                    enabledFeatures,
                    false
            );
        } else {
            // Insertion-ordered, so the saved enable order is kept and automatic additions follow
            // it.
            Set<String> set = Sets.newLinkedHashSet();

            for (String string : dataPackConfig.getEnabled()) {
                if (packRepository.isAvailable(string)) {
                    set.add(string);
                } else {
                    LOGGER.warn(STRINGS[7], string);
                }
            }

            // Packs on the disabled list are never touched. An unlisted auto-adding pack joins
            // only if its flags fit the allowed set, and a listed pack whose flags no longer fit
            // is removed. Example: with allowed {a}, a pack requesting {a,b} is skipped or
            // dropped, and b is reported missing.
            for (Pack pack : packRepository.getAvailablePacks()) {
                String packId = pack.getId();
                if (!dataPackConfig.getDisabled().contains(packId)) {
                    FeatureFlagSet requestedFeatures = pack.getRequestedFeatures();
                    boolean alreadyEnabled = set.contains(packId);
                    if (!alreadyEnabled && pack.getPackSource().shouldAddAutomatically()) {
                        if (requestedFeatures.isSubsetOf(enabledFeatures2)) {
                            LOGGER.info(STRINGS[5], packId);
                            set.add(packId);
                        } else {
                            LOGGER.info(STRINGS[3], packId, FeatureFlags.printMissingFlags(enabledFeatures2, requestedFeatures));
                        }
                    }

                    if (alreadyEnabled && !requestedFeatures.isSubsetOf(enabledFeatures2)) {
                        LOGGER.warn(STRINGS[6], packId, FeatureFlags.printMissingFlags(enabledFeatures2, requestedFeatures));
                        set.remove(packId);
                    }
                }
            }

            // The selection is never left empty; it falls back to the slot-4 pack.
            if (set.isEmpty()) {
                LOGGER.info(STRINGS[2]);
                set.add(STRINGS[4]);
            }

            return applySelection(packRepository, set, enabledFeatures, true);
        }
    }

    // Decodes one of the obfuscated strings with the given keys.
    private static String decodeString(char[] chars, long key, int seed) {
        // Each character is XORed with a rolling state mixed from key, seed and index, and the
        // seed rotates after every step, so each mask depends on all earlier ones. The array is
        // rewritten in place.
        int state = (-1240696135 ^ 76472583) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        STRINGS[0] = decodeString(""
                .toCharArray(), 0x347628557ab1c5d6L ^ 0x347628557ab0ca7bL, -112844278 ^ 1189702659);
        STRINGS[1] = decodeString(""
                .toCharArray(), 0x8d42a9aa879a5d5eL ^ 0x8d42a9aa879b5ae2L, 1486924145 ^ -1837883848);
        STRINGS[2] = decodeString(""
                .toCharArray(), 0x3d570ca0ac545aeL ^ 0x3d570ca0ac43e67L, 1493224068 ^ 1899809856);
        STRINGS[3] = decodeString(""
                .toCharArray(), 0xe44f1d7f34152654L ^ 0xe44f1d7f341554bdL, 1608864744 ^ 264059641);
        STRINGS[4] = decodeString(""
                .toCharArray(), 0x1616b3748ab43049L ^ 0x1616b3748ab4d996L, -16918905 ^ 0xb485b1f4);
        STRINGS[5] = decodeString(""
                .toCharArray(), 0xc68aebb9f697a68cL ^ 0xc68aebb9f696c5feL, 92918218 ^ 854296044);
        STRINGS[6] = decodeString(""
                .toCharArray(), 0x20e957cd7701b739L ^ 0x20e957cd7701ab01L, 1688588092 ^ 707013635);
        STRINGS[7] = decodeString(""
                .toCharArray(), 0xc8e227d6690b5565L ^ 0xc8e227d6690b5431L, 552570711 ^ 0x6e817fd5);
        STRINGS[8] = decodeString(""
                .toCharArray(), 0x7299847e2acdbcb8L ^ 0x7299847e2accd0e0L, 1736398690 ^ -177661211);
    }

    /**
     * The selection must be set first so enableFeaturePacks sees the flags it already requests,
     * and the config is read only after feature packs are added. The returned flags are the union
     * of what the selection requests and enabledFeatures.
     */
    private static WorldDataConfiguration applySelection(PackRepository packRepository, Collection<String> enabled, FeatureFlagSet enabledFeatures, boolean safe) {
        packRepository.setSelected(enabled);
        enableFeaturePacks(packRepository, enabledFeatures);
        DataPackConfig dataPackConfig = createPackConfig(packRepository, safe);
        FeatureFlagSet set = packRepository.getRequestedFeatureFlags().join(enabledFeatures);
        return new WorldDataConfiguration(dataPackConfig, set);
    }

    // Bootstrap for the string concatenation, with the decoded strings as constants.
    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // The recipe constants are slots 1 and 0, in that order. Checked failures leave unchecked
        // through rethrow.
        try {
            Object[] constants = new Object[2];
            constants[0] = STRINGS[1];
            constants[1] = STRINGS[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Adds feature-source packs until each flag in enabledFeatures is requested by some selected
     * pack. Example: enabled {a,b} with the selection requesting {a} leaves missing {b}. A pack
     * requesting {b} is added and ends the loop, while one requesting {b,c} is skipped because c
     * is not enabled.
     */
    private static void enableFeaturePacks(PackRepository packRepository, FeatureFlagSet enabledFeatures) {
        FeatureFlagSet set = packRepository.getRequestedFeatureFlags();
        FeatureFlagSet missingFeatures = enabledFeatures.subtract(set);
        if (missingFeatures.isEmpty()) {
            return;
        }

        // Additions are collected on a copy and applied in one setSelected call at the end.
        Set<String> selected = new ObjectArraySet<>(packRepository.getSelectedIds());

        for(Pack pack : packRepository.getAvailablePacks()) {
            if (missingFeatures.isEmpty()) {
                break;
            }

            if (pack.getPackSource() == PackSource.FEATURE) {
                String string = pack.getId();
                FeatureFlagSet requestedFeatures = pack.getRequestedFeatures();
                if (!requestedFeatures.isEmpty() && requestedFeatures.intersects(missingFeatures) && requestedFeatures.isSubsetOf(enabledFeatures)) {
                    // A qualifying pack that is already selected aborts with a message built from
                    // its id.
                    if (!selected.add(string)) throw new IllegalStateException(concatSite(string));
                    LOGGER.info(STRINGS[8], string);
                    missingFeatures = missingFeatures.subtract(requestedFeatures);
                }
            }
        }

        packRepository.setSelected(selected);
    }

    public static DataPackConfig createPackConfig(PackRepository packRepository, boolean safe) {
        Collection<String> collection = packRepository.getSelectedIds();
        List<String> list = ImmutableList.copyOf(collection);
        // With safe, every available id that is not selected is listed as disabled, so
        // resolveDataConfiguration will later skip those packs. Without it the disabled list is
        // empty.
        List<String> list2 = safe ? packRepository.getAvailableIds().stream().filter(string -> !collection.contains(string)).toList() : List.of();
        return new DataPackConfig(list, list2);
    }

    /**
     * The cast to T is erased, so checked throwables pass without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Links once into cell 0 with a String-to-String type, then invokes the site on value. A
     * cached linkage failure makes every later call throw the same error instead of retrying.
     */
    private static String concatSite(String value) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", concatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds the static bootstrap with bootstrapType and caches it in cell 1. failure converts
     * reflective exceptions into a LinkageError, which is cached the same way.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(DataPackLoader.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType concatType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    // Links the call sites and bootstrap handles once and caches them.
    private static final class Linkage {
        /**
         * Cell 0 holds the concatenation call site and cell 1 the bootstrap handle; null means not
         * yet linked.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first store win, and the stored entry is returned, so racing
         * threads all end up with one shared value or error.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * If linking failed, the cached error is rethrown on every call.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The result must be a CallSite whose target type equals arguments[2], the requested type.
         * Errors pass through unchanged; other throwables are wrapped in BootstrapMethodError.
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
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The identity handle for the class in arguments[2] converts the bootstrap's
                // result to that type or rejects it.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is. IllegalAccess, NoSuchMethod and NoSuchField
         * exceptions map to their error counterparts, and anything else becomes
         * IncompatibleClassChangeError, with its cause set to the original cause or the exception.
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
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Uses the same erased cast as rethrow, so the target's throwables escape unchanged.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
