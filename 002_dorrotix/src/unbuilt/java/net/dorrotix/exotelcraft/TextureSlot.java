/*
 * Each instance holds one 512×512 dynamic texture for a single dimension chunk key. The
 * constructor builds an identifier from the dimension path and the chunk coordinates, creates a
 * DynamicTexture, and registers it with the texture manager. Callers fill pixelBuffer and call
 * scheduleUpload, which queues uploadPixels on CustomMapMarkerManager's task list; that method
 * copies the buffer into the native image and uploads it. The identifier path and the texture
 * label are built through StringConcatFactory call sites that are linked on first use and cached
 * in CallSiteLinkSet. Those call sites take their constants from the strings array, which the
 * static initializer fills once.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.NativeImage;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

public class TextureSlot implements AutoCloseable {
    /**
     * Five slots are filled once by initStrings: index 0 feeds the texture label, indices 1 to 3
     * feed the location path, and index 4 is the identifier namespace.
     */
    private static String[] strings = new String[5];
    public static final int TEXTURE_SIZE = 512; // Размер буфера 512x512

    static {
        // This block runs after the array above is allocated, because static initializers run in
        // text order, so initStrings can store into it before any constructor or bootstrap reads
        // it.
        initStrings();
    }

    final Identifier location;
    final DynamicTexture texture;
    /**
     * The buffer is row-major with one int per pixel, so entry y * 512 + x holds pixel (x, y); it
     * has 262144 entries.
     */
    public final int[] pixelBuffer = new int[TEXTURE_SIZE * TEXTURE_SIZE];
    private final Minecraft minecraft;
    private boolean needsUpload = false;
    private boolean uploaded = false;
    // Данные чанка для обновления
    public final DimensionChunkKey source; // Ключ измерения + координаты чанка
    /**
     * The volatile flags make a write on one thread visible to reads on another without locking.
     */
    public volatile boolean ready = false;
    public volatile boolean dirty = false;
    public volatile long stamp = 0;

    public boolean isDirty() {
        return this.dirty;
    }

    // Расшифровка строковых констант класса
    private static String decode(char[] chars, long seed, int key) {
        // A state is derived from the key and then updated per character from the index, the seed
        // and the rotating key; each character is XORed with that state, since (c | s) - (c & s)
        // equals c ^ s.
        int mask = (int) ((long) 1769709917 ^ 2098613817);
        int state = mask & ~key | key & ~mask;
        int start = (int) 1589505634L;
        for (int index = start & ~1589505634 | 0x5ebdee62 & ~start; index < chars.length; index++) {
            int seedBits = (int) seed;
            int mixed = (state | seedBits) & (~seedBits | ~state);
            int salt = (int) -39139940L;
            int saltMask = (salt | 0x2553a63) & (~39139939 | ~salt);
            int indexMix = index & ~saltMask | saltMask & ~index;
            int combined = (mixed | indexMix) & (~indexMix | ~mixed);
            int offset = key - index * chars.length;
            state = index + ((~((combined | offset) - (combined & offset)) + 1) * key & ~index);
            char c = chars[index];
            chars[index] = (char) ((c | state) - (c & state));
            int shiftSeed = (int) 1757756486L;
            int shift = ((shiftSeed | 0x68c53cb9) & (~1757756601 | ~shiftSeed) | ~index) - ~index;
            // The key is rotated by the per-index shift, and the seed is XORed with the same
            // shift, so every character position uses a different state.
            int rotated = key >>> ~(shift - 1);
            key = rotated + (key << shift & ~rotated);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    public boolean isReady() {
        return this.ready;
    }

    public Identifier getLocation() {
        return this.location;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void close() {
        // The identifier is released from the texture manager first, and then the native image is
        // closed only if the texture still holds one.
        this.minecraft.getTextureManager().release(this.location);
        if (this.texture.getPixels() != null) {
            this.texture.getPixels().close();
        }
    }

    private static void initStrings() {
        // Each call decodes a fixed character array with its own seed and key pair and stores the
        // result at a fixed index used by the concat bootstraps and the constructor.
        strings[0] = decode("".toCharArray(), 0xec111fe7fdd61925L ^ 0xec111fe7fdd77dddL, -517559612 ^ -337646281);
        strings[1] = decode("".toCharArray(), 0xd5bf6d9b2b167b13L ^ 0xd5bf6d9b2b176c89L, -145514360 ^ 1246318178);
        strings[2] = decode("".toCharArray(), 0x369ab90584dbff3bL ^ 0x369ab90584dba554L, -371065517 ^ 0xb6f0f26f);
        strings[3] = decode("".toCharArray(), 0xc44d00ddab22cd38L ^ 0xc44d00ddab238664L, -1005014962 ^ 0x76821732);
        strings[4] = decode("".toCharArray(), 0x942901fc5ab9a1e7L ^ 0x942901fc5ab8a758L, 2146958558 ^ 0x924dc8a1);
    }

    private static CallSite bootstrapLocationPath(MethodHandles.Lookup lookup, String name, MethodType methodType, String recipe) {
        try {
            // The three constants fill the constant slots of the caller-supplied recipe in order,
            // around the dimension path and the two chunk coordinates.
            Object[] constants = new Object[3];
            constants[0] = strings[2];
            constants[1] = strings[1];
            constants[2] = strings[3];
            CallSite callSite = StringConcatFactory.makeConcatWithConstants(lookup, name, methodType, recipe, constants);
            return callSite;
        } catch (Throwable throwable) {
            // Checked throwables from linking escape unwrapped through the generic rethrow.
            throw rethrow(throwable);
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isUploaded() {
        return this.uploaded;
    }

    public void scheduleUpload() {
        // The two constants differ only in the lowest bit, so the flag is set to true. It stays
        // true even when no manager instance exists to run the task.
        this.needsUpload = (0xC0786B39 ^ 0xC0786B38) != 0;
        if (CustomMapMarkerManager.instance != null) {
            // The upload runs later, on whatever thread drains that task list, not in this call.
            CustomMapMarkerManager.instance.tasks.add((Runnable) this::uploadPixels);
        }
    }

    private void uploadPixels() {
        // The task is skipped unless an upload was requested, and an image that is already gone is
        // also skipped, so a queued task after close does nothing.
        if (!this.needsUpload) {
            return;
        }
        NativeImage image = this.texture.getPixels();
        if (image == null) {
            return;
        }
        // Each index maps to x = index % 512 and y = index / 512, so for example index 513 writes
        // pixel (1, 1).
        for (int index = 0; index < this.pixelBuffer.length; index++) {
            image.setPixel(index % TEXTURE_SIZE, index / TEXTURE_SIZE, this.pixelBuffer[index]);
        }
        this.texture.upload();
        this.needsUpload = false;
        // uploaded is set only after a successful texture.upload(), so isUploaded stays false if
        // any step before it returns early or throws.
        this.uploaded = (0xAEA68C12 ^ 0xAEA68C13) != 0;
    }

    public TextureSlot(DimensionChunkKey source, Minecraft minecraft) {
        this.source = source;
        this.minecraft = minecraft;
        String dimensionPath = source.dimension().identifier().getPath();
        // Slashes in the dimension path become underscores before joining with the chunk x and z;
        // for example, a path of "a/b" becomes "a_b".
        String path = TextureSlot.concatLocationPath(dimensionPath.replace('/', '_'), source.x(), source.z());
        this.location = Identifier.fromNamespaceAndPath(strings[4], path);
        String label = TextureSlot.concatTextureLabel(path);
        this.texture = new DynamicTexture(label, TEXTURE_SIZE, TEXTURE_SIZE, (0x75194C42 ^ 0x75194C43) != 0);
        // The texture is registered under the computed location so that getLocation can be used to
        // draw it, and close later releases this same registration.
        minecraft.getTextureManager().register(this.location, this.texture);
    }

    private static CallSite bootstrapTextureLabel(MethodHandles.Lookup lookup, String name, MethodType methodType, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[0];
            CallSite callSite = StringConcatFactory.makeConcatWithConstants(lookup, name, methodType, recipe, constants);
            return callSite;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets the compiler infer T as RuntimeException, so checked throwables pass
     * without being declared; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Ленивое связывание конкатенации строк через StringConcatFactory
    private static String concatLocationPath(String dimensionPath, int chunkX, int chunkZ) {
        // Cell 0 caches the linked call site. A linkage failure is cached too, so every later call
        // rethrows the same error instead of retrying.
        CallSiteLinkSet link = CallSiteLinkSet.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLinkSet.keep(0, CallSiteLinkSet.site(TextureSlot.locationPathBootstrap(), MethodHandles.lookup(), "", TextureSlot.locationPathType(), ""), null);
            } catch (LinkageError error) {
                link = CallSiteLinkSet.keep(0, null, error);
            }
        }
        try {
            // invokeExact requires the target type to be exactly (String, int, int)String, which
            // CallSiteLinkSet.site checked when linking.
            return (String) ((CallSite) link.get()).getTarget().invokeExact(dimensionPath, chunkX, chunkZ);
        } catch (Throwable throwable) {
            throw CallSiteLinkSet.pass(throwable);
        }
    }

    /**
     * Cell 1 caches the bootstrap handle. ReflectiveOperationException is converted to a
     * LinkageError by failure so that it can be stored.
     */
    private static MethodHandle locationPathBootstrap() {
        CallSiteLinkSet link = CallSiteLinkSet.cells.get(1);
        if (link == null) {
            try {
                link = CallSiteLinkSet.keep(1, MethodHandles.lookup().findStatic(TextureSlot.class, "", TextureSlot.bootstrapType()), null);
            } catch (ReflectiveOperationException exception) {
                link = CallSiteLinkSet.keep(1, null, CallSiteLinkSet.failure(exception));
            } catch (LinkageError error) {
                link = CallSiteLinkSet.keep(1, null, error);
            }
        }
        return (MethodHandle) link.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType locationPathType() {
        Class<?>[] parameters = {String.class, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(String.class, parameters);
    }

    private static String concatTextureLabel(String path) {
        // Cell 2 holds the label's call site, and linking and error caching follow the same
        // pattern as concatLocationPath.
        CallSiteLinkSet link = CallSiteLinkSet.cells.get(2);
        if (link == null) {
            try {
                link = CallSiteLinkSet.keep(2, CallSiteLinkSet.site(TextureSlot.textureLabelBootstrap(), MethodHandles.lookup(), "", TextureSlot.textureLabelType(), ""), null);
            } catch (LinkageError error) {
                link = CallSiteLinkSet.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(path);
        } catch (Throwable throwable) {
            throw CallSiteLinkSet.pass(throwable);
        }
    }

    private static MethodHandle textureLabelBootstrap() {
        // Cell 3 holds the label's bootstrap handle, and lookup and error mapping match
        // locationPathBootstrap.
        CallSiteLinkSet link = CallSiteLinkSet.cells.get(3);
        if (link == null) {
            try {
                link = CallSiteLinkSet.keep(3, MethodHandles.lookup().findStatic(TextureSlot.class, "", TextureSlot.bootstrapType()), null);
            } catch (ReflectiveOperationException exception) {
                link = CallSiteLinkSet.keep(3, null, CallSiteLinkSet.failure(exception));
            } catch (LinkageError error) {
                link = CallSiteLinkSet.keep(3, null, error);
            }
        }
        return (MethodHandle) link.get();
    }

    private static MethodType textureLabelType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static final class CallSiteLinkSet {
        final Object value;
        final LinkageError error;
        /**
         * Cells 0 and 2 hold call sites for the path and the label, and cells 1 and 3 hold the
         * bootstrap handles that produce them.
         */
        static final AtomicReferenceArray<CallSiteLinkSet> cells = new AtomicReferenceArray<>(4);

        CallSiteLinkSet(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkSet keep(int cell, Object value, LinkageError error) {
            // compareAndSet keeps only the first value stored, so racing threads all return the
            // same cached entry, whether it holds a value or an error.
            cells.compareAndSet(cell, null, new CallSiteLinkSet(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                // A cached failure is thrown again on every access rather than returning null.
                throw this.error;
            }
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object ... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // The bootstrap result must be a CallSite whose target type equals the requested
                // MethodType in arguments[2], or linking fails.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                MethodType methodType = ((CallSite) made).getTarget().type();
                if (!methodType.equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object ... arguments) {
            try {
                // The bootstrap must take at least two parameters with a Lookup first. Its result
                // then passes through an identity handle of the class in arguments[2], which
                // converts it to that type.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                MethodHandle identity = MethodHandles.identity((Class<?>) arguments[2]);
                return identity.invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as is. Otherwise the error type follows the
            // exception type, with IncompatibleClassChangeError as the default; for example, a
            // NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
            // exception.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(thrown.getMessage());
            }
            linkageError.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return linkageError;
        }

        /**
         * This works the same way as rethrow: failures from invokeExact escape unwrapped, whatever
         * their checked type.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
