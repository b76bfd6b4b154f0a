/*
 * Keeps a rule set that maps keys of type T to integer levels in a fastutil map, where a level n
 * gives a scale factor of 2 to the n. onSet and onRemove keep the map in step with the base rule
 * set, and activeChanges streams its entries as MapRuleChange objects. powerOfTwoString formats a
 * level. For negative levels it goes through a string-concatenation call site built on first use
 * from bootstrapConcat and cached in CallSiteCache. Subclasses supply the keys through
 * createEntries.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

@SuppressWarnings({"unused"})
public abstract class ScaledValueRule<T> extends AbstractRuleSet<T, Integer> {

    // Decodes an entry of the obfuscated string table with a rolling key.
    private static String decodeString(char[] chars, long seed, int mask) {
        int keystream = 0xD560C52F ^ mask;
        for (int i = 0; i < chars.length; i++) {
            int mixed = keystream ^ (int) seed ^ ~i;
            int offset = mask - i * chars.length;
            keystream = i + (-(mixed ^ offset) * mask & ~i);
            chars[i] = (char) (chars[i] ^ keystream);
            int shift = i & 0xFF;
            mask = Integer.rotateLeft(mask, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    // This single entry is passed as the constant argument in bootstrapConcat.
    private static final String[] decodedStrings = new String[1];

    private static void initDecodedStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x9CF6L, 0x4C4A4806);
    }

    static {
        initDecodedStrings();
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer minecraftServer, RandomSource randomSource, int i) {
        return null;
    }

    protected static String powerOfTwoString(int exp) {
        // For exp 3 this gives "8". For exp -2, 1 << 2 = 4 goes to concatWithConstants, which
        // joins it with the constant. Shift counts wrap at 32, so exp 31 yields "-2147483648".
        return exp < 0 ? concatWithConstants(1 << -exp) : String.valueOf(1 << exp);
    }

    public float getScaleFactor(T key) {
        // Keys never set read as the map's default return value, 0 by default, giving 1.0. Level 3
        // gives 8.0 and level -1 gives 0.5.
        int value = valuesByKey.getInt(key);
        return (float) Math.pow(2.0, value);
    }

    @Override
    protected void onSet(T i, Integer integer) {
        valuesByKey.put(i, integer);
    }

    @Override
    protected void onRemove(T i) {
        valuesByKey.removeInt(i);
    }

    private static CallSite bootstrapConcat(final MethodHandles.Lookup caller, final String name, final MethodType type, String s) {
        try {
            // This is the bootstrap for the concatenation site. It forwards the recipe and passes
            // the table entry as the single constant, and any Throwable is rethrown as is without
            // wrapping.
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, s, new Object[]{decodedStrings[0]});
        } catch (final Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    protected abstract Stream<T> createEntries(MinecraftServer source, RandomSource seedSource);

    @Override
    public Stream<RuleChange> activeChanges() {
        // Entries come out in hash-map iteration order, not insertion order.
        return valuesByKey.object2IntEntrySet()
                .stream()
                .map(e -> new MapRuleChange(e.getKey(), e.getIntValue()));
    }

    // Keys are held in a fastutil map with primitive int values, so reads never box and missing
    // keys read as the default value.
    private final Object2IntMap<T> valuesByKey;

    public int getValue(T key) {
        return valuesByKey.getInt(key);
    }

    private final int defaultLevel;
    private final int maxLevel;

    protected ScaledValueRule(Codec<T> keyCodec, int maxLevel, int defaultLevel) {
        super(keyCodec, Codec.INT);
        this.valuesByKey = new Object2IntOpenHashMap<>();
        this.maxLevel = maxLevel;
        this.defaultLevel = defaultLevel;


    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable cause) throws T {
        // The generic cast is erased, so the cause is thrown unchanged, checked or not. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(e) to end the
        // path.
        throw (T) cause;
    }

    private static String concatWithConstants(int value) {
        // Slot 0 holds the call site. The first call builds it through the bootstrap handle, the
        // int-to-String type and the recipe shown. A LinkageError is stored too, so every later
        // call rethrows the same error rather than retrying.
        var cache = CallSiteCache.cells.get(0);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(0, CallSiteCache.site(concatBootstrapHandle(), MethodHandles.lookup(), "makeConcatWithConstants", intToStringType(), ""), null);
            } catch (final java.lang.LinkageError e) {
                cache = CallSiteCache.keep(0, null, e);
            }
        }

        try {
            // invokeExact needs the exact (int)String type, so the int argument and the String
            // cast must stay as written.
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    private static MethodHandle concatBootstrapHandle() {
        // Slot 1 holds the bootstrap handle, found by name with bootstrapType's signature.
        // Reflection failures are turned into a LinkageError by failure, so both failure kinds are
        // cached alike.
        var cache = CallSiteCache.cells.get(1);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ScaledValueRule.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException e) {
                cache = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
            } catch (final java.lang.LinkageError e) {
                cache = CallSiteCache.keep(1, null, e);
            }
        }
        return (MethodHandle) cache.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class);
    }

    private static MethodType intToStringType() {
        return MethodType.methodType(String.class, int.class);
    }

    private static final class CallSiteCache {
        /**
         * There are two slots: 0 for the call site and 1 for the bootstrap handle. Each cell holds
         * either a value or an error.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final java.lang.LinkageError error;

        CallSiteCache(Object value, java.lang.LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(int id, Object value, java.lang.LinkageError error) {
            // The cell is stored only if the slot is still empty, then read back, so callers
            // racing to build it all use the first result stored.
            cells.compareAndSet(id, null, new CallSiteCache(value, error));
            return cells.get(id);
        }

        Object get() {
            // A stored error is rethrown as the same instance on every call.
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle boot, Object... args) {
            try {
                // The index expression evaluates to 2, so the target type is checked against the
                // requested MethodType. Errors pass through, and other throwables are wrapped in
                // BootstrapMethodError.
                Object result = boot.invokeWithArguments(args);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(args[(0x1A6DBB0 ^ 0x1A6DBB2) & (0x1A6DBB1 ^ 0x1A6DBB3)]))
                    throw new WrongMethodTypeException();
                return result;
            } catch (java.lang.Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle boot, Object... args) {

            try {
                // The bootstrap must take at least two parameters with a Lookup first. Its result
                // is then passed through an identity handle for the class in args[2].
                if (boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(boot.invokeWithArguments(args));
            } catch (java.lang.Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static java.lang.LinkageError failure(java.lang.ReflectiveOperationException cause) {
            // A LinkageError cause is returned directly. Otherwise IllegalAccessException,
            // NoSuchMethodException and NoSuchFieldException map to the matching Error, and
            // anything else maps to IncompatibleClassChangeError, with the cause set to the
            // underlying cause or the exception itself.
            if (cause.getCause() instanceof java.lang.LinkageError) {
                return (java.lang.LinkageError) cause.getCause();
            }
            java.lang.LinkageError result = new java.lang.IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof java.lang.IllegalAccessException) result = new java.lang.IllegalAccessError(cause.getMessage());
            if (cause instanceof java.lang.NoSuchMethodException) result = new java.lang.NoSuchMethodError(cause.getMessage());
            if (cause instanceof java.lang.NoSuchFieldException) result = new java.lang.NoSuchFieldError(cause.getMessage());
            result.initCause((cause.getCause() != null) ? cause.getCause() : cause);
            return result;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // This throws t unchanged, in the same way as rethrowUnchecked.
            throw (T) t;
        }
    }
}
