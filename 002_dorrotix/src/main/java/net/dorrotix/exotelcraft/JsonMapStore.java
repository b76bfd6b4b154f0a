/*
 * Reads a JSON file into a HashMap with Gson and writes a map back out as pretty-printed JSON. I/O
 * failures are logged instead of thrown. The log and info texts come from private format methods,
 * and each one links a CallSite once through a bootstrap method handle. Both the site and the
 * handle are cached in shared CallSiteLinkage slots, and the site is then invoked with the message
 * parts. The concatBootstrap methods build such sites with StringConcatFactory and take their
 * constants from encodedStrings, which the first static block fills during class initialization.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.slf4j.Logger;

public class JsonMapStore {
    // Initialize the array in the static block
    static {
        // Static blocks run in textual order. The field declaration below has no initializer, so
        // it leaves this array in place, and initEncodedStrings needs the array to exist before it
        // stores into slots 0 to 4.
        encodedStrings = new String[5];
        initEncodedStrings();
    }

    /**
     * Constants handed to the concatenation bootstraps: concatBootstrap5 reads two slots and the
     * other four read one each.
     */
    private static String[] encodedStrings;
    private final static Logger logger;

    static {
        // A blank static final must be assigned exactly once during class initialization, which
        // this block does.
        logger = LogUtils.getLogger();
    }

    private static void initEncodedStrings() {
        // Each slot gets the result of running decryptString over its own char array with a fixed
        // id and seed pair. These indices are the ones the concatBootstrap methods read.
        encodedStrings[0] = decryptString("".toCharArray(), 0x712DL, 0x0CB0E82A);
        encodedStrings[1] = decryptString("".toCharArray(), 0x8D5BL, 0x413DB5DA);
        encodedStrings[2] = decryptString("".toCharArray(), 0x1448DL, 0x17DAD614);
        encodedStrings[3] = decryptString("".toCharArray(), 0xA9D2L, 0x51CA2DD0);
        encodedStrings[4] = decryptString("".toCharArray(), 0x150CAL, 0xFB4B4790);
    }

    /**
     * makeConcatWithConstants builds a CallSite of the given type that joins its arguments
     * according to recipe. Each constant marker in the recipe takes the next element of the
     * trailing array, here encodedStrings[2].
     */
    private static CallSite concatBootstrap1(MethodHandles.Lookup lookup, /*string*/ String name, /*methodtype*/ MethodType type, /*string*/ String recipe) {
        try {
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{(/*object*/ Object) encodedStrings[2]});
        } catch (Throwable t) {
            // rethrowUnchecked never returns; the throw keyword only tells the compiler that
            // control ends here.
            throw rethrowUnchecked(t); // Will propagate the Throwable as unchecked
        }
    }

    private static CallSite concatBootstrap2(MethodHandles.Lookup lookup, /*string*/ String name, /*methodtype*/ MethodType type, /*string*/ String recipe) {
        try {
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{(/*object*/ Object) encodedStrings[0]});
        } catch (Throwable t) {
            throw rethrowUnchecked(t); // Will propagate the Throwable as unchecked
        }
    }

    private static CallSite concatBootstrap3(MethodHandles.Lookup lookup, /*string*/ String name, /*methodtype*/ MethodType type, /*string*/ String recipe) {
        try {
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{(/*object*/ Object) encodedStrings[3]});
        } catch (Throwable t) {
            throw rethrowUnchecked(t); // Will propagate the Throwable as unchecked
        }
    }

    /**
     * The target is the raw HashMap class, so Gson picks value types from the JSON itself, and
     * numbers or nested objects do not arrive as strings despite the declared type. A malformed
     * file makes Gson throw an unchecked JsonSyntaxException, which is not caught here.
     */
    public static HashMap<String, String> readJsonMap(String pathToJson) {
        Gson gson;
        try (Reader reader = new FileReader(pathToJson)) {
            // Convert JSON file to map
            gson = new Gson();
            return gson.fromJson(reader, HashMap.class);
        } catch (IOException e) {
            logger.error(formatErrorMessage(e.getMessage()));
            // Null means the file could not be opened or read, and callers must handle it.
            return null;
        }
    }

    // Decodes an obfuscated string constant in place
    private static String decryptString(char[] str, long id, int seed) {
        // Each character is XORed with a rolling key recomputed from the previous key, id, seed,
        // index and array length. Seed and id change after every step, so each character's result
        // depends on all earlier steps. The array is overwritten in place and then copied into the
        // returned String.
        int key = 0x328924A7 ^ seed;
        for (int i = 0; i < str.length; i++) {
            int mixed = key ^ (int) id ^ ~i;
            int step = seed - i * str.length;
            key = i + (-(mixed ^ step) * seed & ~i);
            str[i] = (char) (str[i] ^ key);
            int shift = i & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            id ^= shift;
        }
        return new String(str);
    }

    private static CallSite concatBootstrap4(MethodHandles.Lookup lookup, /*string*/ String name, /*methodtype*/ MethodType type, /*string*/ String recipe) {
        try {
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{(/*object*/ Object) encodedStrings[1]});
        } catch (Throwable t) {
            throw rethrowUnchecked(t); // Will propagate the Throwable as unchecked
        }
    }

    /**
     * Supplies two constants, so its recipe must hold two constant markers, filled with slot 4 and
     * then slot 3 in that order.
     */
    private static CallSite concatBootstrap5(MethodHandles.Lookup lookup, /*string*/ String name, /*methodtype*/ MethodType type, /*string*/ String recipe) {
        try {
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{(/*object*/ Object) encodedStrings[4], (/*object*/ Object) encodedStrings[3]});
        } catch (Throwable t) {
            throw rethrowUnchecked(t); // Will propagate the Throwable as unchecked
        }
    }

    /**
     * Failures surface only in the log, never as exceptions. An existing file with the same name
     * is replaced, since FileWriter opens it for overwriting.
     */
    public static void writeJsonMap(HashMap<String, String> map, String outputDir, String outputName) {
        Gson gson;
        // Converts map to JSON
        gson = new GsonBuilder()
                .setPrettyPrinting() // Pretty print the JSON
                .create();
        String jsonContent = gson.toJson(map);

        // Creates the output directory
        try {
            // createDirectories also succeeds when the directory already exists. On failure the
            // method still attempts the write, which then logs its own error if the directory is
            // absent.
            Files.createDirectories(Path.of(outputDir));
        } catch (IOException e) {
            logger.error(formatDirectoryError(e.getMessage()));
        }

        // Try-with-resources to automatically close the FileWriter
        try (FileWriter fileWriter = new FileWriter(buildFilePath(outputDir, outputName))) {
            fileWriter.write(jsonContent);
            // The info message is emitted only when PlatformBridge.PLATFORM_IMPL.isEnabled()
            // returns true; the file is written either way.
            if (PlatformBridge.PLATFORM_IMPL.isEnabled()) ExotelMod.info(formatSavedPath(outputDir, outputName));
        } catch (IOException e) {
            logger.error(formatWriteError(e.getMessage()));
        }
    }

    /**
     * At each call site T is inferred as RuntimeException, so checked throwables escape without a
     * throws clause. The cast is erased and never fails. The RuntimeException return type exists
     * only so callers can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Takes the linked CallSite from slot 0, or links it on the first call, then invokes its
     * target with the message. A linkage failure is cached as well, so every later call rethrows
     * the same LinkageError instead of linking again.
     */
    private static String formatErrorMessage(String errorMessage) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(0);
        if (callSiteLinkage == null) {
            try {
                // createSite calls the bootstrap handle with the lookup, an empty name, the
                // (String)String type and an empty recipe. It accepts the result only if its
                // target has exactly that type.
                callSiteLinkage = CallSiteLinkage.keep(0, CallSiteLinkage.createSite(formatErrorMessageHandle(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the target type to match (String)String exactly, as the cast and
            // single String argument here do; createSite checked this when linking.
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(errorMessage);
        } catch (Throwable t) {
            // Whatever the target threw is rethrown unwrapped.
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Slot 1 caches the static method handle used to link slot 0, looked up with the signature
     * from bootstrapType.
     */
    private static MethodHandle formatErrorMessageHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(1);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(JsonMapStore.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective failures become the matching LinkageError so they can be cached and
                // rethrown the same way as linkage errors.
                callSiteLinkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(1, null, e);
            }
        }
        return (MethodHandle) callSiteLinkage.get();
    }

    /**
     * Builds (Lookup, String, MethodType, String)CallSite, the signature every concatBootstrap
     * method has.
     */
    private static MethodType bootstrapType() {
        Class<?>[] clsArray = new Class[4];
        clsArray[0] = MethodHandles.Lookup.class;
        clsArray[1] = String.class;
        clsArray[2] = MethodType.class;
        clsArray[3] = String.class;
        return MethodType.methodType(CallSite.class, clsArray);
    }

    private static MethodType stringToStringType() {
        Class<?>[] clsArray = new Class[1];
        clsArray[0] = String.class;
        return MethodType.methodType(String.class, clsArray);
    }

    /**
     * Same scheme as formatErrorMessage, with slot 2 for the site and slot 3 for its handle;
     * builds the text logged when the directory cannot be created.
     */
    private static String formatDirectoryError(String errorMessage) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(2);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(2, CallSiteLinkage.createSite(formatDirectoryErrorHandle(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(errorMessage);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    private static MethodHandle formatDirectoryErrorHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(3);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(JsonMapStore.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinkage = CallSiteLinkage.keep(3, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(3, null, e);
            }
        }
        return (MethodHandle) callSiteLinkage.get();
    }

    /**
     * Two-argument form of the scheme in slots 4 and 5. The site type is (String,String)String, so
     * invokeExact must pass both parts.
     */
    private static String buildFilePath(String directory, String filename) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(4);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(4, CallSiteLinkage.createSite(buildFilePathHandle(), MethodHandles.lookup(), "", twoStringsToStringType(), ""), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(directory, filename);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    private static MethodHandle buildFilePathHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(5);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(JsonMapStore.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinkage = CallSiteLinkage.keep(5, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(5, null, e);
            }
        }
        return (MethodHandle) callSiteLinkage.get();
    }

    private static MethodType twoStringsToStringType() {
        Class<?>[] clsArray = new Class[2];
        clsArray[0] = String.class;
        clsArray[1] = String.class;
        return MethodType.methodType(String.class, clsArray);
    }

    /**
     * Slots 6 and 7; builds the info text about the saved file from its directory and name.
     */
    private static String formatSavedPath(String directory, String filename) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(6);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(6, CallSiteLinkage.createSite(formatSavedPathHandle(), MethodHandles.lookup(), "", twoStringsToStringType(), ""), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(6, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(directory, filename);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    private static MethodHandle formatSavedPathHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(7);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(JsonMapStore.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinkage = CallSiteLinkage.keep(7, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(7, null, e);
            }
        }
        return (MethodHandle) callSiteLinkage.get();
    }

    /**
     * Slots 8 and 9; builds the text logged when writing the file fails.
     */
    private static String formatWriteError(String errorMessage) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(8);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(8, CallSiteLinkage.createSite(formatWriteErrorHandle(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(errorMessage);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    private static MethodHandle formatWriteErrorHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(9);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(JsonMapStore.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinkage = CallSiteLinkage.keep(9, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(9, null, e);
            }
        }
        return (MethodHandle) callSiteLinkage.get();
    }

    /**
     * Holds one outcome of a lazy lookup, either a value or the LinkageError raised while
     * computing it. Even keys hold linked call sites and odd keys the handles used to link them.
     */
    private static final class CallSiteLinkage {

        final Object value;
        final LinkageError error;
        /**
         * One slot for each key from 0 to 9 that the outer class uses. A slot stays null until
         * keep first fills it.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(10);

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int key, Object value, LinkageError error) {
            // compareAndSet against null lets the first stored outcome win when threads race. A
            // losing thread drops its own result and returns the winner's, so all callers see one
            // object per key.
            cells.compareAndSet(key, null, new CallSiteLinkage(value, error));
            return cells.get(key);
        }

        Object get() {
            // A stored error is thrown on each call, so a failed link is never retried.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap handle with args, where args[2] must be the expected MethodType. A
         * result that is not a CallSite, or whose target type differs, is rejected. Errors pass
         * through unchanged and any other throwable is wrapped in BootstrapMethodError.
         */
        static Object createSite(MethodHandle handle, Object... args)  {
            try {
                Object site = handle.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) site).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Accepts only a handle with at least two parameters and Lookup first. The handle's result
         * goes through an identity handle of the class in args[2], which adapts it to that type.
         */
        static Object createConstant(MethodHandle handle, Object... args) {
            try {
                if (handle.type().parameterCount() < 2
                        || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2])
                        .invoke(handle.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * An existing LinkageError cause is returned as is. Otherwise the later checks pick
         * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by exception type, overriding
         * the default IncompatibleClassChangeError. The new error's cause is set to the original
         * cause, or to the exception itself if it has none.
         */
        static LinkageError toLinkageError(ReflectiveOperationException t) {
            if (t.getCause() instanceof LinkageError) {
                return (LinkageError) t.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(t.getMessage());
            if (t instanceof IllegalAccessException) {
                error = new IllegalAccessError(t.getMessage());
            }
            if (t instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(t.getMessage());
            }
            if (t instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(t.getMessage());
            }
            error.initCause(t.getCause() == null ? t : t.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as rethrowUnchecked, used on the linked call paths.
         */
        static <T extends Throwable> RuntimeException passThrough(Throwable e) throws T {
            throw (T) e;
        }
    }
}
