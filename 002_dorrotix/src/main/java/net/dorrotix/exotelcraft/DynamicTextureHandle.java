/*
 * Wraps one DynamicTexture registered with a TextureManager under a fixed Identifier, whose path
 * comes from a SHA-1 of a name, optionally prefixed by the sanitized name. getLocation returns
 * that identifier only while a texture is held and otherwise returns a shared fallback. upload
 * creates the texture on the first call and re-uploads pixels on later calls, registering it each
 * time. releaseTexture frees the texture, and after close, upload, releaseTexture and close all
 * throw IllegalStateException. String constants and the concatenation call sites are resolved
 * lazily and cached in a four-slot atomic array.
 */
package net.dorrotix.exotelcraft;

import com.google.common.hash.Hashing;
import com.mojang.blaze3d.platform.NativeImage;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

import org.jspecify.annotations.Nullable;

/**
 * Хендлер динамической текстуры, регистрируемой в TextureManager.
 * Пока текстура не загружена, возвращает запасной идентификатор.
 */
public class DynamicTextureHandle implements AutoCloseable {
    /**
     * Filled once by initStrings in the static block, then read by the factories, ensureOpen and
     * both concat bootstraps.
     */
    private static String[] strings;
    /**
     * Default-namespace identifier returned by getLocation whenever no texture is held.
     */
    private static final Identifier FALLBACK_LOCATION;

    private final TextureManager textureManager;
    private final Identifier location;
    /**
     * Null until the first successful upload, and null again after releaseTexture or a failed
     * upload. getLocation tests only this field.
     */
    private @Nullable DynamicTexture texture;
    /**
     * Set by close. Once true, ensureOpen rejects upload and releaseTexture.
     */
    private boolean closed;

    static {
        // The array must exist and initStrings must run before FALLBACK_LOCATION reads strings[6],
        // or the static initializer would throw.
        strings = new String[7];
        initStrings();
        FALLBACK_LOCATION = Identifier.withDefaultNamespace(strings[6]);
    }

    /**
     * Only reachable through the two factories, so every location uses the strings[4] namespace.
     */
    private DynamicTextureHandle(TextureManager textureManager, Identifier location) {
        this.textureManager = textureManager;
        this.location = location;
    }

    /**
     * The path is the hex SHA-1 of the name's UTF-16 chars, passed through the one-argument concat
     * call site. Equal names give equal identifiers, so two handles for one name share a
     * TextureManager entry.
     */
    public static DynamicTextureHandle forHashedName(TextureManager textureManager, String name) {
        return new DynamicTextureHandle(textureManager, Identifier.fromNamespaceAndPath(strings[4],
                linkedConcat(String.valueOf(Hashing.sha1().hashUnencodedChars(name)))));
    }

    /**
     * Util.sanitizeName rewrites characters rejected by Identifier::validPathChar. Appending the
     * hash of the unsanitized name keeps two names that sanitize to the same text distinct.
     */
    public static DynamicTextureHandle forSanitizedName(TextureManager textureManager, String name) {
        return new DynamicTextureHandle(textureManager, Identifier.fromNamespaceAndPath(strings[4],
                linkedConcatPair(Util.sanitizeName(name, Identifier::validPathChar),
                        String.valueOf(Hashing.sha1().hashUnencodedChars(name)))));
    }

    public Identifier getLocation() {
        return this.texture != null ? this.location : FALLBACK_LOCATION;
    }

    /**
     * The caller gives up the image either way: on success it belongs to the texture, and on any
     * failure the finally block closes it.
     */
    public void upload(NativeImage image) {
        // A flag is used instead of a catch, so the original exception propagates unchanged while
        // cleanup still runs.
        boolean success = false;
        try {
            this.ensureOpen();
            if (this.texture == null) {
                // First upload: the texture is built directly from the image, with the location
                // string as its label.
                this.texture = new DynamicTexture(this.location::toString, image);
            } else {
                // Later uploads reuse the existing texture object, replacing its pixels before
                // pushing them again.
                this.texture.setPixels(image);
                this.texture.upload();
            }
            // Runs on both branches, so the manager always maps location to the current texture.
            this.textureManager.register(this.location, this.texture);
            success = true;
        } finally {
            if (!success) {
                image.close();
                // A failed re-upload also drops the previous texture, so getLocation falls back
                // instead of pointing at stale content.
                this.releaseTexture();
            }
        }
    }

    private void ensureOpen() {
        if (this.closed) {
            throw new IllegalStateException(strings[5]);
        }
    }

    /**
     * Calling this while open with no texture does nothing, so repeated calls are harmless until
     * close. The manager entry is released before the texture is closed and the field cleared.
     */
    public void releaseTexture() {
        this.ensureOpen();
        if (this.texture != null) {
            this.textureManager.release(this.location);
            this.texture.close();
            this.texture = null;
        }
    }

    @Override
    public void close() {
        // Must run before closed is set, because releaseTexture calls ensureOpen. A second close
        // therefore throws.
        this.releaseTexture();
        this.closed = true;
    }

    // Расшифровывает строковые константы класса.
    private static void initStrings() {
        // Each key and seed argument is an XOR of two literals evaluated at call time and passed
        // to decrypt unchanged.
        strings[0] = decrypt("".toCharArray(), 0xfc92dc032897d458L ^ 0xfc92dc0328972f39L,
                -110483387 ^ 0x9fc22dc4);
        strings[1] = decrypt("".toCharArray(), 0x8148c1eae0d87353L ^ 0x8148c1eae0d97582L,
                2058614260 ^ 0xce21c631);
        strings[2] = decrypt("".toCharArray(), 0xd4949d506d92868bL ^ 0xd4949d506d92d124L,
                -1373385875 ^ 914464376);
        strings[3] = decrypt("".toCharArray(), 0xa4b6b762dce4152aL ^ 0xa4b6b762dce496bbL,
                -1980536047 ^ 0xc9bf5999);
        strings[4] = decrypt("".toCharArray(), 0x3d365a48b18826bdL ^ 0x3d365a48b188d319L,
                -483722780 ^ 0x6705eb7c);
        strings[5] = decrypt("".toCharArray(), 0x971ce3accf3e38a8L ^ 0x971ce3accf3f10ddL,
                107035482 ^ 1547141667);
        strings[6] = decrypt("".toCharArray(), 0x78f105f717e5d1ffL ^ 0x78f105f717e4a402L,
                741808574 ^ 0x14b2cd6d);
    }

    /**
     * Rewrites the given array in place and returns a string of the same length. Each char is
     * XORed with the low 16 bits of a state recomputed from seed, index, array length and the
     * key's low 32 bits. The seed is then rotated left by index & 15.
     */
    private static String decrypt(char[] chars, long key, int seed) {
        int mask = 1599663555 ^ 0xa4774e59;
        int state = mask ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int keyLow = (int) key;
            int mixed = state ^ keyLow;
            int inverted = ~index;
            int combined = mixed ^ inverted;
            int offset = seed - index * chars.length;
            state = index + (~((combined ^ offset) - 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) (c ^ state);
            int shift = index & 15;
            // циклический сдвиг seed влево на shift бит
            int high = seed >>> ~(shift - 1);
            seed = high + (seed << shift & ~high);
            // shift is below 16, so only low key bits change, and those are the only bits read
            // next round.
            key ^= (long) shift;
        }
        return new String(chars);
    }

    // Бутстрап конкатенации строк с тремя константами.
    private static CallSite bootstrapConcatThree(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            // StringConcatFactory fills each constant tag in the recipe with the next array
            // element in order, so reordering these slots changes the produced string.
            Object[] constants = new Object[3];
            constants[0] = strings[1];
            constants[1] = strings[2];
            constants[2] = strings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            // Rethrows the checked exception from makeConcatWithConstants without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Бутстрап конкатенации строк с двумя константами.
    private static CallSite bootstrapConcatTwo(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = strings[3];
            constants[1] = strings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable escapes
     * undeclared. The return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Slot 0 caches either the linked CallSite or the LinkageError from the first attempt. Later
     * calls reuse it, so a failed link rethrows the same error every time. invokeExact needs the
     * exact (String)String target type.
     */
    private static String linkedConcat(String a) {
        BootstrapLinkage site = BootstrapLinkage.cells.get(0);
        if (site == null) {
            try {
                // keep uses compareAndSet, so if two threads link at once, both continue with
                // whichever result was stored first.
                site = BootstrapLinkage.keep(0,
                        BootstrapLinkage.site(concatBootstrapHandle(), MethodHandles.lookup(), "", concatType(), ""), null);
            } catch (LinkageError e) {
                site = BootstrapLinkage.keep(0, null, e);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact(a);
        } catch (Throwable e) {
            throw BootstrapLinkage.pass(e);
        }
    }

    /**
     * Caches the bootstrap handle in slot 1. Reflective failures are converted to LinkageErrors so
     * they can be stored and rethrown like linkage errors.
     */
    private static MethodHandle concatBootstrapHandle() {
        BootstrapLinkage site = BootstrapLinkage.cells.get(1);
        if (site == null) {
            try {
                site = BootstrapLinkage.keep(1,
                        MethodHandles.lookup().findStatic(DynamicTextureHandle.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                site = BootstrapLinkage.keep(1, null, BootstrapLinkage.failure(e));
            } catch (LinkageError e) {
                site = BootstrapLinkage.keep(1, null, e);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Matches the parameter list of both bootstrap methods: lookup, name, call type, recipe.
     */
    private static MethodType bootstrapType() {
        Class<?>[] argTypes = new Class<?>[] {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, argTypes);
    }

    /**
     * Must equal the call site's target type, or BootstrapLinkage.site throws
     * WrongMethodTypeException.
     */
    private static MethodType concatType() {
        Class<?>[] argTypes = new Class<?>[] {String.class};
        return MethodType.methodType(String.class, argTypes);
    }

    /**
     * Same lazy pattern as linkedConcat, using slot 2 for the call site and slot 3 for its
     * bootstrap handle.
     */
    private static String linkedConcatPair(String a, String b) {
        BootstrapLinkage site = BootstrapLinkage.cells.get(2);
        if (site == null) {
            try {
                site = BootstrapLinkage.keep(2,
                        BootstrapLinkage.site(concatPairBootstrapHandle(), MethodHandles.lookup(), "", bootstrapTypePair(), ""), null);
            } catch (LinkageError e) {
                site = BootstrapLinkage.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact(a, b);
        } catch (Throwable e) {
            throw BootstrapLinkage.pass(e);
        }
    }

    private static MethodHandle concatPairBootstrapHandle() {
        BootstrapLinkage site = BootstrapLinkage.cells.get(3);
        if (site == null) {
            try {
                site = BootstrapLinkage.keep(3,
                        MethodHandles.lookup().findStatic(DynamicTextureHandle.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                site = BootstrapLinkage.keep(3, null, BootstrapLinkage.failure(e));
            } catch (LinkageError e) {
                site = BootstrapLinkage.keep(3, null, e);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Used as the (String,String)String call-site type for linkedConcatPair.
     */
    private static MethodType bootstrapTypePair() {
        Class<?>[] argTypes = new Class<?>[] {String.class, String.class};
        return MethodType.methodType(String.class, argTypes);
    }

    /**
     * Holds either a value or an error. Slots 0 and 2 hold call sites, and slots 1 and 3 hold
     * bootstrap handles.
     */
    private static final class BootstrapLinkage {
        static final AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(4);

        final Object value;
        final LinkageError error;

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First writer wins. The returned cell may be another thread's result.
         */
        static BootstrapLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new BootstrapLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Stored errors are rethrown on every read, so a failure stays permanent for that slot.
         */
        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        /**
         * args are lookup, name, call type and recipe, so args[2] is the requested type the target
         * must match. Errors pass through, and any other Throwable becomes a BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Requires at least two bootstrap parameters with a Lookup first. The result is passed
         * through an identity handle on args[2] to cast it.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise the exception type picks the matching
         * error, defaulting to IncompatibleClassChangeError, and the cause chain is preserved.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) error = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) error = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) error = new NoSuchFieldError(e.getMessage());
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as sneakyThrow.
         */
        static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
            throw (T) e;
        }
    }
}
