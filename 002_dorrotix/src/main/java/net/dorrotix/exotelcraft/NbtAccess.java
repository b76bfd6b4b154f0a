/*
 * Reads typed values out of Minecraft NBT compounds in two forms: the fallback getters return the
 * caller's value when the key is absent, and the required getters throw IllegalArgumentException
 * with a message built by a per-method concatSite helper. Each helper links a string-concatenation
 * CallSite on first use. It finds a bootstrap handle through its concatHandle partner, runs it
 * through Linkage.site, and keeps the site or the linking error in the shared Linkage.cells array.
 * The concatBootstrap methods read the static constants, which are set in the static initializer,
 * so class initialization always finishes before any message is built.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class NbtAccess {
    /**
     * Set once by the static block. commonConstant and extraConstant are the single constants
     * handed to StringConcatFactory by the concatBootstrap methods; defaultString is the default
     * given to getStringOr in getString and getRequiredString.
     */
    private static String commonConstant, defaultString, extraConstant;
    static {
        // Each constant comes from decode with its own seed and key. Decode overwrites the array
        // it is given, which is why each call gets a fresh toCharArray copy.
        commonConstant = (decode(""
        .toCharArray(), 26513L, 0xE91A40D2));
        defaultString = (decode("".toCharArray(), 88997L, 0xA08D75AE));
        extraConstant = (decode(""
        .toCharArray()
        , 12821L, 0x2E3A4A28));
    }

    /**
     * The fallback is used only when the key is absent. A present key holding a non-list tag
     * reaches the unchecked cast and throws ClassCastException rather than returning the fallback.
     */
    public static ListTag getList(String key, CompoundTag tag, ListTag fallback) {
        if (tag.contains(key)) {
            return (ListTag) tag.get(key);
        }
        return fallback;
    }

    /**
     * Because presence is checked first, the false default only comes into play when the stored
     * tag cannot be read as a boolean. An absent key throws, with the message built from the key
     * by concatSite1.
     */
    public static boolean getRequiredBoolean(String key, CompoundTag tag) {
        if (tag.contains(key)) {
            return tag.getBooleanOr(key, false);
        }
        throw new IllegalArgumentException(concatSite1(key));
    }

    /**
     * An absent key yields fallback, but a present tag that is not a string yields defaultString,
     * so callers cannot tell that case from a stored value equal to defaultString.
     */
    public static String getString(String key, CompoundTag tag, String fallback) {
        if (tag.contains(key)) {
            return tag.getStringOr(key, defaultString);
        }
        return fallback;
    }

    /**
     * A present but non-numeric tag reads as 0.0, not as an error. Only an absent key throws, with
     * a message from concatSite2.
     */
    public static double getRequiredDouble(String key, CompoundTag tag) {
        if (tag.contains(key)) {
            return tag.getDoubleOr(key, 0.0);
        }
        throw new IllegalArgumentException(concatSite2(key));
    }

    /**
     * The fallback covers only an absent key; a present tag of the wrong type gives 0.0F.
     */
    public static float getFloat(String key, CompoundTag tag, float fallback) {
        if (tag.contains(key)) {
            return tag.getFloatOr(key, 0.0F);
        }
        return fallback;
    }

    /**
     * getCompoundOrEmpty returns an empty compound when the stored tag is not a compound, so only
     * an absent key reaches the exception built by concatSite3.
     */
    public static CompoundTag getRequiredCompound(String key, CompoundTag tag) {
        if (tag.contains(key)) {
            return tag.getCompoundOrEmpty(key);
        }
        throw new IllegalArgumentException(concatSite3(key));
    }

    /**
     * A null tag throws NullPointerException from getType before any message is built. Any
     * non-compound tag puts its numeric type id, as a string, into the message from concatSite4.
     */
    public static CompoundTag asCompound(Tag tag) {
        if (tag instanceof CompoundTag compound) {
            return compound;
        }
        throw new IllegalArgumentException(concatSite4(String.valueOf(tag.getType())));
    }

    /**
     * Mirrors getFloat, except that an absent key throws through concatSite5 instead of returning
     * a fallback.
     */
    public static float getRequiredFloat(String key, CompoundTag tag) {
        if (tag.contains(key)) {
            return tag.getFloatOr(key, 0.0F);
        }
        throw new IllegalArgumentException(concatSite5(key));
    }

    /**
     * A present key whose tag is not numeric returns 0, not fallback.
     */
    public static int getInt(String key, CompoundTag tag, int fallback) {
        if (tag.contains(key)) {
            return tag.getIntOr(key, 0);
        }
        return fallback;
    }

    /**
     * As in getList, a present key holding a non-list tag throws ClassCastException from the cast,
     * not the IllegalArgumentException built by concatSite6.
     */
    public static ListTag getRequiredList(String key, CompoundTag tag) {
        if (tag.contains(key)) {
            return (ListTag) tag.get(key);
        }
        throw new IllegalArgumentException(concatSite6(key));
    }

    /**
     * Present but unreadable values give false regardless of the fallback passed in.
     */
    public static boolean getBoolean(String key, CompoundTag tag, boolean fallback) {
        if (tag.contains(key)) {
            return tag.getBooleanOr(key, false);
        }
        return fallback;
    }

    /**
     * The fallback applies only to an absent key; a present non-numeric tag gives 0.0.
     */
    public static double getDouble(String key, CompoundTag tag, double fallback) {
        if (tag.contains(key)) {
            return tag.getDoubleOr(key, 0.0);
        }
        return fallback;
    }

    /**
     * A present key holding a non-compound tag returns a new empty compound, not fallback.
     */
    public static CompoundTag getCompound(String key, CompoundTag tag, CompoundTag fallback) {
        if (tag.contains(key)) {
            return tag.getCompoundOrEmpty(key);
        }
        return fallback;
    }

    /**
     * Same reading as getString, but an absent key throws with a message from concatSite7.
     */
    public static String getRequiredString(String key, CompoundTag tag) {
        if (tag.contains(key)) {
            return tag.getStringOr(key, defaultString);
        }
        throw new IllegalArgumentException(concatSite7(key));
    }

    /**
     * A present non-numeric tag reads as 0; an absent key throws through concatSite8.
     */
    public static int getRequiredInt(String key, CompoundTag tag) {
        if (tag.contains(key)) {
            return tag.getIntOr(key, 0);
        }
        throw new IllegalArgumentException(concatSite8(key));
    }

    /**
     * instanceof is false for null, so a null tag also returns fallback instead of throwing.
     */
    public static String asString(Tag tag, String fallback) {
        if (tag instanceof StringTag stringTag) {
            return stringTag.value();
        }
        return fallback;
    }

    // Decodes the stored string constants in place using a rolling key.
    private static String decode(char[] chars, long seed, int key) {
        // The running mask starts from the key and changes for every character, using the previous
        // mask, the low 32 bits of seed, the index and the array length. Each character is XORed
        // with the new mask.
        int mask = 0x91ECAFA5 ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int step = key - index * chars.length;
            mask = index + (-(mixed ^ step) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            // The rotation distance is index & 0xFF, and rotateLeft uses only its low five bits.
            // At index 300 the shift is 44, so the key rotates by 12, and seed is XORed with 44.
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    // Bootstrap methods for the string concatenation sites, resolved by name at link time.
    private static CallSite concatBootstrap1(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // Has the bootstrap signature described by bootstrapType. The recipe's constant
        // placeholders are filled, in order, from the one-element constants array. Any failure,
        // including StringConcatException, leaves unchanged through rethrow.
        try {
            Object[] constants = new Object[1];
            constants[0] = commonConstant;
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Differs from the other bootstraps only in supplying extraConstant as the recipe's constant.
     */
    private static CallSite concatBootstrap2(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = extraConstant;
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap3(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = commonConstant;
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap4(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = commonConstant;
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap5(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = commonConstant;
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap6(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = commonConstant;
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap7(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = commonConstant;
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap8(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = commonConstant;
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casts the throwable to an erased type variable, so the original object is thrown as is
     * without the compiler requiring it to be declared. The RuntimeException return type lets
     * callers write throw rethrow(x), so the compiler treats the catch block as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The signature (Lookup, String, MethodType, String)CallSite, which matches every
     * concatBootstrap method and is what findStatic in each concatHandle method searches for.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The (String)String type every message site must have; Linkage.site compares the linked
     * target's type against it.
     */
    private static MethodType recipeType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String concatSite1(String argument) {
        // Cell 0 holds this site, and cell 1 holds its bootstrap handle. If two threads link at
        // once, keep stores only the first result and returns it, so every caller uses the same
        // Linkage.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Runs the bootstrap with a lookup, a name, recipeType and a recipe. site turns
                // non-Error failures into BootstrapMethodError, a LinkageError, so they are cached
                // here; other Errors pass up and are not cached.
                linked = Linkage.keep(0,
                        Linkage.site(concatHandle1(), MethodHandles.lookup(), "makeConcatWithConstants", recipeType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to be exactly (String)String. The String
            // argument and the String cast give that, and they match the type checked in
            // Linkage.site. A cached error is rethrown by get before this line is reached.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            // Passes whatever the target throws upward unchanged, without wrapping it.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatHandle1() {
        // Looks up the bootstrap once and keeps it in cell 1. A ReflectiveOperationException is
        // changed into the matching LinkageError by failure, so every later call throws the same
        // error.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(NbtAccess.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static String concatSite2(String argument) {
        // Uses cells 2 and 3 in the same link-once, cache-the-error pattern as concatSite1.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(concatHandle2(), MethodHandles.lookup(), "makeConcatWithConstants", recipeType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatHandle2() {
        // Cell 3 holds the handle that concatSite2 passes to Linkage.site.
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(NbtAccess.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static String concatSite3(String argument) {
        // Uses cells 4 and 5. A failure during linking is cached, so every later call to
        // concatSite3 throws that same error.
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(concatHandle3(), MethodHandles.lookup(), "makeConcatWithConstants", recipeType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatHandle3() {
        // Cell 5 holds the bootstrap handle used by concatSite3.
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, MethodHandles.lookup().findStatic(NbtAccess.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(5, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static String concatSite4(String argument) {
        // Uses cells 6 and 7. Its argument is the tag type id from asCompound, not a key.
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(concatHandle4(), MethodHandles.lookup(), "makeConcatWithConstants", recipeType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatHandle4() {
        // Cell 7 holds the bootstrap handle used by concatSite4.
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, MethodHandles.lookup().findStatic(NbtAccess.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(7, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static String concatSite5(String argument) {
        // Uses cells 8 and 9, following the same pattern as the other sites.
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(concatHandle5(), MethodHandles.lookup(), "makeConcatWithConstants", recipeType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatHandle5() {
        // Cell 9 holds the bootstrap handle used by concatSite5.
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, MethodHandles.lookup().findStatic(NbtAccess.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(9, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static String concatSite6(String argument) {
        // Uses cells 10 and 11 for the message built in getRequiredList.
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(concatHandle6(), MethodHandles.lookup(), "makeConcatWithConstants", recipeType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatHandle6() {
        // Cell 11 holds the bootstrap handle used by concatSite6.
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, MethodHandles.lookup().findStatic(NbtAccess.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(11, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static String concatSite7(String argument) {
        // Uses cells 12 and 13 for the message built in getRequiredString.
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(concatHandle7(), MethodHandles.lookup(), "makeConcatWithConstants", recipeType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatHandle7() {
        // Cell 13 holds the bootstrap handle used by concatSite7.
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, MethodHandles.lookup().findStatic(NbtAccess.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(13, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static String concatSite8(String argument) {
        // Uses cells 14 and 15, the last pair of the 16 cells.
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(concatHandle8(), MethodHandles.lookup(), "makeConcatWithConstants", recipeType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatHandle8() {
        // Cell 15 holds the bootstrap handle used by concatSite8, the last cell in the array.
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, MethodHandles.lookup().findStatic(NbtAccess.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(15, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    // Caches each lazily linked call site or handle, or the error its linking produced.
    private static final class Linkage {
        /**
         * Sixteen slots, two for each concatSite method: the even index holds its CallSite and the
         * next odd index holds its bootstrap handle. A null slot means that step has not been
         * linked yet; once filled, a slot is never replaced.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(16);
        final Object value;
        final LinkageError error;

        /**
         * Each caller passes either a value or an error, and leaves the other null.
         */
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet succeeds only on an empty slot, so a thread that loses the race throws
         * away its own Linkage. Re-reading the slot hands it the winner's result.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is rethrown on every call, so a failed link fails the same way each time
         * instead of being retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // Mirrors the checks made when an invokedynamic instruction is linked. The result
                // must be a CallSite, and its target type must equal arguments[2], which is the
                // MethodType passed in third position.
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
            // A LinkageError already found as the cause is returned as is. Otherwise the exception
            // type picks the error class, with IncompatibleClassChangeError as the default. For
            // example, a NoSuchMethodException with no cause becomes a NoSuchMethodError with the
            // same message, and its cause is that exception.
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
            // These errors are built from a message alone and have no cause yet, so the single
            // allowed initCause call always succeeds.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Works the same way as rethrow, so a throwable from a message site reaches the caller of
         * a required getter unchanged.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
