/*
 * Keeps a set of mob effect entries, each an effect registry key paired with a level, and gives
 * them to online players. collectChanges draws random non-instant effects and wraps each one as a
 * SetRuleChange. When a change is applied, onChange gives every entry in getValues() to every
 * online player as an infinite effect. Entries are stored through MobEffectEntry.CODEC, and
 * getValueName builds their display names. Translation keys and field names come from
 * decodedStrings arrays that are filled during class initialization. The level text comes from a
 * string-concatenation call site that is linked on first use and cached in Linkage.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class MobEffectRule extends SetRule<MobEffectRule.MobEffectEntry> {
    /**
     * One rule value: the effect's registry key and the level that applyEffects passes as the
     * effect amplifier. Record equality compares both fields.
     */
    public record MobEffectEntry(ResourceKey<MobEffect> effect, int level) {
        /**
         * Maps two fields: the key under the name in decodedStrings[1] and the level under the
         * name in decodedStrings[0], both from the record's own array.
         */
        public static final MapCodec<MobEffectEntry> CODEC;
        /**
         * The record's own array, separate from the three-slot array that MobEffectRule declares
         * further down.
         */
        private static String[] decodedStrings = new String[2];

        public int getLevel() {
            return level;
        }

        public ResourceKey<MobEffect> getEffect() {
            return effect;
        }

        // Decodes an encoded string constant.
        private static String decryptString(char[] array, long sharedKeyLong, int key) {
            int inputLength = (int) ((long) 1567654462 ^ -930300439);
            // (a|b)&(~a|~b) is a XOR b, so the running key starts as the key argument XORed with a
            // fixed constant; for example, 6 and 3 give 5.
            int integerKey = (inputLength | key) & (~key | ~inputLength);
            for (int i = 0; i < array.length; ++i) {
                int integerLongKey = (int) sharedKeyLong;
                // (a|b)-(a&b) is also XOR. The running key is mixed with the low 32 bits of
                // sharedKeyLong, then with the index XORed with a fixed mask, and the result feeds
                // the next running key together with the key argument.
                int mergedKey = (integerKey | integerLongKey) - (integerKey & integerLongKey);
                int flipMask = ((int) -760689734L | 0x2d573445) - ((int) -760689734L & 0x2d573445);
                int flippedIndex = (i | flipMask) & (~flipMask | ~i);
                int computedKey = (mergedKey | flippedIndex) & (~flippedIndex | ~mergedKey);
                int bitSwapKey = key - i * array.length;
                integerKey = i + (~((computedKey | bitSwapKey) - (computedKey & bitSwapKey) - 1) * key & ~i);

                char encodedValue = array[i];
                // Each char is XORed with the running key and truncated to 16 bits, overwriting
                // the array in place; the array becomes the returned string.
                array[i] = (char) ((encodedValue | integerKey) - (encodedValue & integerKey));

                // (c | ~i) - ~i equals c & i, so the shift amount depends on the index bits.
                int shift = ((int) ((long) -1377577038 ^ -1377577139) | ~i) - ~i;
                int rotated = key >>> ~(shift - 1);
                // key >>> -shift plus the non-overlapping bits of key << shift rotates key left by
                // shift. A shift of 0 leaves key unchanged: the rotated value is key itself, and
                // the masked term is 0.
                key = rotated + (key << shift & ~rotated);
                sharedKeyLong ^= (long) shift;
            }
            return new String(array);
        }

        static {
            // Both field names must be decoded before CODEC is built below, because the builder
            // captures them when it is constructed.
            decodedStrings[0] = decryptString("".toCharArray(), 0x145EFL, 0xBB1369C5);

            decodedStrings[1] = decryptString("".toCharArray(), 0xE50L, 0x77CCB00B);

            CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                    ResourceKey.codec(Registries.MOB_EFFECT).fieldOf(decodedStrings[1]).forGetter(MobEffectEntry::getEffect),
                    Codec.INT.fieldOf(decodedStrings[0]).forGetter(MobEffectEntry::getLevel)
            ).apply(inst, MobEffectEntry::new));
        }
    }

    public MobEffectRule() {
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int amount) {
        // Draws up to 100 random effects, drops empty draws and instantaneous effects, then keeps
        // the first amount. The result can have fewer than amount entries and can repeat an
        // effect. The stream is lazy, so no draws happen until it is consumed. An amount of 0
        // yields an empty stream, and a negative amount makes limit throw
        // IllegalArgumentException.
        return Stream.generate(() -> server.registryAccess().lookupOrThrow(Registries.MOB_EFFECT).getRandom(random))
                .limit(100)
                .flatMap(Optional::stream)
                .filter(holder -> !holder.value().isInstantenous())
                .map(holder -> {
                    // Picks a level from 1 to 5 inclusive and stores it as the entry's level, so
                    // getValueName always adds level text to these entries.
                    int duration = random.nextIntBetweenInclusive(1, 5);
                    return new MobEffectEntry(holder.key(), duration);
                })
                .limit(amount)
                .map(SetRuleChange::new);
    }

    @Override
    protected Component getValueName(MobEffectEntry value) {
        ResourceKey<MobEffect> key = value.effect();
        // Names come from the built-in effect registry; an effect missing there falls back to the
        // raw identifier text.
        MobEffect effect = BuiltInRegistries.MOB_EFFECT.getValue(key);

        MutableComponent name = effect == null
                ? Component.literal(key.identifier().toString())
                : Component.translatable(effect.getDescriptionId());

        // Level 0 shows only the effect name. Above 0, the name and the level string become the
        // arguments of the translation under decodedStrings[1].
        if (value.level() > 0) {
            name = Component.translatable(
                    decodedStrings[1],
                    name,
                    Component.translatable(getLevelString(value.level()))
            );
        }

        // Every result is wrapped in the translation under decodedStrings[2], with the possibly
        // levelled name as its only argument.
        return Component.translatable(
                decodedStrings[2],
                name
        );
    }


    @Override
    protected void onChange(ChangeKind kind, MinecraftServer server) {
        // Only APPLY gives effects to players; other change kinds do nothing, and nothing here
        // removes effects given earlier.
        if (kind == ChangeKind.APPLY) {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                applyEffects(player);
            }
        }
    }

    /**
     * Gives one player every current rule value. It looks up effects in the player's level
     * registry, so it can run independently of onChange.
     */
    public void applyEffects(ServerPlayer player) {
        Registry<MobEffect> registry = player.level.registryAccess().lookupOrThrow(Registries.MOB_EFFECT);
        for (MobEffectEntry entry : this.getValues()) {
            Holder<MobEffect> effectHolder = registry.get(entry.effect).orElse(null);
            // Keys missing from this registry are skipped instead of failing the loop.
            if (effectHolder == null) continue;

            // A duration of -1 is MobEffectInstance's infinite duration. entry.level() is the
            // amplifier, ambient is false, and the effect is visible.
            MobEffectInstance instance = new MobEffectInstance(
                    effectHolder,
                    -1, // duration
                    entry.level(),
                    false,
                    true
            );
            player.addEffect(instance);
        }
    }
    @Override
    protected boolean isValid(MobEffectEntry value) {
        // Adds no checks beyond SetRule's own.
        return super.isValid(value);
    }

    @Override
    protected MapCodec<MobEffectEntry> valueCodec() {
        return MobEffectEntry.CODEC;
    }

    // Bootstrap for the string concatenation that builds the level key.
    private static CallSite bootstrapLevelString(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // decodedStrings[0] is passed as the only recipe constant, so the result joins that
        // constant with the int argument. Any failure is rethrown unchanged.
        try {
            Object[] constants = new Object[1];
            constants[0] = decodedStrings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable leaves unwrapped even if it is checked.
     * The RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Links the concatenation call site on first use and invokes it.
    private static String getLevelString(int level) {
        // Cell 0 caches the linked call site; a null cell means no thread has linked it yet.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Links through the handle from concatBootstrap with a lookup, name, (int)String
                // type and recipe. keep stores only the first result, so racing threads share one
                // call site.
                linked = Linkage.keep(0,
                        Linkage.site(concatBootstrap(), MethodHandles.lookup(), "", levelStringType(),
                        ""), null);
            } catch (LinkageError error) {
                // A linking failure is cached as well, so every later call rethrows the same error
                // instead of retrying.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact call-site type, which is why the argument is an int and
            // the result is cast to String. get throws the cached error if linking failed.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(level);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatBootstrap() {
        // Cell 1 caches the handle to the static bootstrap method, which is found by the
        // four-parameter type from bootstrapType.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(MobEffectRule.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective lookup failure is converted to the matching LinkageError so it can
                // be cached and rethrown like any other linkage error.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // The parameters are Lookup, name, MethodType and recipe, returning CallSite. This is the
        // shape shared by bootstrapLevelString and StringConcatFactory.makeConcatWithConstants.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType levelStringType() {
        // The call site takes the level as an int and returns a String. Linkage.site compares the
        // target it builds against this type.
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(String.class, parameters);
    }

/**
 * Declared before the static block below, so the array exists by the time initStrings runs.
 */
private static String[] decodedStrings = new String[3];

// Decodes an encoded string constant.
private static String decryptString(char[] array, long sharedKeyLong, int key) {
    // Uses the same XOR-and-rotate scheme as the record's decoder, with different fixed constants:
    // the key is XORed with a derived constant, then each char is XORed with a running key built
    // from sharedKeyLong, the index and a rotating key.
    int inputLength = (int) 1804182488L;
    int baseKey = (inputLength | 0xcbb0657b) - (inputLength & 0xcbb0657b);
    int integerKey = (baseKey | key) & (~key | ~baseKey);

    for (int i = 0; i < array.length; ++i) {
        int integerLongKey = (int) sharedKeyLong;
        int mergedKey = (integerKey | integerLongKey) & (~integerLongKey | ~integerKey);
        int flipMask = ((int) -330690280L | 0x13b5eee7) - ((int) -330690280L & 0x13b5eee7);
        int flippedIndex = i & ~flipMask | flipMask & ~i;
        int computedKey = mergedKey & ~flippedIndex | flippedIndex & ~mergedKey;
        int bitSwapKey = key - i * array.length;
        integerKey = i + ((~((computedKey | bitSwapKey) & (~bitSwapKey | ~computedKey)) + 1) * key & ~i);

        char encodedValue = array[i];
        array[i] = (char) ((encodedValue | integerKey) - (encodedValue & integerKey));

        int shift = ((int) ((long) 912876659 ^ 912876684) | ~i) - ~i;
        int rotated = key >>> ~shift + 1;
        key = rotated + (key << shift & ~rotated);
        sharedKeyLong ^= (long) shift;
    }

    return new String(array);
}

/**
 * Slot 0 is the concat constant used by bootstrapLevelString. Slots 1 and 2 are the two
 * translation keys used by getValueName.
 */
private static void initStrings() {
    decodedStrings[0] = decryptString("".toCharArray(), 0x157D5L, 492046480 ^ -336678309);
    decodedStrings[1] = decryptString("".toCharArray(), 0x1C07L, 0x71DC3DB2);
    decodedStrings[2] = decryptString("".toCharArray(), 0x14A99L, 770762212 ^ 252754312);
}

    static {
        // Runs at class initialization, before any method of this class can read decodedStrings.
        initStrings();
    }

    // Holds the lazily linked call site and bootstrap handle, or the error from linking them.
    private static final class Linkage {
        /**
         * Index 0 holds the concat call site and index 1 holds the bootstrap method handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet only replaces null, so the first stored Linkage wins, and every later
            // caller gets that stored one back instead of its own.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached failure is rethrown on every access.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // The arguments are laid out as lookup, name, type and extras. The result must be
                // a CallSite whose target type equals arguments[2]; otherwise a ClassCastException
                // or WrongMethodTypeException is raised and then wrapped below.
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
                // The bootstrap must take at least two parameters with a Lookup first. Its result
                // is cast through an identity handle for the class in arguments[2], so a result of
                // the wrong type fails and is wrapped as a BootstrapMethodError.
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
            // A LinkageError cause is returned as is. Otherwise the exception maps to
            // IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
            // IncompatibleClassChangeError as the default, and its cause (or the exception itself)
            // is attached.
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
         * Rethrows unchecked in the same way as sneakyThrow.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
