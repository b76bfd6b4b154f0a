/*
 * Turns an NBT tag into an ItemStack through the item codec, using a serialization context built
 * from the given registry lookup, and returns any result or partial result while each parse error
 * goes to ExotelMod.error. The message is first passed through invokeSite, which links a
 * string-concatenation call site on first use and then reuses it. The static initializer fills the
 * strings table that the call-site bootstrap reads. LinkageCell keeps, per slot, either the linked
 * object or the linkage error, so later calls reuse the first stored outcome.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackLoader {
    /**
     * resultOrPartial gives the full result, or the codec's partial result alongside an error, or
     * an empty Optional; the error lambda runs only when the codec reports an error.
     */
    public static Optional<ItemStack> loadItemStack(HolderLookup.Provider container, Tag in) {
        return ItemStack.CODEC.parse(container.createSerializationContext(NbtOps.INSTANCE), in)
                .resultOrPartial(error -> ExotelMod.error(invokeSite(error)));
    }

    /**
     * Allocated and filled by the static initializer, so it is populated before any bootstrap
     * reads from it.
     */
    private static String[] strings;

    // Bootstrap for the string concatenation call site, using the decoded constant.
    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // Any Throwable, including the checked StringConcatException, is rethrown unchanged
        // through rethrow rather than wrapped.
        try {
            Object[] constants = new Object[(int) ((long) -113998626 ^ -113998625)];
            // The recipe's constant markers take their values from this array in order, so the
            // stored string becomes the fixed text of the concatenation.
            constants[(int) ((long) -947269997 ^ -947269997)] = strings[(int) ((long) 742637906 ^ 742637906)];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes into strings, so it needs the array allocated first, which the static block does
     * before calling it.
     */
    private static void initStrings() {
        char[] encoded = "".toCharArray();
        int mask = (int) 141730777L;
        strings[(int) ((long) -77813020 ^ -77813020)] = decodeString(encoded,
                0xf864643403669299L ^ 0xf86464340366c9b4L, (mask | 0x4860ef98) - (mask & 0x4860ef98));
    }

    // Decodes the given characters in place.
    private static String decodeString(char[] encrypted, long startHash, int startKey) {
        int seed = (int) ((long) -1621228839 ^ 139670826);
        // The pattern (a|b)&(~a|~b) equals a XOR b, so key starts as seed XOR startKey; the same
        // identity recurs below.
        int key = (seed | startKey) & (~startKey | ~seed);
        for (int index = (int) ((long) -995568210 ^ -995568210); index < encrypted.length; index++) {
            int hashLow = (int) startHash;
            // Mixes in only the low 32 bits of startHash, which changes each pass.
            int mixed = (key | hashLow) & (~hashLow | ~key);
            int flipMask = (int) ((long) -541977453 ^ 541977452);
            // (a|b)-(a&b) is another form of XOR.
            int flipped = (index | flipMask) - (index & flipMask);
            int combined = (mixed | flipped) & (~flipped | ~mixed);
            int offset = startKey - index * encrypted.length;
            // ~x+1 is two's-complement negation, so the key depends on the position, the array
            // length and the current startKey.
            key = index + ((~((combined | offset) - (combined & offset)) + 1) * startKey & ~index);
            char original = encrypted[index];
            // Each character is XORed with the key, and the char cast keeps only the low 16 bits,
            // so the array is changed in place.
            encrypted[index] = (char) ((original | key) & (~key | ~original));
            int base = (int) -1713980584L;
            int shift = (base & ~-1713980505 | 0x99d6bba7 & ~base | ~index) - ~index;
            // Shifting right by ~(shift-1), which is -shift, uses a distance of 32 minus shift
            // modulo 32, so rotated holds the high bits that the left shift drops.
            int rotated = startKey >>> ~(shift - 1);
            // Since rotated fills only bits the left shift leaves zero, the sum is startKey
            // rotated left by shift.
            startKey = rotated + (startKey << shift & ~rotated);
            startHash ^= (long) shift;
        }

        return new String(encrypted);
    }

    /**
     * The cast to the type parameter is erased and unchecked, so the throwable leaves as is
     * without a checked declaration; the return type only lets callers write throw rethrow(...).
     */
    private static <T extends java.lang.Throwable> RuntimeException rethrow(
            java.lang.Throwable t) throws T {
        throw (T) t;
    }

    static {
        int size = (int) 1012143518L;
        // Must run before initStrings, which stores into this array.
        strings = new String[(size | 0x3c54159f) & (~1012143519 | ~size)];
        initStrings();
    }
    private static final class LinkageCell {
        /**
         * Slot 0 holds the concatenation call site and slot 1 holds the bootstrap method handle.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<LinkageCell> cells
                = new java.util.concurrent.atomic.AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;
        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell keep(int slot, Object value, LinkageError error) {
            // compareAndSet stores only into an empty slot, so racing threads all get back the
            // first cell stored.
            cells.compareAndSet(slot, null, new LinkageCell(value, error));
            return cells.get(slot);
        }

        Object get() {
            // A stored failure is thrown again on each call, so a failed link fails the same way
            // every time.
            if (error != null) throw error;
            return value;
        }

        static Object site(java.lang.invoke.MethodHandle maker, Object... parameters) {
            try {
                Object called = maker.invokeWithArguments(parameters);
                if (!(called instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                // parameters[2] is the requested MethodType; a call site whose target has any
                // other type is rejected.
                if (!((java.lang.invoke.CallSite) called).getTarget().type().equals(parameters[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return called;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new java.lang.BootstrapMethodError(t);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle maker, Object... parameters) {
            try {
                if (maker.type().parameterCount() < 2 || maker.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new java.lang.BootstrapMethodError();
                }
                // Passing the result through identity for the class in parameters[2] checks that
                // it fits that type.
                return (java.lang.invoke.MethodHandles.identity((Class<?>) parameters[2])).invoke(maker.invokeWithArguments(parameters));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new java.lang.BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException source) {
            if (source.getCause() instanceof LinkageError) return (LinkageError) source.getCause();
            LinkageError replacement = new IncompatibleClassChangeError(source.getMessage());
            if (source instanceof IllegalAccessException) replacement = new IllegalAccessError(source.getMessage());
            if (source instanceof NoSuchMethodException) replacement = new NoSuchMethodError(source.getMessage());
            if (source instanceof NoSuchFieldException) replacement = new NoSuchFieldError(source.getMessage());
            // The cause becomes the original cause when there is one, otherwise the reflective
            // exception itself.
            replacement.initCause(source.getCause() == null ? source : source.getCause());
            return replacement;
        }

        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    private static String invokeSite(String message) {
        LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null) {
            try {
                // The arguments follow bootstrapType's order: lookup, name, call type, recipe.
                cell = LinkageCell.keep(0, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", invokeType(), ""), null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to be exactly (String)String, which the
            // String cast and String argument supply; target exceptions pass through unchanged.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(message);
        } catch (java.lang.Throwable throwable) {
            throw LinkageCell.pass(throwable);
        }
    }

    private static MethodHandle bootstrapHandle() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                // Reflective lookup failures are turned into the matching LinkageError by failure
                // and cached like a success.
                cell = LinkageCell.keep(1, MethodHandles.lookup().findStatic(ItemStackLoader.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cell = LinkageCell.keep(1, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                cell = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType bootstrapType() {
        // Matches bootstrapConcat's parameter list and CallSite return, as findStatic requires an
        // exact match.
        return MethodType.methodType(CallSite.class, new java.lang.Class[] {MethodHandles.Lookup.class, java.lang.String.class, MethodType.class, java.lang.String.class});
    }

    private static MethodType invokeType() {
        // Must stay equal to the invokeExact call in invokeSite, which site also checks against
        // the target type.
        return MethodType.methodType(java.lang.String.class, new java.lang.Class[] {java.lang.String.class});
    }
}
