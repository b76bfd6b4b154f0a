/*
 * Hashes a string to a non-negative int and remembers the last input. hashPositive first runs the
 * input through a lazily linked call site, whose bootstrap handle is found reflectively on this
 * class with the same signature as makeConcatSite, then takes SHA-256 of the UTF-8 result. Linkage
 * caches the linked call site and the bootstrap handle, or the error from linking either, in two
 * atomic cells. A string table filled by the static initializer supplies the constant
 * makeConcatSite passes on and the starting lastInput.
 */
package net.dorrotix.exotelcraft;

import com.google.common.hash.Hashing;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class HashHelper {
    /**
     * Holds decoded strings; initStrings must fill it before any read, which the static block
     * ensures.
     */
    private static String[] strings = new String[(int) (1502449534L ^ 1502449532L)];
    /**
     * Shared static state with no synchronization; across threads it holds whichever call wrote
     * last.
     */
    private static String lastInput;

    static {
        initStrings();
        lastInput = strings[(int) (720843736L ^ 720843737L)];
    }

    public static int hashPositive(String input) {
        // Set before hashing, so it holds this input even if the call site below throws.
        lastInput = input;
        final int value  =  Hashing.sha256()
                .hashString(invokeSite(input), StandardCharsets.UTF_8)
                .asInt();
        // keeps only the non-negative bits of the hash
        return (Integer.MAX_VALUE | ~value) - ~value;
    }

    public static String getLastInput() {
        return lastInput;
    }

    private static void initStrings() {
        // Each entry is decoded from a fresh char array, so the in-place decoding never writes to
        // a shared array.
        strings[(int) (575024866L ^ 575024866L)] = decryptString("".toCharArray(),0x1c72f3cb34633a80L ^ 0x1c72f3cb3463a5afL, (int) (-396392285L ^ -1776083440L));
        strings[(int) (1932134251L ^ 1932134250L)] = decryptString("".toCharArray(),0x15c40b0f5099e723L ^ 0x15c40b0f5098c6fdL, (int) (-1879088478L ^ 458444199L));
    }

    private static CallSite makeConcatSite(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            // Builds the constants array for StringConcatFactory; any failure, checked or not,
            // leaves unwrapped through rethrow.
            Object[] constants = new Object[(499440825 | 0x1DC4DCB8) & (~499440824 | ~499440825)];
            constants[(958861380 | 0x39271044) & (~958861380 | ~958861380)] = strings[(int) (1402823799L ^ 1402823799L)];
            // The recipe decides where the constant from the string table appears among the
            // concatenated arguments.
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // decodes the characters in place using the rolling seed and key
    private static String decryptString(char[] chars, long seed, int key) {
        int index = 0;
        // The starting mask is base XOR key; each loop step then mixes in seed, index, key and the
        // array length.
        int base = (int)-1617320315L ^ (int)-1779098249L;
        int mask = base & ~key | key & ~base;

        while (index < chars.length) {
            // The forms (a | b) - (a & b) and (a | b) & (~a | ~b) are both XOR, so these lines XOR
            // the mask with seed, a constant, index, and key minus index times length.
            mask = (mask | (int)seed) - (mask & (int)seed);
            mask = (mask | (196660263 | 0xF44733D8)) & (~(196660263 | 0xF44733D8) | ~mask);
            mask = (mask | index) & (~index | ~mask);
            mask = (mask | (key - index * chars.length)) & (~(key - index * chars.length) | ~mask);
            // ~(mask - 1) equals -mask, so the mask becomes index plus (-mask * key) with index's
            // bits cleared.
            mask = index + (~(mask - 1) * key & ~index);
            char current = chars[index];
            char maskChar = (char)mask;
            // This is current XOR maskChar; only the low 16 bits of the mask take part.
            current = (char)(current & ~maskChar | maskChar & ~current);
            chars[index] = current;
            // (c | ~index) - ~index equals c & index, so the shift changes with the position.
            int shift = ((1691078434 ^ 1691078621) | ~index) - ~index;
            int carry = key >>> -shift;
            // key >>> -shift combined with the masked left shift rotates key left by shift modulo
            // 32; a shift of 0 leaves key unchanged.
            key = carry + (key << shift & ~carry);
            seed ^= (long)shift;
            index++;
        }

        return new String(chars);
    }

    /**
     * T is erased, so the cast is unchecked and the original throwable propagates undeclared;
     * returning RuntimeException lets callers write throw rethrow(...) so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

    private static String invokeSite(String input) {
        // Cell 0 holds the linked call site, linked once and then reused; a LinkageError from
        // linking is cached too, so later calls throw that same error.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFunctionType(), ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }

        try {
            // invokeExact needs the call's static type to match (String)String exactly, which the
            // String cast and the single String argument give; anything the target throws passes
            // through unwrapped.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(input);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 caches the bootstrap handle the same way, with reflective lookup exceptions
        // turned into matching LinkageErrors by failure.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(HashHelper.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType() {
        // Lookup, name, type and a String recipe returning CallSite, which is the parameter list
        // of makeConcatSite.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringFunctionType() {
        Class<?> parameter = String.class;
        Class<?> result = String.class;
        return MethodType.methodType(result, parameter);
    }

    private static final class Linkage {
        /**
         * Slot 0 holds the call site and slot 1 the bootstrap handle; an empty slot means not
         * linked yet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        Object get() {
            // A stored error is thrown on every read and keep never replaces a filled slot, so a
            // failed link is never retried.
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                MethodType bootstrapType = bootstrap.type();
                if (bootstrapType.parameterCount() >= 2 && bootstrapType.parameterType(0) == MethodHandles.Lookup.class) {
                    MethodHandle identity = MethodHandles.identity((Class<?>) arguments[2]);
                    Object made = bootstrap.invokeWithArguments(arguments);
                    return identity.invoke(made);
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // Besides being a CallSite, the result's target must have exactly the type passed
                // as arguments[2]; Errors propagate as they are, and other throwables are wrapped
                // in BootstrapMethodError.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            LinkageError error;
            // A LinkageError cause is returned as it is; otherwise the exception type picks the
            // error, defaulting to IncompatibleClassChangeError, and the original cause, or the
            // exception itself when it has none, becomes the error's cause.
            if (thrown.getCause() instanceof LinkageError) {
                error = (LinkageError) thrown.getCause();
            } else {
                error = new IncompatibleClassChangeError(thrown.getMessage());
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
            }

            return error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet only writes an empty slot, so when threads race the first result wins
            // and each caller gets what the slot holds, not necessarily its own Linkage.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // Same unchecked rethrow as HashHelper.rethrow, used for anything the linked target
            // throws.
            throw (T)thrown;
        }
    }
}
