/*
 * Draws a client-side panel centred on a given point: a frame with an arrow, a background texture,
 * a heading line, up to four wrapped lines of text and, when progress is not negative, a progress
 * bar. When no text is supplied it shows a translated message chosen at random and kept for six
 * seconds. Every texture and translation-key string is computed at class load by decryptString
 * into encodedStrings. A message key is built by joining a prefix and a number through a
 * string-concatenation call site, which is linked on first use and kept in CallSiteCache.
 * getInstance shares one widget, so the cached message and the highlighted flag carry over between
 * frames.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.RandomSource;

public class TooltipWidget {
    /**
     * Filled once by initEncodedStrings. Indices 0 and 1 build backgroundTexture, 2 is the
     * constant for the concatenation recipe, 3 to 5 are message-key prefixes and 6 to 10 are
     * sprite paths.
     */
    private static String[] encodedStrings = new String[11];
    public static final Identifier frameSprite;
    public static final Identifier frameHighlightSprite;
    public static final Identifier arrowSprite;
    private static final Identifier iconSprite;
    private static final Identifier progressFillSprite;
    private static final int frameWidth = 69;
    private static final int frameHeight = 27;
    private static final int padding = 12;
    private final Identifier backgroundTexture;
    private final boolean highlighted;
    private long lastMessageTime;
    private Component currentMessage;
    private static TooltipWidget instance = null;

    static {
        // Must run first, because every identifier below reads encodedStrings. The array exists by
        // now because its initializer comes earlier in the source.
        initEncodedStrings();
        iconSprite = Identifier.withDefaultNamespace(encodedStrings[9]);
        progressFillSprite = Identifier.withDefaultNamespace(encodedStrings[6]);
        frameSprite = Identifier.withDefaultNamespace(encodedStrings[8]);
        frameHighlightSprite = Identifier.withDefaultNamespace(encodedStrings[10]);
        arrowSprite = Identifier.withDefaultNamespace(encodedStrings[7]);
    }

    private void drawWrappedText(GuiGraphics graphics, int centerX, int y, Component message, Font font) {
        if (message == null) {
            message = pickRandomMessage();
        }
        // Wraps the text at 230 pixels wide. Only the first four lines are drawn, and maxLineWidth
        // applies the same cap so that the measured width matches the drawn lines.
        List<FormattedCharSequence> lines = font.split(message, 230);
        int maxWidth = maxLineWidth(font, lines);
        int currentY = y - 15;
        for (int i = 0; i < 4 && i < lines.size(); i++) {
            FormattedCharSequence line = lines.get(i);
            // Every line starts at the same x, so the block is left-aligned and centred by its
            // widest line. For example, with a widest line of 200 the lines start at centerX -
            // 100.
            int xPosition = centerX - maxWidth / 2;
            graphics.drawString(font, line, xPosition, currentY, -1, false);
            currentY += 9;
        }
    }

    private void drawBackground(GuiGraphics graphics, int centerX, int y) {
        // Draws the whole 256 by 89 texture with its top-left corner at (centerX - 128, y - 44),
        // so it covers y - 44 through y + 44 around the centre point.
        graphics.blit(RenderPipelines.GUI_TEXTURED, backgroundTexture, centerX - 128, y - 44, 0.0F, 0.0F, 256, 89, 256, 89);
    }

    private Component pickRandomMessage() {
        // Picks a new message only when none is cached or the cached one is more than 6000 ms old.
        // Otherwise the same component is returned on every frame.
        if (currentMessage == null || System.currentTimeMillis() - lastMessageTime > 6000L) {
            Random random = new Random();
            int choice = random.nextInt(3);
            String key;
            int index;
            switch (choice) {
                case 1:
                    key = encodedStrings[5];
                    index = random.nextInt(69) + 1;
                    break;
                case 2:
                    key = encodedStrings[4];
                    index = random.nextInt(27) + 1;
                    break;
                default:
                    key = encodedStrings[3];
                    index = random.nextInt(12) + 1;
                    break;
            }

            // Joins the chosen prefix and number into a translation key. For example, choice 0
            // with index 5 joins encodedStrings[3] and 5 through the recipe linked in callSite.
            currentMessage = Component.translatable(callSite(key, index));
            lastMessageTime = System.currentTimeMillis();
        }

        return currentMessage;
    }

    public static TooltipWidget getInstance() {
        // Creates the widget on the first call and returns the same object afterwards, so one
        // highlighted roll and one message cache serve all callers.
        if (instance == null) {
            instance = new TooltipWidget();
        }

        return instance;
    }

    private void drawProgressBar(GuiGraphics graphics, int centerX, int y, float progress) {
        int width = 182;
        int height = 5;
        int x = centerX - width / 2;
        int yPosition = y + 26;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, iconSprite, x, yPosition, width, height);
        // Sets the fill width in pixels. For example, progress 0.5 gives (int)(91.5) = 91, and any
        // progress that yields 0 skips the fill draw.
        int progressWidth = (int) (progress * 183.0F);
        if (progressWidth > 0) {
            // Draws the fill sprite, read as a 182 by 5 texture, from offset (0, 0) and only
            // progressWidth pixels wide, so it uncovers the bar from its left edge.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, progressFillSprite, width, height, 0, 0, x, yPosition, progressWidth, height);
        }

    }

    private void drawIcons(GuiGraphics graphics, int x, int y) {
        // The cast requires the passed GuiGraphics to also implement ExoGraphicsRenderer. Any
        // other object raises ClassCastException here.
        ExoGraphicsRenderer exoGraphics = (ExoGraphicsRenderer) graphics;
        int iconX = x - 128;
        int iconY = y - 44;
        Identifier frameTexture = highlighted ? frameHighlightSprite : frameSprite;
        // Draws the top 256 by 44 part of a 256 by 64 frame texture, with its top-left corner at
        // (x - 128, y - 44).
        exoGraphics.blitTextureScaled(frameTexture, iconX, iconY, 0.0F, 0.0F, 256, 44, 256, 64);
        int arrowX = x - 64;
        // Places the arrow so that it overlaps the frame's bottom 7 rows. The top is iconY + 44 -
        // 7, which is y - 7.
        int arrowY = iconY + 44 - 7;
        exoGraphics.blitTextureScaled(arrowSprite, arrowX, arrowY, 0.0F, 0.0F, 128, 14, 128, 16);
    }

    public TooltipWidget() {
        this.backgroundTexture = Identifier.fromNamespaceAndPath(encodedStrings[1], encodedStrings[0]);
        // Rolls once per instance, with a 1 in 10,000 chance of true, and picks the frame sprite
        // that drawIcons uses for the widget's whole lifetime.
        this.highlighted = RandomSource.create().nextFloat() < 1.0E-4;
        this.lastMessageTime = 0L;
    }

    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType concatType, String recipe) {
        try {
            // Adds encodedStrings[2] as the single constant that the recipe can insert between the
            // key and the number.
            return StringConcatFactory.makeConcatWithConstants(lookup, name, concatType, recipe, new Object[]{encodedStrings[2]});
        } catch (Throwable e) {
            // Passes the throwable on unchanged, without declaring it, so checked exceptions from
            // the factory reach the caller.
            throw rethrow(e);
        }
    }

    private static void initEncodedStrings() {
        encodedStrings[0] = decryptString("".toCharArray(), 0x5CECL, 0x859E8334);
        encodedStrings[1] = decryptString("".toCharArray(), 0xF8L, 0x88307811);
        encodedStrings[2] = decryptString("".toCharArray(), 0xD664L, 0x63664BD1);
        encodedStrings[3] = decryptString("".toCharArray(), 0x135DDL, 0xEEFF13E9);
        encodedStrings[4] = decryptString("".toCharArray(), 0x17533L, 0xAE2B2AE5);
        encodedStrings[5] = decryptString("".toCharArray(), 0x17715L, 0x77C7E123);
        encodedStrings[6] = decryptString("".toCharArray(), 0x750CL, 0xC0E9F6CA);
        encodedStrings[7] = decryptString("".toCharArray(), 0x415DL, 0xB512FF4C);
        encodedStrings[8] = decryptString("".toCharArray(), 0x79D6L, 0x826D43D3);
        encodedStrings[9] = decryptString("".toCharArray(), 0x49E5L, 0x9C87A8F7);
        encodedStrings[10] = decryptString("".toCharArray(), 0xE502L, 0x1191BC0F);
    }

    // Decodes the characters in place, mixing the key and a rotating seed per position
    private static String decryptString(char[] chars, long key, int seed) {
        // Each character is XORed with the low 16 bits of workingKey, which changes at every
        // position. The output has the same length as the input.
        int workingKey = 0xEC016226 ^ seed;
        for (int i = 0; i < chars.length; ++i) {
            int longRef = (int) key;
            int mixed = workingKey ^ longRef ^ ~i;
            int diff = seed - i * chars.length;
            workingKey = i + (-(mixed ^ diff) * seed & ~i);
            chars[i] = (char) (chars[i] ^ workingKey);
            int shift = i & 255;
            // Java uses only the low five bits of an int shift count, so -shift works as 32 -
            // shift modulo 32. At i = 0 both shifts are zero and seed stays the same.
            int rotated = seed >>> -shift;
            seed = rotated + (seed << shift & ~rotated);
            key ^= (long) shift;
        }

        return new String(chars);
    }

    public void render(GuiGraphics graphics, int x, int y, Component regionName, Component biomeName, float progress) {
        // drawBackground is issued after the frame and arrow, so the background comes later in the
        // draw order wherever the two overlap.
        this.drawIcons(graphics, x, y);
        this.drawBackground(graphics, x, y);
        Font font = Minecraft.getInstance().font;
        // Centres the heading horizontally, 36 pixels above y, in opaque dark grey without a
        // shadow.
        graphics.drawString(font, regionName, x - font.width(regionName) / 2, y - 4 - 32, 0xFF4C4C4C, false);
        this.drawWrappedText(graphics, x, y, biomeName, font);
        // A negative progress value hides the bar altogether.
        if (progress >= 0.0F) {
            this.drawProgressBar(graphics, x, y, progress);
        }

    }

    /**
     * Returns 0 for an empty list, in which case drawWrappedText draws nothing.
     */
    private int maxLineWidth(Font font, List<FormattedCharSequence> lines) {
        int maxWidth = 0;
        for (int i = 0; i < 4 && i < lines.size(); ++i) {
            int line = font.width(lines.get(i));
            if (line > maxWidth) {
                maxWidth = line;
            }
        }

        return maxWidth;
    }

    /**
     * The return type lets callers write throw rethrow(e) so that the compiler sees the method
     * end. The unchecked cast to T lets a checked throwable escape without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    // Lazily links the string concatenation call site and invokes it
    private static String callSite(String text, int number) {
        // Cell 0 holds the linked call site. A failed link is stored as well, so every later call
        // throws the same LinkageError instead of trying again.
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", concatType(), ""), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(0, null, error);
            }
        }

        try {
            // invokeExact needs the static types (String, int) to String to match the target
            // exactly. CallSiteCache.site has already checked that type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, number);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try {
                // Looks up a static method of this class with the bootstrapType signature and
                // stores it in cell 1. Reflective failures are first turned into matching
                // LinkageErrors.
                linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(TooltipWidget.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(1, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType concatType() {
        Class<?>[] parameters = new Class<?>[]{String.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static final class CallSiteCache {
        /**
         * Holds two slots: 0 for the linked call site and 1 for the bootstrap handle.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(int cell, Object value, LinkageError error) {
            // compareAndSet lets only the first stored result win. A thread that loses a race
            // reads back and returns the winner's entry, so all callers share one outcome.
            cells.compareAndSet(cell, null, new CallSiteCache(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else {
                    // arguments[2] is the requested MethodType. A site whose target has a
                    // different type is rejected before it is cached.
                    if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                        throw new WrongMethodTypeException();
                    }

                    return made;
                }
            } catch (Error error) {
                // Errors pass through unchanged. Any other throwable is wrapped in
                // BootstrapMethodError.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    Object made = bootstrap.invokeWithArguments(arguments);
                    // Passing the result through identity for the class in arguments[2] checks its
                    // type, or unboxes it, before it is returned.
                    return MethodHandles.identity((Class<?>) arguments[2]).invoke(made);
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is reused as it is. Otherwise the exception type is mapped, for
            // example NoSuchMethodException becomes NoSuchMethodError, and
            // IncompatibleClassChangeError is the fallback.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            } else {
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

                // Keeps the deepest available cause, using the reflective exception itself when it
                // has none.
                error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
                return error;
            }
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
