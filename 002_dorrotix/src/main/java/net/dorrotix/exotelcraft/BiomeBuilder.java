/*
 * Collects five optional biome sub-builders through chained setters and assembles them into a
 * Biome once all five are present. The getters hand back the stored builders so callers can keep
 * editing them before build(). If any slot is still unset, build() throws an IllegalStateException
 * whose message embeds toString(). Both the message and toString() are produced by
 * string-concatenation call sites that are linked on first use through StringConcatFactory. Those
 * sites draw constant text from the strings table, which the static initializer fills first, and
 * are cached in Linkage's atomic array so linking happens once per site.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.jetbrains.annotations.Nullable;

public class BiomeBuilder {
    /**
     * Needs at least seven slots, since initStrings writes indices 0 to 6; the field initializer
     * runs before the static block below, so the array exists when initStrings fills it.
     */
    private static String[] strings = new String[(int)(1006525745L ^ 1006525750L)];
    static {
        // Must finish before either bootstrap method runs, because both copy entries of strings
        // into their constant arrays.
        initStrings();
    }
    private static void initStrings() {
        // Index 0 is read by bootstrapErrorConcat; indices 1 to 6 are read by
        // bootstrapToStringConcat, so every entry written here is used.
        strings[0] = decodeString("".toCharArray(), 0x9023565ff8534c64L ^ 0x9023565ff853f9aaL, 947471019 ^ 0xeecdb99b);
        strings[1] = decodeString("".toCharArray(), 0x656c177aee3057a9L ^ 0x656c177aee3038f3L, (int)(-702318784L ^ -1124636204L));
        strings[2] = decodeString("".toCharArray(), 0xfc54ecbe7bb05925L ^ 0xfc54ecbe7bb00e82L, 1295966903 ^ 0xb97d5dad);
        strings[3] = decodeString("".toCharArray(), 0x3c4620d364b9373dL ^ 0x3c4620d364b9b30cL, (int)(1144869471L ^ -201273454L));
        strings[4] = decodeString("".toCharArray(), 0xafc5ba89a3a6fa4L ^ 0xafc5ba89a3aebe2L, (int)(-1908201854L ^ 1946181331L));
        strings[5] = decodeString("".toCharArray(), 0xabe9031d16c8451fL ^ 0xabe9031d16c87ae6L, (int)(-1252010819L ^ -1947745101L));
        strings[6] = decodeString("".toCharArray(), 0x7972565059eedec7L ^ 0x7972565059efd7b3L, 397603151 ^ 0x5f0817ca);
    }
    /**
     * Each of the five builder slots stays null until its setter is called; build() refuses to run
     * while any of them is null.
     */
    @Nullable
    private MobSpawnSettings.Builder mobSpawnSettings;
    @Nullable
    private BiomeClimate.Builder climateSettings;
    @Nullable
    private EnvironmentAttributeMap.Builder attributes;
    @Nullable
    private BiomeGenerationSettings.PlainBuilder generationSettings;
    @Nullable
    private BiomeSpecialEffects.Builder specialEffects;

    public BiomeBuilder() {
    }

    /**
     * The setters do no null check, so passing null clears a slot again; a later getter or build()
     * then fails.
     */
    public BiomeBuilder setAttributes(final EnvironmentAttributeMap.Builder attributes) {
        this.attributes = attributes;
        return this;
    }

    public BiomeBuilder setClimateSettings(final BiomeClimate.Builder climateSettings) {
        this.climateSettings = climateSettings;
        return this;
    }

    public BiomeBuilder setGenerationSettings(final BiomeGenerationSettings.PlainBuilder generationSettings) {
        this.generationSettings = generationSettings;
        return this;
    }

    public BiomeBuilder setMobSpawnSettings(final MobSpawnSettings.Builder mobSpawnSettings) {
        this.mobSpawnSettings = mobSpawnSettings;
        return this;
    }

    public BiomeBuilder setSpecialEffects(final BiomeSpecialEffects.Builder specialEffects) {
        this.specialEffects = specialEffects;
        return this;
    }

    /**
     * Returns the stored builder itself, so edits made through it show up in the Biome that
     * build() produces; throws NullPointerException if the slot was never set.
     */
    public BiomeClimate.Builder getClimateSettings() {
        return Objects.requireNonNull(this.climateSettings);
    }

    public BiomeGenerationSettings.PlainBuilder getGenerationSettings() {
        return Objects.requireNonNull(this.generationSettings);
    }

    public MobSpawnSettings.Builder getMobSpawnSettings() {
        return Objects.requireNonNull(this.mobSpawnSettings);
    }

    public EnvironmentAttributeMap.Builder getAttributes() {
        return Objects.requireNonNull(this.attributes);
    }

    public BiomeSpecialEffects.Builder getSpecialEffects() {
        return Objects.requireNonNull(this.specialEffects);
    }

    /**
     * The constructor takes climate, attributes, effects, generation and mob spawns in that order,
     * which differs from the toString argument order.
     */
    public Biome build() {
        if (this.climateSettings != null && this.attributes != null && this.specialEffects != null && this.mobSpawnSettings != null && this.generationSettings != null) {
            return new Biome(this.climateSettings.buildClimateSettings(), this.attributes.build(), this.specialEffects.build(), this.generationSettings.build(), this.mobSpawnSettings.build());
        } else {
            // String.valueOf(this) calls toString(), so the message lists every slot, including
            // the null ones that caused the failure.
            throw new IllegalStateException(concatErrorMessage(String.valueOf(this)));
        }
    }

    @Override
    public String toString() {
        // String.valueOf turns each unset slot into the text null instead of throwing, so this
        // works on a partly built instance.
        return concatToString(String.valueOf(this.climateSettings), String.valueOf(this.specialEffects), String.valueOf(this.attributes), String.valueOf(this.mobSpawnSettings), String.valueOf(this.generationSettings));
    }

    /**
     * Bootstrap for the error-message site, with the parameter list given by bootstrapType; its
     * single constant fills the recipe's one constant tag.
     */
    private static CallSite bootstrapErrorConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[0];
            // Any failure, checked or not, passes through rethrow unchanged instead of being
            // wrapped.
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Supplies six constants that StringConcatFactory consumes in array order for the recipe's
     * constant tags, so reordering these entries changes the toString text.
     */
    private static CallSite bootstrapToStringConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[6];
            constants[0] = strings[2];
            constants[1] = strings[5];
            constants[2] = strings[6];
            constants[3] = strings[4];
            constants[4] = strings[1];
            constants[5] = strings[3];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] src, long seed, int divisor) {
        // Each expression of the form (a | b) - (a & b), (a | b) & (~a | ~b) or a & ~b | b & ~a
        // equals a ^ b, so baseKey and key are XOR mixes of fixed values with divisor.
        int base = (int) 2003786893L;
        int baseKey = (base | 0x526aa698) - (base & 0x526aa698);
        int key = (baseKey | divisor) & (~divisor | ~baseKey);
        // Starts at zero, since a value XORed with itself is 0.
        for(int x = (int)(3183783756097705126L ^ 3183783756097705126L); x < src.length; ++x) {
            int seedLow = (int) seed;
            int mixed = key & ~seedLow | seedLow & ~key;
            int flipBase = (int) 980086860L;
            int flip = (flipBase | 0xc5950fb3) & (~-980086861 | ~flipBase);
            int flippedIndex = (x | flip) & (~flip | ~x);
            int combined = (mixed | flippedIndex) - (mixed & flippedIndex);
            int offset = divisor - x * src.length;
            // ~v + 1 is -v, so the new key is x plus the negated (combined ^ offset) times
            // divisor, masked with ~x; each key depends on the previous key, the seed, the index
            // and the array length.
            key = x + ((~(combined & ~offset | offset & ~combined) + 1) * divisor & ~x);
            char c = src[x];
            // XORs the char with the low 16 bits of key, changing the caller's array in place.
            src[x] = (char) (c & ~key | key & ~c);
            // (k | ~x) - ~x equals k & x, so the shift comes from the index masked by a fixed
            // value.
            int shift = ((int) (1164371461L ^ 1164371706L) | ~x) - ~x;
            // ~(shift - 1) is -shift, and Java masks shift counts to 0..31, so high holds the top
            // shift bits moved to the bottom; adding the left-shifted value rotates divisor left
            // by shift (shift 0 leaves it unchanged).
            int high = divisor >>> ~(shift - 1);
            divisor = high + (divisor << shift & ~high);
            seed ^= (long) shift;
        }

        // Builds the result from the mutated array, so the char array passed in is overwritten as
        // well.
        return new String(src);
    }

    /**
     * The unchecked cast lets any Throwable, including checked ones, propagate as is; it never
     * returns, and the RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Cell 0 holds the linked site or its LinkageError, so a failed link is rethrown on every
     * later call instead of being retried.
     */
    private static String concatErrorMessage(String description) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Builds the site with the bootstrap handle from cell 1 and the (String)String
                // type; keep stores the first result, so a thread that loses a race uses the
                // winner's site.
                linked = Linkage.keep(0,
                        Linkage.site(errorConcatBootstrap(), MethodHandles.lookup(), "", errorConcatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's types to match the target exactly, with one String in
            // and a String cast out; Linkage.site already checked the target type against
            // errorConcatType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(description);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1 caches the bootstrap handle; a ReflectiveOperationException from the lookup is turned
     * into the matching LinkageError by failure, so callers see only errors.
     */
    private static MethodHandle errorConcatBootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(BiomeBuilder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the four-parameter signature of both bootstrap methods and of
     * StringConcatFactory.makeConcatWithConstants, returning CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType errorConcatType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same linking pattern as concatErrorMessage, using cells 2 and 3 and a five-String signature
     * whose argument order must match the call in toString.
     */
    private static String concatToString(String climateSettings, String specialEffects, String attributes, String mobSpawnSettings, String generationSettings) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(toStringConcatBootstrap(), MethodHandles.lookup(), "", toStringConcatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            // The five Strings and the String cast must line up with toStringConcatType, or
            // invokeExact throws WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(climateSettings, specialEffects, attributes, mobSpawnSettings, generationSettings);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle toStringConcatBootstrap() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(BiomeBuilder.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType toStringConcatType() {
        Class<?>[] parameters = {String.class, String.class, String.class, String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    // Lazily links and caches the string concatenation call sites and their bootstrap handles.
    private static final class Linkage {
        /**
         * Four slots: 0 and 2 hold the two concatenation call sites, 1 and 3 their bootstrap
         * handles; a slot is never cleared once set.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet keeps only the first stored result; a later value is dropped and the
            // existing entry is returned.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Every entry created in this class has either a value or an error, so get() either
         * returns the value or throws the stored error.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments are lookup, name, type and recipe in that order, so arguments[2] is the
         * MethodType the target must have.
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
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as is; otherwise IllegalAccessException,
            // NoSuchMethodException and NoSuchFieldException map to their Error counterparts, and
            // anything else becomes IncompatibleClassChangeError.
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
            // The new error was created without a cause, so initCause is allowed; it records the
            // original cause, or the exception itself if that has none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as BiomeBuilder.rethrow, used when an invoked call site throws.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
