/*
 * Wraps a CodecUtil and sends each encode and decode result, together with the ops and the input,
 * through a ResultFunction that may rewrite it. A two-entry string table is filled in the static
 * initializer and feeds the constants of bootstrapConcat2. toString names the codec from the
 * delegate's and function's text. It does so through a two-argument call site linked on first use.
 * A private BootstrapLinkage keeps that call site and its bootstrap handle, or the error from
 * linking them, in two atomic slots.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

class MappedResultCodec<A> implements CodecUtil<A> {
    /**
     * Codec doing the real encode and decode. Its results are handed to resultFunction unchanged.
     */
    final CodecUtil<A> delegate;
    /**
     * Receives every delegate result along with the ops and original input, and its return value
     * is what callers see.
     */
    final ResultFunction<A> resultFunction;

    /**
     * Allocated and filled only in the static block below. bootstrapConcat2 reads both entries.
     */
    private static String[] knownStrings2;

    /**
     * Decodes two entries and writes each to its own computed index, reusing the key and sum
     * variables between the two calls.
     */
    private static void initKnownStrings2() {
        String[] strings = knownStrings2;
        int seed = (int) 930434418L;
        long key = 0xb7eb8dbf1dee9abdL ^ 0xb7eb8dbf1deee368L;
        int sum = (int) ((long) -974880286 ^ 301445660);
        char[] chars = "".toCharArray();
        strings[seed & ~930434418 | 0x37754d72 & ~seed] = decodeStrings2(chars, key, sum);
        key = 0xa6e7fa302aea5e8L ^ 0xa6e7fa302af8a4cL;
        int k = (int) -307886133L;
        sum = k & ~1323988778 | 0x4eea772a & ~k;
        chars = "".toCharArray();
        strings[(int) ((long) 2095206403 ^ 2095206402)] = decodeStrings2(chars, key, sum);
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeStrings2(char[] chars, long key, int sum) {
        int mask = (int) ((long) 1898496223 ^ -1065744673);
        // (mask | sum) - (mask & sum) equals mask XOR sum. The same form serves as XOR throughout
        // this method.
        int state = (mask | sum) - (mask & sum);
        int start = (int) 210977781L;
        for (int i = start & ~210977781 | 0xc9343f5 & ~start; i < chars.length; i++) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) - (state & keyBits);
            int indexMask = (int) ((long) -33915588 ^ 33915587);
            int maskedIndex = (i | indexMask) & (~indexMask | ~i);
            int combined = (mixed | maskedIndex) & (~maskedIndex | ~mixed);
            int difference = sum - i * chars.length;
            // Same state update as in CodecUtil.decodeStrings, with XOR written as subtraction.
            // Each char depends on every earlier step through sum and key.
            state = i + (~((combined | difference) - (combined & difference) - 1) * sum & ~i);
            char c = chars[i];
            chars[i] = (char) ((c | state) - (c & state));
            int shiftSeed = (int) 921002945L;
            int shift = ((shiftSeed | 0x36e5633e) - (shiftSeed & 0x36e5633e) | ~i) - ~i;
            // sum >>> ~(shift - 1) shifts by -shift, which is 32 - shift under five-bit shift
            // masking. With the next line, sum rotates left by shift.
            int high = sum >>> ~(shift - 1);
            sum = high + (sum << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Supplies two constants from the table, in order, to a concatenation recipe. Checked failures
     * are rethrown unwrapped.
     */
    private static CallSite bootstrapConcat2(MethodHandles.Lookup lookup, String name, MethodType type, String constant) {
        try {
            Object[] args = new Object[(int) ((long) -1417754856 ^ -1417754854)];
            args[(int) ((long) -143271196 ^ -143271196)] = knownStrings2[(int) ((740015703L) ^ (740015702L))];
            args[(int) ((433090788L) ^ (433090788L ^ 1))] = knownStrings2[(int) ((-1109081455L) ^ (-1109081455L))];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, constant, args);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    static {
        // Must run before anything reads knownStrings2. Allocation comes first so
        // initKnownStrings2 has an array to write into.
        int seed = (int) -57259110L;
        knownStrings2 = new String[(seed | 0xfc964b98) & (~-57259112 | ~seed)];
        initKnownStrings2();
    }

    /**
     * Stores both references without checks. A null delegate or function fails only later, at
     * encode, decode or toString.
     */
    MappedResultCodec(final CodecUtil<A> delegate, final ResultFunction<A> resultFunction) {
        this.delegate = delegate;
        this.resultFunction = resultFunction;
    }

    @Override
    public <T> DataResult<T> encode(final A input, final DynamicOps<T> ops, final T prefix) {
        // The delegate encodes first, and coApply then sees the original input and that result, so
        // it can rewrite or replace a failure.
        return resultFunction.coApply(ops, input, delegate.encode(input, ops, prefix));
    }

    @Override
    public <T> DataResult<Pair<A, T>> decode(final DynamicOps<T> ops, final T input) {
        // The delegate decodes first, and apply then sees the ops, the raw input and the decoded
        // pair result.
        return resultFunction.apply(ops, input, delegate.decode(ops, input));
    }

    @Override
    public String toString() {
        // String.valueOf turns a null delegate or function into "null" instead of throwing, so
        // building the name does not fail on nulls.
        return linkName(String.valueOf(delegate), String.valueOf(resultFunction));
    }

    private static final class BootstrapLinkage {
        /**
         * Slot 0 caches the two-argument call site and slot 1 caches its bootstrap handle.
         */
        static final AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static BootstrapLinkage keep(int slot, Object value, LinkageError error) {
            // The first stored result wins if threads race, and all callers then share that
            // holder.
            cells.compareAndSet(slot, null, new BootstrapLinkage(value, error));
            return cells.get(slot);
        }

        Object get() {
            // A stored link failure is thrown again on every call and never retried.
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                // The target must match the requested MethodType in args[2] exactly, or
                // invokeExact in linkName would fail.
                if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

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

        static LinkageError failure(ReflectiveOperationException source) {
            // An existing LinkageError cause is reused. Other reflective failures map to their
            // matching Error types, with the cause chained.
            if (source.getCause() instanceof LinkageError le) return le;
            LinkageError mapped = new IncompatibleClassChangeError(source.getMessage());
            if (source instanceof IllegalAccessException) mapped = new IllegalAccessError(source.getMessage());
            if (source instanceof NoSuchMethodException) mapped = new NoSuchMethodError(source.getMessage());
            if (source instanceof NoSuchFieldException) mapped = new NoSuchFieldError(source.getMessage());
            mapped.initCause(source.getCause() == null ? source : source.getCause());
            return mapped;
        }

        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            // Lets checked throwables escape without a throws clause.
            throw (T) error;
        }
    }

    private static String linkName(String first, String second) {
        // On first use, slot 0 takes the call site built from slot 1's handle, or the LinkageError
        // raised while building it. After that, each call invokes the cached target with both
        // strings.
        BootstrapLinkage linkage = BootstrapLinkage.cells.get(0);
        if (linkage == null) try {
            linkage = BootstrapLinkage.keep(0, BootstrapLinkage.site(linkHandle(), MethodHandles.lookup(), "", linkStringType(), ""), null);
        } catch (LinkageError error) {
            linkage = BootstrapLinkage.keep(0, null, error);
        }
        try {
            // The two String arguments and the String cast must match linkStringType exactly for
            // invokeExact.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable t) {
            throw BootstrapLinkage.pass(t);
        }
    }

    private static MethodHandle linkHandle() {
        // Resolves the bootstrap once. A reflective failure is converted by failure and kept in
        // slot 1 like any other LinkageError.
        BootstrapLinkage linkage = BootstrapLinkage.cells.get(1);
        if (linkage == null) try {
            linkage = BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(MappedResultCodec.class, "", linkBootstrapType()), null);
        } catch (ReflectiveOperationException reflectiveError) {
            linkage = BootstrapLinkage.keep(1, null, BootstrapLinkage.failure(reflectiveError));
        } catch (LinkageError constantError) {
            linkage = BootstrapLinkage.keep(1, null, constantError);
        }
        return (MethodHandle) linkage.get();
    }

    private static MethodType linkBootstrapType() {
        // Bootstrap signature passed to findStatic: Lookup, name, MethodType and recipe, returning
        // CallSite.
        Class<?>[] c = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, c);
    }

    private static MethodType linkStringType() {
        // Two String inputs, one String result, for the name built from delegate and function.
        Class<?>[] c = {String.class, String.class};
        return MethodType.methodType(String.class, c);
    }
}
