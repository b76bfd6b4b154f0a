/*
 * Builds one GUI widget from a JSON component definition and checks that it has the type the
 * caller asked for. loadComponent reads the definition from the mod's component manager, creates
 * the widget through WidgetFactory, applies its properties through GuiLayoutLoader, then casts the
 * result. Each error message is built at run time by a string-concatenation call site that is
 * linked on first use and cached in CallSiteLink.cells. The constant text of those messages comes
 * from stringTable, which the static initializer fills before any method can run.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonObject;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class ComponentLoader {
    /**
     * Loads the component as a CustomButton and turns a null result into an IllegalStateException,
     * so callers of this method never receive null. A definition of a different widget type fails
     * earlier, with the ClassCastException from loadComponent.
     */
    public static CustomButton getComponent(Identifier componentId) {
        CustomButton result = loadComponent(componentId, CustomButton.class);
        if (result == null) {
            throw new IllegalStateException(linkConcat1(String.valueOf(componentId)));
        }
        return result;
    }
    /**
     * The order is fixed: definition lookup, then widget creation, then property application, then
     * the type check. A missing definition throws IllegalArgumentException, a type the factory
     * cannot build throws IllegalStateException, and a built widget of the wrong class throws
     * ClassCastException.
     */
    public static <T extends LayoutElement> @Nullable T loadComponent(Identifier componentId, Class<T> expectedType) {
        JsonObject componentDef = ExotelMod.getInstance().componentManager.getComponentDefinition(componentId);
        if (componentDef == null) {
            throw new IllegalArgumentException(linkConcat2(String.valueOf(componentId)));
        }

        // The entry named by stringTable[6] must be present in the definition. If it is absent,
        // get returns null and getAsString throws NullPointerException before any widget is built.
        String type = componentDef.get(stringTable[6]).getAsString();
        JsonObject properties;
        // The block named by stringTable[5] is optional. Without it an empty JsonObject is used,
        // so the factory and applyProperties always receive a non-null object.
        if (componentDef.has(stringTable[5])) {
            properties = componentDef.getAsJsonObject(stringTable[5]);
        } else {
            properties = new JsonObject();
        }

        // The widget is always created at position 0,0 with a size of 150 by 20 and an empty
        // message, whatever the definition holds. The same properties object is passed here and to
        // applyProperties below.
        LayoutElement element = WidgetFactory.createWidget(type,
                0,
                0,
                150,
                20,
                Component.empty(),
                properties
        );

        if (element == null) {
            throw new IllegalStateException(concat3(type, String.valueOf(componentId)));
        }

        // Runs after the null check, so applyProperties never sees a null element. Its third
        // argument here is an immutable empty map.
        GuiLayoutLoader.applyProperties(element, properties, Collections.emptyMap());

        // isInstance also accepts subclasses of expectedType, so a more specific widget class
        // passes the check.
        if (expectedType.isInstance(element)) {
            return expectedType.cast(element);
        } else {
            // The message takes three parts in this order: the component id, the simple name of
            // the class actually built, and the simple name of the class expected.
            throw new ClassCastException(concat2(String.valueOf(componentId), element.getClass().getSimpleName(), expectedType.getSimpleName()));
        }
    }
    /**
     * Declared before the static block, so the array already exists when initStringTable writes
     * into it; reversing the two would make initialization fail with NullPointerException.
     */
    private static String[] stringTable = new String[10];
    static {
        initStringTable();
    }

    // Bootstrap methods for the string concatenations, resolved through method handle lookups below.
    private static CallSite mismatchConcatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // Gives makeConcatWithConstants four constants taken from the string table in the order 2,
        // 0, 3, 1. The recipe consumes constants in the order it names them, so changing this
        // order changes the message text.
        try {
            Object[] constants = new Object[4];
            constants[0] = stringTable[2];
            constants[1] = stringTable[0];
            constants[2] = stringTable[3];
            constants[3] = stringTable[1];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Supplies a single constant, stringTable[7], to the concatenation recipe.
     */
    private static CallSite missingDefinitionConcatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[7];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Supplies two constants, stringTable[8] and then stringTable[9], in that order.
     */
    private static CallSite creationFailureConcatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = stringTable[8];
            constants[1] = stringTable[9];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Supplies a single constant, stringTable[4].
     */
    private static CallSite nullComponentConcatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[4];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The call type (String)String, used by the two single-argument message builders.
     * CallSiteLink.site rejects any call site whose target has a different type.
     */
    private static MethodType concatType1() {
        Class<?>[] paramArray = new Class<?>[1];
        paramArray[0] = String.class;
        MethodType type = MethodType.methodType(String.class, paramArray);
        return type;
    }

    /**
     * Uses cell 0 for its call site and, through bootstrapHandle1, cell 1 for the bootstrap
     * handle. If linking fails, the LinkageError itself is cached, so every later call throws the
     * same error instead of retrying.
     */
    private static String linkConcat1(String arg) {
        CallSiteLink link = CallSiteLink.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLink.keep(0, CallSiteLink.site(bootstrapHandle1(), MethodHandles.lookup(), "", concatType1(), ""), (LinkageError) null);
            } catch (LinkageError e) {
                link = CallSiteLink.keep(0, (Object) null, e);
            }
        }
        try {
            // invokeExact requires the static argument type and the cast result type to match
            // concatType1 exactly. Changing either one makes the call throw
            // WrongMethodTypeException.
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg);
        } catch (Throwable e) {
            throw CallSiteLink.pass(e);
        }
    }

    /**
     * Resolves a static method of this class with the bootstrapType signature and caches the
     * handle in cell 7. A failed lookup is converted by CallSiteLink.failure and cached as well.
     */
    private static MethodHandle bootstrapHandle4() {
        CallSiteLink link = CallSiteLink.cells.get(7);
        if (link == null) {
            try {
                link = CallSiteLink.keep(7, (Object) MethodHandles.lookup().findStatic(ComponentLoader.class, "", bootstrapType()), (LinkageError) null);
            } catch (ReflectiveOperationException e) {
                link = CallSiteLink.keep(7, (Object) null, CallSiteLink.failure(e));
            } catch (LinkageError e) {
                link = CallSiteLink.keep(7, (Object) null, e);
            }
        }
        return (MethodHandle) link.get();
    }

    private static MethodHandle bootstrapHandle2() {
        CallSiteLink link = CallSiteLink.cells.get(3);
        if (link == null) {
            try {
                link = CallSiteLink.keep(3, (Object) MethodHandles.lookup().findStatic(ComponentLoader.class, "", bootstrapType()), (LinkageError) null);
            } catch (ReflectiveOperationException e) {
                link = CallSiteLink.keep(3, (Object) null, CallSiteLink.failure(e));
            } catch (LinkageError e) {
                link = CallSiteLink.keep(3, (Object) null, e);
            }
        }
        return (MethodHandle) link.get();
    }

    /**
     * Uses the same pattern as linkConcat1, with cell 2 for the call site and cell 3 for its
     * bootstrap handle.
     */
    private static String linkConcat2(String arg) {
        CallSiteLink link = CallSiteLink.cells.get(2);
        if (link == null) {
            try {
                link = CallSiteLink.keep(2, CallSiteLink.site(bootstrapHandle2(), MethodHandles.lookup(), "", concatType1(), ""), (LinkageError) null);
            } catch (LinkageError e) {
                link = CallSiteLink.keep(2, (Object) null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg);
        } catch (Throwable e) {
            throw CallSiteLink.pass(e);
        }
    }

    private static MethodHandle bootstrapHandle1() {
        CallSiteLink link = CallSiteLink.cells.get(1);
        if (link == null) {
            try {
                link = CallSiteLink.keep(1, (Object) MethodHandles.lookup().findStatic(ComponentLoader.class, "", bootstrapType()), (LinkageError) null);
            } catch (ReflectiveOperationException e) {
                link = CallSiteLink.keep(1, (Object) null, CallSiteLink.failure(e));
            } catch (LinkageError e) {
                link = CallSiteLink.keep(1, (Object) null, e);
            }
        }
        return (MethodHandle) link.get();
    }

    /**
     * The call type (String,String)String, used by concat3.
     */
    private static MethodType concatType2() {
        Class<?>[] paramArray = new Class<?>[2];
        paramArray[0] = String.class;
        paramArray[1] = String.class;
        MethodType type = MethodType.methodType(String.class, paramArray);
        return type;
    }

    /**
     * Fills all ten slots of stringTable. Each slot is produced by decodeString from its own pair
     * of constants: a long key and an int seed, each written as the XOR of two literals.
     */
    private static void initStringTable() {
        stringTable[0] = decodeString("".toCharArray(),
                0x35a18c8de0af5055L ^ 0x35a18c8de0aff14fL,
                1385379857 ^ 2068002618);
        stringTable[1] = decodeString("".toCharArray(),
                0xcd50dbf57c3b4433L ^ 0xcd50dbf57c3bc321L,
                372330920 ^ -1897081451);
        stringTable[2] = decodeString("".toCharArray(),
                0x23804c6af60f0e50L ^ 0x23804c6af60fb20cL,
                373974416 ^ 199752128);
        stringTable[3] = decodeString("".toCharArray(),
                0x781f87df76625ac4L ^ 0x781f87df7662b69bL,
                -113924178 ^ 1623854155);
        stringTable[4] = decodeString("".toCharArray(),
                0x5f2d6cb9e5b67ed1L ^ 0x5f2d6cb9e5b63145L,
                1681117295 ^ 1558221142);
        stringTable[5] = decodeString("".toCharArray(),
                0xd8db8c8b21b8cb4bL ^ 0xd8db8c8b21b8b62aL,
                -2000500423 ^ 0x45ac5278);
        stringTable[6] = decodeString("".toCharArray(),
                0x54a5f8926bf7ca1L ^ 0x54a5f8926be0f69L,
                -67377422 ^ 50321487);
        stringTable[7] = decodeString("".toCharArray(),
                0x5aada02f84c49265L ^ 0x5aada02f84c44dceL,
                163597709 ^ -1092469557);
        stringTable[8] = decodeString("".toCharArray(),
                0x262596d7faef643dL ^ 0x262596d7faef7b9cL,
                -1058944104 ^ 1425466125);
        stringTable[9] = decodeString("".toCharArray(),
                0x6fd2d805731ced4fL ^ 0x6fd2d805731ce296L,
                -32804049 ^ 1676841396);
    }

    /**
     * Two-argument message builder that uses cell 4 for the call site and cell 5 for its bootstrap
     * handle. Arguments are passed in order, so the widget type comes before the component id.
     */
    private static String concat3(String arg0, String arg1) {
        CallSiteLink link = CallSiteLink.cells.get(4);
        if (link == null) {
            try {
                link = CallSiteLink.keep(4, CallSiteLink.site(bootstrapHandle3(), MethodHandles.lookup(), "", concatType2(), ""), (LinkageError) null);
            } catch (LinkageError e) {
                link = CallSiteLink.keep(4, (Object) null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable e) {
            throw CallSiteLink.pass(e);
        }
    }

    /**
     * The signature every bootstrap method must have: (Lookup, String, MethodType, String)
     * returning CallSite. It matches the four private bootstrap methods above.
     */
    private static MethodType bootstrapType() {
        Class<?>[] paramArray = new Class[4];
        paramArray[0] = MethodHandles.Lookup.class;
        paramArray[1] = String.class;
        paramArray[2] = MethodType.class;
        paramArray[3] = String.class;
        MethodType type = MethodType.methodType(CallSite.class, paramArray);
        return type;
    }

    private static MethodHandle bootstrapHandle3() {
        CallSiteLink link = CallSiteLink.cells.get(5);
        if (link == null) {
            try {
                link = CallSiteLink.keep(5, (Object) MethodHandles.lookup().findStatic(ComponentLoader.class, "", bootstrapType()), (LinkageError) null);
            } catch (ReflectiveOperationException e) {
                link = CallSiteLink.keep(5, (Object) null, CallSiteLink.failure(e));
            } catch (LinkageError e) {
                link = CallSiteLink.keep(5, (Object) null, e);
            }
        }
        return (MethodHandle) link.get();
    }

    /**
     * The call type (String,String,String)String, used by concat2.
     */
    private static MethodType concatType3() {
        Class<?>[] paramArray = new Class<?>[3];
        paramArray[0] = String.class;
        paramArray[1] = String.class;
        paramArray[2] = String.class;
        MethodType type = MethodType.methodType(String.class, paramArray);
        return type;
    }

    /**
     * Because T is inferred as an unchecked type at the call, this method lets any Throwable,
     * including a checked one, leave a bootstrap method without being wrapped. It returns
     * RuntimeException only so that callers can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Three-argument message builder that uses cell 6 for the call site and cell 7 for its
     * bootstrap handle.
     */
    private static String concat2(String arg0, String arg1, String arg2) {
        CallSiteLink link = CallSiteLink.cells.get(6);
        if (link == null) {
            try {
                link = CallSiteLink.keep(6, CallSiteLink.site(bootstrapHandle4(), MethodHandles.lookup(), "", concatType3(), ""), (LinkageError) null);
            } catch (LinkageError e) {
                link = CallSiteLink.keep(6, (Object) null, e);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallSiteLink.pass(e);
        }
    }

    // Decodes the buffer in place with a rolling XOR mask derived from the key and seed.
    private static String decodeString(char[] buffer, long key, int seed) {
        // The starting mask combines a fixed constant with the seed, so different seeds give
        // different output for the same characters.
        int mask = (-1025943410 ^ -604177365) ^ seed;
        for (int i = 0; i < buffer.length; i++) {
            int mixed = (mask ^ (int) key) ^ ~i;
            int spread = seed - i * buffer.length;
            // Each new mask depends on the previous mask, the key, the index and the buffer
            // length, so a character's output depends on every step before it.
            mask = i + ((-(mixed ^ spread) * seed) & ~i);
            // Only the low 16 bits of the mask survive the cast to char.
            buffer[i] = (char) (buffer[i] ^ mask);
            // The shift equals the index for the first 256 positions. At i = 0 neither seed nor
            // key changes. At i = 3 the seed rotates left by 3 bits and the key's two lowest bits
            // flip. rotateLeft takes the shift modulo 32.
            int shift = i & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(buffer);
    }

    /**
     * A once-only cache cell that holds either a linked value or the LinkageError raised while
     * linking it, never both.
     */
    private static final class CallSiteLink {
        /**
         * Eight slots, one per call site or bootstrap handle, at indices 0 to 7, each set by
         * exactly one method above.
         */
        static final AtomicReferenceArray<CallSiteLink> cells = new AtomicReferenceArray<>(8);
        final Object value;
        final LinkageError error;

        CallSiteLink(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
            throw (T) e;
        }

        /**
         * compareAndSet lets only the first writer store into a slot. A thread that loses the race
         * gets the value already stored, so concurrent first calls all share one result.
         */
        static CallSiteLink keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteLink(value, error));
            return cells.get(index);
        }

        /**
         * Rethrows the cached linkage failure on every access, so a cell that failed once keeps
         * failing.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args holds the lookup, name, call type and recipe, in that order, so args[2] is the
         * MethodType the call site's target must have. Errors pass through unchanged, and any
         * other Throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object callSite = bootstrap.invokeWithArguments(args);
                if (!(callSite instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) callSite).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return callSite;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Accepts only a bootstrap handle with at least two parameters whose first parameter is a
         * Lookup. The result is passed through an identity handle for the class in args[2], which
         * converts it to that class or fails.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Maps a reflective lookup exception to the matching linkage error: IllegalAccessException
         * to IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException
         * to NoSuchFieldError, and any other type to IncompatibleClassChangeError. A cause that is
         * already a LinkageError is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            // Attaches the original cause if there is one, and otherwise the exception itself, so
            // the stack trace still leads back to the failed lookup.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }
    }
}
