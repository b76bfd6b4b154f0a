/*
 * Draws text through the mod instance's current GUI graphics using the client font, measures text
 * widths, and wraps text over several lines. drawWrappedText splits input on a restored string and
 * builds each line through two string-concatenation call sites that are linked lazily.
 * Linkage.cells caches those call sites in slots 0 and 2, their bootstrap handles in slots 1 and
 * 3, and any linkage error in place of a value. The font is read once, in the constructor.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.util.ARGB;

public class TextDrawer {
    /**
     * Set in the constructor; every width measurement and draw call uses it.
     */
    protected Font font;
    private static String[] decodedStrings;

    static {
        // A single slot, read both as the split pattern and as the constant passed to the
        // concatenation bootstrap.
        TextDrawer.decodedStrings = new String[1];
        initDecodedStrings();
    }

    private static void initDecodedStrings() {
        TextDrawer.decodedStrings[0] = decodeString("".toCharArray(), 0x772FL, 0x17CF1674);
    }

    public void drawText(String text, int x, int y, int color) {
        // ARGB.opaque forces full alpha, so the alpha bits of color have no effect; the shadow is
        // off.
        ExotelMod.getInstance().guiGraphics.drawString(this.font, text, x, y, ARGB.opaque(color), false);
    }

    public void drawTextOffset(String text, int xOffset, int yOffset, int color) {
        // Draws one pixel right and down from the given offsets, with a shadow; unlike drawText,
        // color is passed on with its alpha as given.
        ExotelMod.getInstance().guiGraphics.drawString(this.font, text, xOffset + 1, yOffset + 1, color, true);
    }

    public int getTextWidth(String text) {
        return this.font.width(text);
    }

    public void drawWrappedText(String text, int x, int y, int maxWidth, int color) {
        // String.split treats the restored string as a regular expression.
        final String[] words = text.split(TextDrawer.decodedStrings[0]);
        int currentY = y;
        // This evaluates to 0, because ANDing with 0 clears every bit.
        int wordIndex = (0x0 & (0x0 | 0x106F6D6D));
        while (wordIndex < words.length) {
            // Each line starts with one word even if that word alone is wider than maxWidth, so
            // the outer loop always advances and ends.
            String line = concatOne(words[wordIndex++]);
            while (wordIndex < words.length) {
                // The test is strict: a word is added only while the joined width stays below
                // maxWidth, so reaching exactly maxWidth starts a new line.
                if (this.font.width(line + words[wordIndex]) < maxWidth) {
                    line = concatTwo(line, words[wordIndex++]);
                }
                else {
                    break;
                }
            }
            this.drawText(line, x, currentY, color);
            // Each line moves down a fixed 8 pixels.
            currentY += 8;
        }
    }

    public TextDrawer() {
        this.font = Minecraft.getInstance().font;
    }

    // Reverses the per-character XOR masking of the embedded string constants.
    private static String decodeString(final char[] charArray, long currentKey, int key) {
        // Uses the same per-character mask derivation as the other decoders, with its own starting
        // constant.
        int mask = 0x97F18D22 ^ key;
        int i = 0;
        while (i < charArray.length) {
            final int mixed = mask ^ (int)currentKey ^ ~i;
            final int step = key - i * charArray.length;
            mask = i + (-(mixed ^ step) * key & ~i);
            final char c = charArray[i];
            charArray[i] = (char)(c ^ mask);
            final int shift = i & 0xFF;
            key = Integer.rotateLeft(key, shift);
            currentKey ^= shift;
            ++i;
        }
        return new String(charArray);
    }

    /**
     * Bootstrap for the concatenation call sites. It passes the stored string to
     * StringConcatFactory as the single constant, so the recipe argument decides where that
     * constant appears, and it rethrows any failure unchecked.
     */
    private static CallSite bootstrapConcat(final MethodHandles.Lookup lookup, final String s, final MethodType methodType, final String s2) {
        try {
            final Object[] array = new Object[1];
            array[0] = TextDrawer.decodedStrings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, s, methodType, s2, array);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Built the same way as bootstrapConcat, with the same single constant.
     */
    private static CallSite linkConcat(final MethodHandles.Lookup lookup, final String s, final MethodType methodType, final String s2) {
        try {
            final Object[] array = new Object[1];
            array[0] = TextDrawer.decodedStrings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, s, methodType, s2, array);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Casting to a type parameter lets a checked throwable escape without being declared or
     * wrapped. The method never returns; its return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    private static String concatOne(final String s) {
        // Slot 0 holds the linked call site for the one-argument concatenation; null means it has
        // not been linked yet.
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                // Linking calls the bootstrap handle from concatOneHandle with a lookup, the name,
                // the type String(String) and the recipe argument.
                linkage = Linkage.keep(0, Linkage.site(concatOneHandle(), MethodHandles.lookup(), "makeConcatWithConstants", concatOneType(), ""), null);
            }
            catch (final LinkageError linkageError) {
                // The error is cached as well, so later calls rethrow the same LinkageError
                // instead of trying to link again.
                linkage = Linkage.keep(0, null, linkageError);
            }
        }
        try {
            // invokeExact needs the target type to be exactly (String)String; Linkage.site has
            // already checked that it equals the requested type.
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(s);
        }
        catch (Throwable t) {
            // Throwables from the target or from the cached linkage pass through unwrapped.
            throw Linkage.pass(t);
        }
    }

    private static MethodHandle concatOneHandle() {
        // Slot 1 caches the bootstrap method handle that concatOne links with.
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(TextDrawer.class, "", bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex) {
                // Reflective failures are turned into the matching LinkageError before they are
                // cached.
                linkage = Linkage.keep(1, null, Linkage.failure(ex));
            }
            catch (final LinkageError linkageError) {
                linkage = Linkage.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType bootstrapType() {
        // Has the same parameter list as bootstrapConcat: lookup, name, type and recipe string.
        return MethodType.methodType(CallSite.class, new Class[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class });
    }

    private static MethodType concatOneType() {
        return MethodType.methodType(String.class, new Class[] { String.class });
    }

    private static String concatTwo(final String s, final String s2) {
        // Slot 2 holds the call site for the two-argument concatenation, linked the same way as
        // slot 0.
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(concatTwoHandle(), MethodHandles.lookup(), "makeConcatWithConstants", concatTwoType(), ""), null);
            }
            catch (final LinkageError linkageError) {
                linkage = Linkage.keep(2, null, linkageError);
            }
        }
        try {
            // The target must have type (String,String)String exactly, as checked in Linkage.site.
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(s, s2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodHandle concatTwoHandle() {
        // Slot 3 caches the bootstrap handle for concatTwo; the lookup is the same as in
        // concatOneHandle but cached separately.
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, MethodHandles.lookup().findStatic(TextDrawer.class, "", bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex) {
                linkage = Linkage.keep(3, null, Linkage.failure(ex));
            }
            catch (final LinkageError linkageError) {
                linkage = Linkage.keep(3, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType concatTwoType() {
        return MethodType.methodType(String.class, new Class[] { String.class, String.class });
    }

    // Lazily links the concatenation call sites and caches either the result or the linkage failure.
    private static final class Linkage
    {
        /**
         * Only one of value and error is meaningful, and get checks error first.
         */
        final Object value;
        final LinkageError error;
        /**
         * Indexed 0 to 3 by the concat methods and shared across threads.
         */
        static final AtomicReferenceArray<Linkage> cells;
        
        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static Linkage keep(final int n, final Object o, final LinkageError linkageError) {
            // compareAndSet installs only into an empty slot, so when threads race the first
            // stored result wins, and every caller gets that one back from the get that follows.
            TextDrawer.Linkage.cells.compareAndSet(n, null, new Linkage(o, linkageError));
            return TextDrawer.Linkage.cells.get(n);
        }
        
        Object get() {
            if (this.error != null) {
                // The cached error is thrown on every access, not only the first.
                throw this.error;
            }
            return this.value;
        }
        
        static Object site(final MethodHandle methodHandle, final Object... array) {
            try {
                // The array holds the lookup, name, type and extra bootstrap arguments, which
                // invokeWithArguments spreads into the bootstrap call.
                final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // array[2] is the requested MethodType; this check ensures the later invokeExact
                // on the target matches.
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (final Error error) {
                // Errors propagate unchanged; any other throwable is wrapped in
                // BootstrapMethodError.
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * The bootstrap handle must take at least two parameters, with a Lookup first. Its result
         * goes through an identity handle of the class in array[2], which checks or converts it to
         * that type.
         */
        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < 2 || !methodHandle.type().parameterType(0).equals(MethodHandles.Lookup.class)) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)array[2]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (final Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        static LinkageError failure(final ReflectiveOperationException ex) {
            // A LinkageError already present as the cause is returned as is.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            // Defaults to IncompatibleClassChangeError and is narrowed by the checks below; for
            // example, a NoSuchMethodException becomes a NoSuchMethodError with the same message.
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                error = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(ex.getMessage());
            }
            // The cause is set to the original cause when there is one, otherwise to the exception
            // itself.
            error.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return error;
        }
        
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            // Works like TextDrawer.rethrow: a checked throwable is thrown unchecked, and the
            // method never returns.
            throw (T)t;
        }
        
        static {
            // The length of 4 covers indices 0 to 3, which the concat methods use.
            cells = new AtomicReferenceArray<Linkage>(4);
        }
    }
}
