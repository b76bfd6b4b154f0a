/*
 * Builds Float codecs that accept values above min and up to max, and reject other values with a
 * message made from min, max and the value. The message text comes from a concatenation call site
 * that is linked the first time a message is built. CallSiteLinkage caches the bootstrap handle
 * and the call site, and bootstrapConcat supplies three constants from strings, which are filled
 * at class initialization. This class keeps its own CallSiteLinkage cells, separate from other
 * classes.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;

public class RangeCodecs {
    /**
     * Set by the static initializer before any method can run, and read by bootstrapConcat as the
     * recipe's constants.
     */
    private static String[] strings = new String[3];

    static {
        initStrings();
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x12B9DL, 0x4F8B2ED7);
        strings[1] = decodeString("".toCharArray(), 0x17E6DL, 0x2B3505C7);
        strings[2] = decodeString("".toCharArray(), 0x14054L, 0x2F39CDB7);
    }

    // Decodes the obfuscated constants used by bootstrapConcat.
    private static String decodeString(char[] chars, long key, int hash) {
        int lastHash = 0x2D387334 ^ hash;
        for (int i = 0; i < chars.length; i++) {
            int mixed = lastHash ^ (int) key ^ ~i;
            lastHash = i + (-(mixed ^ (hash - i * chars.length)) * hash & ~i);
            chars[i] = (char) (chars[i] ^ lastHash);
            int shift = i & 0xFF;
            hash = Integer.rotateLeft(hash, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    private static Codec<Float> rangeCodec(float min, float max, Function<Float, String> error) {
        return Codec.FLOAT.validate((value) -> {
            // min is exclusive and max inclusive: with floatRangeCodec(0, 1), 0.0 and 1.5 are
            // rejected while 0.5 and 1.0 pass. Float.compareTo orders -0.0 below 0.0, so -0.0
            // fails a min of 0. It ranks NaN above every other value, so NaN is rejected unless
            // max is NaN. The error supplier is lazy, so the message is built only when it is
            // asked for.
            return value.compareTo(min) > 0 && value.compareTo(max) <= 0 ? DataResult.success(value) : DataResult.error(() -> {
                return error.apply(value);
            });
        });
    }

    public static Codec<Float> floatRangeCodec(float min, float max) {
        return rangeCodec(min, max, (value) -> {
            // min and max stay primitive and value stays boxed, matching the (float, float, Float)
            // type that concatType declares.
            return concatRangeMessage(min, max, value);
        });
    }

    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[3];
            constants[0] = strings[1];
            constants[1] = strings[2];
            constants[2] = strings[0];
            // The recipe's constant slots are filled in this order, strings[1], strings[2],
            // strings[0], so swapping entries changes the message.
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Builds the error message through a lazily linked concatenation call site.
    private static String concatRangeMessage(final float min, final float max, final Float value) {
        // Cell 0 caches the call site after the first message; a LinkageError during linking is
        // cached in its place, so every later message rethrows it.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(0,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", concatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact requires exactly (float, float, Float)String, so the boxed value must
            // not be unboxed and the result must be cast to String.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(min, max, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(RangeCodecs.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType concatType() {
        Class<?>[] parameters = {float.class, float.class, Float.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static final class CallSiteLinkage {
        /**
         * Two cells: index 0 for the call site, index 1 for the bootstrap method handle.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            // Whichever entry is stored first stays for the life of the class, since compareAndSet
            // never replaces a filled cell and callers use the value read back.
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A stored failure is thrown again on every call instead of retrying the lookup.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // Checking the target type against arguments[2] ensures the later invokeExact gets
                // the type the site was linked for; anything that is not an Error is wrapped in
                // BootstrapMethodError.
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
            // For example, an IllegalAccessException with no cause becomes an IllegalAccessError
            // carrying the same message, with the exception itself as its cause.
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

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
