/*
 * Extends the serialization library's Codec with combinators that wrap, pair and dispatch codecs:
 * lifecycle tagging, encoder/decoder pairing, key dispatch through KeyDispatchCodec, and result
 * mapping through MappedResultCodec. A shared string table supplies the default dispatch key and
 * the concat constants. That table is filled when the stringCodec field is initialized, which
 * happens during interface initialization. Names for derived codecs come from call sites that are
 * linked lazily. BootstrapLinkage keeps each linked handle, or the LinkageError raised while
 * linking it, in one of four atomic slots, so every later call reuses the first outcome.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Encoder;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.KeyDispatchCodec;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.function.Supplier;

public interface CodecUtil<A> extends Codec<A> {
    /**
     * Read by the dispatch defaults and both concat bootstraps. It stays empty until
     * initKnownStrings runs from the stringCodec initializer. Interface fields initialize in
     * textual order, so this declaration must stay above stringCodec.
     */
    String[] knownStrings = new String[(int) ((long) -435111963 ^ -435111962)];

    /**
     * Fills three table entries one after another, each from its own char array, key and sum. The
     * index and sum values are built with bitwise identities such as (a|b)&(~a|~b), which equals a
     * XOR b.
     */
    static void initKnownStrings() {
        String[] strings = knownStrings;
        int index = (int) ((long) 580442949 ^ 580442949);
        char[] chars = "".toCharArray();
        long key = 0x41fc62e14636ce47L ^ 0x41fc62e14636cd91L;
        int k = (int) -1421316581L;
        strings[index] = decodeStrings(chars, key, k & ~-91937056 | 0xfa8526e0 & ~k);
        int seed = (int) 2109066937L;
        index = (seed | 0x7db5ceb8) & (~2109066936 | ~seed);
        k = (int) 1781712305L;
        chars = "".toCharArray();
        key = 0x4adda38b005c3bfL ^ 0x4adda38b005d3beL;
        strings[index] = decodeStrings(chars, key, (k | 0x445a7d8c) - (k & 0x445a7d8c));
        index = (int) (1137843168L ^ (1137843170L));
        k = (int) ((long) 129251654 ^ -67049362);
        chars = "".toCharArray();
        key = 0x8d79496f05d5c0a2L ^ 0x8d79496f05d54f7dL;
        strings[index] = decodeStrings(chars, key, k);
    }

    /**
     * Builds a string-concatenation call site with one extra constant taken from the shared table.
     * Any failure from StringConcatFactory is rethrown unchecked and unwrapped through rethrow.
     */
    static CallSite bootstrapConcatAlt(MethodHandles.Lookup lookup, String name, MethodType type, String constant) {
        try {
            int i = (int) 615183967L;
            Object[] args = new Object[(i | 0x24aaf65e) & (~615183966 | ~i)];
            args[(int) ((long) -729165640 ^ -729165640)] = knownStrings[(int) ((long) -829588342 ^ -829588341)];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, constant, args);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Bootstrap signature of (Lookup, String name, MethodType, String recipe) returning CallSite.
     * linkHandle and linkHandleAlt pass it to findStatic to locate their bootstrap method.
     */
    private static MethodType linkBootstrapType() {
        Class<?>[] c = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, c);
    }

    /**
     * Call-site type for one-argument naming: String in, String out. site rejects a linked target
     * whose type differs, and invokeExact in linkName depends on this exact shape.
     */
    private static MethodType linkStringType() {
        Class<?>[] c = {String.class};
        return MethodType.methodType(String.class, c);
    }

    /**
     * Holds the outcome of one lazy link step: a value or the LinkageError raised while producing
     * it. The shown callers always store one of the two and leave the other null.
     */
    final class BootstrapLinkage {
        /**
         * Slots 0 and 2 hold call sites and slots 1 and 3 hold bootstrap handles. linkName uses
         * slots 0 and 1, and linkNameAlt uses slots 2 and 3.
         */
        static final AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new holder only while the slot is still null. If two threads
         * race, the first result stored wins, and both callers get that same holder back from
         * cells.get.
         */
        static BootstrapLinkage keep(int slot, Object value, LinkageError error) {
            cells.compareAndSet(slot, null, new BootstrapLinkage(value, error));
            return cells.get(slot);
        }

        /**
         * Throws the stored error object again on every call, so a link that failed once is never
         * retried.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Calls the bootstrap with lookup, name, type and recipe. The result must be a CallSite
         * whose target type equals args[2], the requested MethodType. Errors pass through
         * unchanged, and any other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters and a Lookup first. Its result then
         * goes through an identity handle for the class in args[2], which casts the value to that
         * type. Failures are mapped the same way as in site.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Turns a reflective failure into a LinkageError. A LinkageError cause is returned as is.
         * IllegalAccessException, NoSuchMethodException and NoSuchFieldException get their
         * matching Error types, and anything else becomes IncompatibleClassChangeError. The
         * original cause, or the exception itself when there is none, is chained.
         */
        static LinkageError failure(ReflectiveOperationException source) {
            if (source.getCause() instanceof LinkageError le) return le;
            LinkageError mapped = new IncompatibleClassChangeError(source.getMessage());
            if (source instanceof IllegalAccessException) mapped = new IllegalAccessError(source.getMessage());
            if (source instanceof NoSuchMethodException) mapped = new NoSuchMethodError(source.getMessage());
            if (source instanceof NoSuchFieldException) mapped = new NoSuchFieldError(source.getMessage());
            mapped.initCause(source.getCause() == null ? source : source.getCause());
            return mapped;
        }

        /**
         * Throws any throwable without a checked declaration by casting it to an inferred
         * unchecked type. The RuntimeException return type lets callers write throw pass(t) so the
         * compiler sees the path end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            throw (T) error;
        }
    }

    // Decodes an obfuscated string constant in place.
    static String decodeStrings(char[] chars, long key, int sum) {
        int mask = (int) ((long) 1653908299 ^ -7767632);
        // (mask | sum) & (~sum | ~mask) is mask XOR sum, so the running state starts from the sum
        // mixed with a fixed mask.
        int state = (mask | sum) & (~sum | ~mask);
        int start = (int) 660997626L;
        for (int i = (start | 0x276605fa) - (start & 0x276605fa); i < chars.length; i++) {
            int keyBits = (int) key;
            int mixed = state & ~keyBits | keyBits & ~state;
            int indexMask = (int) ((long) -911321264 ^ 911321263);
            int maskedIndex = i & ~indexMask | indexMask & ~i;
            int combined = (mixed | maskedIndex) & (~maskedIndex | ~mixed);
            int difference = sum - i * chars.length;
            // The new state combines the index, the XOR of key bits, masked index and difference,
            // and the running sum. Each char therefore depends on every earlier step through sum
            // and key.
            state = i + (~(((combined | difference) & (~difference | ~combined)) - 1) * sum & ~i);
            char c = chars[i];
            // (c | state) & (~state | ~c) is c XOR state, truncated to 16 bits by the char cast.
            chars[i] = (char) ((c | state) & (~state | ~c));
            int shift = ((int) ((long) 2008634831 ^ 2008634672) | ~i) - ~i;
            // Java int shifts use only the low five bits, so shifting by ~shift + 1 (that is,
            // -shift) equals shifting by 32 - shift. Together with the next line, sum is rotated
            // left by shift; with shift 3, the top 3 bits move to the bottom.
            int high = sum >>> ~shift + 1;
            sum = high + (sum << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Works like bootstrapConcatAlt but takes its one constant from a different table slot, so the
     * two recipes can join in different text.
     */
    static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String constant) {
        try {
            Object[] args = new Object[(int) ((long) -1335620476 ^ -1335620475)];
            args[(int) (789097861L ^ (789097861L))] = knownStrings[(int) ((long) 340373392 ^ 340373394)];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, constant, args);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Sneaky-throw helper: checked exceptions from StringConcatFactory leave the bootstrap methods
     * without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Initializing this field calls createStringCodec, which fills knownStrings. Every read of the
     * shared table therefore relies on this initializer having run first.
     */
    static ReadWriteCodec<String> stringCodec = createStringCodec();

    /**
     * Fills the shared table first, then returns a ReadWriteCodec. That codec reads with
     * getStringValue, writes with createString, and reports a name from its own private table.
     */
    private static ReadWriteCodec<String> createStringCodec() {
        initKnownStrings();
        return new ReadWriteCodec<>() {
            // Static members inside an anonymous class need Java 16 or later. The table is filled
            // by the static block below before any instance method can run.
            private static String[] strings;

            static {
                int seed = (int) -971708953L;
                strings = new String[(seed | 0xc614e5e6) & (~-971708954 | ~seed)];
                initStrings();
            }

            private static void initStrings() {
                int index = (int) (362305061L ^ (362305061L));
                char[] chars = "".toCharArray();
                long key = 0x590f9eb34272f2c7L ^ 0x590f9eb34273f852L;
                int k = (int) (1384238094L ^ (500443596L));
                strings[index] = decodeAnonymous(chars, key, k);
            }

            // Decodes an obfuscated string constant in place.
            private static String decodeAnonymous(char[] chars, long key, int sum) {
                int mask = (int) ((long) -162266930 ^ -625959513);
                int state = mask & ~sum | sum & ~mask;
                int start = (int) 834069187L;
                for (int i = start & ~834069187 | 0x31b6e2c3 & ~start; i < chars.length; i++) {
                    int keyBits = (int) key;
                    int mixed = (state | keyBits) & (~keyBits | ~state);
                    int indexMask = (int) ((long) 1678200797 ^ -1678200798);
                    int maskedIndex = (i | indexMask) - (i & indexMask);
                    int combined = (mixed | maskedIndex) & (~maskedIndex | ~mixed);
                    int difference = sum - i * chars.length;
                    state = i + (~(((combined | difference) & (~difference | ~combined)) - 1) * sum & ~i);
                    char c = chars[i];
                    chars[i] = (char) ((c | state) & (~state | ~c));
                    int shiftSeed = (int) 543970530L;
                    int shift = ((shiftSeed | 0x206c541d) & (~543970333 | ~shiftSeed) | ~i) - ~i;
                    int high = sum >>> ~(shift - 1);
                    sum = high + (sum << shift & ~high);
                    key ^= (long) shift;
                }
                return new String(chars);
            }

            @Override
            public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
                // getStringValue returns an error result for non-string input rather than
                // throwing, so decode failures stay inside DataResult.
                return ops.getStringValue(input);
            }

            @Override
            public <T> T write(DynamicOps<T> ops, String value) {
                return ops.createString(value);
            }

            @Override
            public String toString() {
                int index = (int) 1544739154L;
                return strings[index & ~1544739154 | 0x5c12d952 & ~index];
            }
        };
    }

    static <A> Codec<A> unit(A instance) {
        // Wraps the fixed instance in a supplier that always returns it, so every decode yields
        // that same object.
        return unit(() -> instance);
    }

    static <A> Codec<A> unit(final Supplier<A> instance) {
        // MapCodec.unit reads no fields on decode and writes none on encode. codec() lifts it to a
        // full Codec that works on a map.
        return MapCodec.unit(instance).codec();
    }

    private static String linkName(String name) {
        // Links on first use: linkHandle supplies the bootstrap, and site builds a
        // String-to-String call site that slot 0 caches. A LinkageError from slot 1 propagates
        // through here and is cached in slot 0 as well. Later calls only invoke the cached target.
        BootstrapLinkage linkage = BootstrapLinkage.cells.get(0);
        if (linkage == null) try {
            linkage = BootstrapLinkage.keep(0, BootstrapLinkage.site(linkHandle(), MethodHandles.lookup(), "", linkStringType(), ""), null);
        } catch (LinkageError error) {
            linkage = BootstrapLinkage.keep(0, null, error);
        }
        try {
            // invokeExact needs the call's static types to match exactly. The String cast and
            // single String argument mirror linkStringType, and changing either raises
            // WrongMethodTypeException.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(name);
        } catch (Throwable t) {
            throw BootstrapLinkage.pass(t);
        }
    }

    private static MethodHandle linkHandle() {
        // Resolves the bootstrap handle once and caches it in slot 1. A reflective failure is
        // converted by failure, and a LinkageError is kept as is; either way get rethrows it on
        // every call.
        BootstrapLinkage linkage = BootstrapLinkage.cells.get(1);
        if (linkage == null) try {
            linkage = BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(CodecUtil.class, "", linkBootstrapType()), null);
        } catch (ReflectiveOperationException reflectiveError) {
            linkage = BootstrapLinkage.keep(1, null, BootstrapLinkage.failure(reflectiveError));
        } catch (LinkageError constantError) {
            linkage = BootstrapLinkage.keep(1, null, constantError);
        }
        return (MethodHandle) linkage.get();
    }

    private static String linkNameAlt(String name) {
        // Same flow as linkName but on slots 2 and 3, so its link outcome is cached and fails
        // independently.
        BootstrapLinkage linkage = BootstrapLinkage.cells.get(2);
        if (linkage == null) try {
            linkage = BootstrapLinkage.keep(2, BootstrapLinkage.site(linkHandleAlt(), MethodHandles.lookup(), "", linkStringType(), ""), null);
        } catch (LinkageError error) {
            linkage = BootstrapLinkage.keep(2, null, error);
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(name);
        } catch (Throwable t) {
            throw BootstrapLinkage.pass(t);
        }
    }

    private static MethodHandle linkHandleAlt() {
        BootstrapLinkage linkage = BootstrapLinkage.cells.get(3);
        if (linkage == null) try {
            linkage = BootstrapLinkage.keep(3, MethodHandles.lookup().findStatic(CodecUtil.class, "", linkBootstrapType()), null);
        } catch (ReflectiveOperationException reflectiveError) {
            linkage = BootstrapLinkage.keep(3, null, BootstrapLinkage.failure(reflectiveError));
        } catch (LinkageError constantError) {
            linkage = BootstrapLinkage.keep(3, null, constantError);
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Returns a view whose encode and decode forward to this codec and set the given lifecycle on
     * each result. The view keeps this codec's toString.
     */
    default CodecUtil<A> withLifecycleOld(final Lifecycle lifecycle) {
        return new CodecUtil<A>() {
            @Override
            public <T> DataResult<T> encode(final A input, final DynamicOps<T> ops, final T prefix) {
                return CodecUtil.this.encode(input, ops, prefix).setLifecycle(lifecycle);
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(final DynamicOps<T> ops, final T input) {
                return CodecUtil.this.decode(ops, input).setLifecycle(lifecycle);
            }

            @Override
            public String toString() {
                return CodecUtil.this.toString();
            }
        };
    }

    default <S> CodecUtil<S> flatComapMapOld(final Function<? super A, ? extends S> to, final Function<? super S, ? extends DataResult<? extends A>> from) {
        // Encoding first applies from, which may fail, before this codec encodes the resulting A.
        // Decoding applies to after this codec decodes. The name comes from linkName on this
        // codec's toString.
        return ofOld(flatComap(from), map(to), linkName(toString()));
    }

    static <A> CodecUtil<A> ofOld(final Encoder<A> encoder, final Decoder<A> decoder, final String name) {
        // Joins an independent encoder and decoder into one CodecUtil. The name is fixed at
        // construction and returned by toString.
        return new CodecUtil<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(final DynamicOps<T> ops, final T input) {
                return decoder.decode(ops, input);
            }

            @Override
            public String toString() {
                return name;
            }

            @Override
            public <T> DataResult<T> encode(final A input, final DynamicOps<T> ops, final T prefix) {
                return encoder.encode(input, ops, prefix);
            }
        };
    }

    default <E> MapCodec<E> dispatchMapOld(final Function<? super E, ? extends A> type, final Function<? super A, ? extends Codec<? extends E>> codec) {
        // Uses the shared table's default type key and forwards to the keyed overload.
        return dispatchMapOld(knownStrings[(int) ((613167535L) ^ (613167535L))], type, codec);
    }

    default <E> MapCodec<E> dispatchMapOld(final String typeKey, final Function<? super E, ? extends A> type, final Function<? super A, ? extends Codec<? extends E>> codec) {
        // KeyDispatchCodec reads the value under typeKey with this codec to choose the codec for
        // the rest of the map. Both functions are wrapped so their lookups always succeed.
        return new KeyDispatchCodec<>(typeKey, this, type.andThen(DataResult::success), codec.andThen(DataResult::success));
    }

    default <E> Codec<E> dispatchStableOld(final Function<? super E, ? extends A> type, final Function<? super A, ? extends Codec<? extends E>> codec) {
        // Uses the default key like dispatchOld, but marks both lookup results with stable
        // lifecycle.
        return partialDispatchOld(knownStrings[(int) ((954387254L) ^ (954387254L))], (input) -> DataResult.success(type.apply(input), Lifecycle.stable()), (input) -> DataResult.success(codec.apply(input), Lifecycle.stable()));
    }

    default <E> Codec<E> dispatchOld(final Function<? super E, ? extends A> type, final Function<? super A, ? extends Codec<? extends E>> codec) {
        return dispatchOld(knownStrings[(int) ((-658735504L) ^ (-658735504L))], type, codec);
    }

    default <E> Codec<E> dispatchOld(final String typeKey, final Function<? super E, ? extends A> type, final Function<? super A, ? extends Codec<? extends E>> codec) {
        // Adapts the plain functions to always-successful DataResults so the partial form can be
        // reused.
        return partialDispatchOld(typeKey, type.andThen(DataResult::success), codec.andThen(DataResult::success));
    }

    default <E> Codec<E> partialDispatchOld(final String typeKey, final Function<? super E, ? extends DataResult<? extends A>> type, final Function<? super A, ? extends DataResult<? extends Codec<? extends E>>> codec) {
        // codec() turns the map codec into a full codec that reads and writes a whole map.
        return new KeyDispatchCodec<>(typeKey, this, type, codec).codec();
    }

    default CodecUtil<A> stableOld() {
        // Shorthand for a lifecycle view with Lifecycle.stable().
        return withLifecycleOld(Lifecycle.stable());
    }

    default <S> CodecUtil<S> comapFlatMapOld(final Function<? super A, ? extends DataResult<? extends S>> to, final Function<? super S, ? extends A> from) {
        // Encoding maps S back to A with from, then encodes it. Decoding runs this codec and then
        // to, which may fail. The name comes from linkNameAlt, so it uses the second set of link
        // slots.
        return ofOld(comap(from), flatMap(to), linkNameAlt(toString()));
    }

    default CodecUtil<A> mapResultOld(final ResultFunction<A> function) {
        // Wraps this codec so every encode and decode result passes through the function.
        return new MappedResultCodec<>(this, function);
    }
}
