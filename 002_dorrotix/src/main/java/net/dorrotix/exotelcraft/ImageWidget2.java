/*
 * Provides a non-interactive image widget for the Minecraft client GUI, with two variants built by
 * static factories: one draws an atlas sprite, the other draws a texture that PictureCache
 * supplies by key. Until the cache reports a texture or a failure, the texture variant cycles
 * through ten placeholder frames. Their identifiers are built from a decoded string table through
 * lazily linked method-handle call sites. Linkage holds each linked call site or bootstrap handle,
 * or the LinkageError raised while linking, in one of four shared cells, so each cell is resolved
 * at most once and its outcome is replayed on later calls.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public abstract class ImageWidget2 extends AbstractWidget {
    /**
     * The sprite is placed at the origin; callers move it afterwards through the inherited
     * position setters.
     */
    public static ImageWidget2 createSprite(int width, int height, Identifier sprite) {
        return new Sprite(0, 0, width, height, sprite);
    }

    @Override
    public boolean isActive() {
        // For any int x, x & ~x is zero, so the expression is 0 != 0 and isActive returns false.
        return (2138609814 & ~2138609814 | 2138609814 & ~2138609814) != 0;
    }

    /**
     * Left empty so that clicking the widget plays no button sound.
     */
    @Override
    public void playDownSound(SoundManager soundManager) {
    }

    @Override
    public @Nullable ComponentPath nextFocusPath(FocusNavigationEvent event) {
        // Returning null keeps the widget out of keyboard focus navigation.
        return null;
    }

    ImageWidget2(int x, int y, int width, int height) {
        // The empty message matches the empty narration override, so the widget gives screen
        // readers nothing to announce.
        super(x, y, width, height, CommonComponents.EMPTY);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    /**
     * pictureKey is the PictureCache lookup key; texture is what gets drawn if the cache reports
     * failure before it supplies an identifier of its own.
     */
    public static ImageWidget2 createTexture(int width, int height, Identifier texture, int textureWidth, int textureHeight, String pictureKey) {
        return new Texture(0, 0, width, height, texture, textureWidth, textureHeight, pictureKey);
    }

    static class Sprite extends ImageWidget2 {
        private final Identifier sprite;

        public Sprite(int x, int y, int width, int height, Identifier sprite) {
            super(x, y, width, height);
            this.sprite = sprite;
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // Draws the sprite over the widget's current bounds, so a resize or move takes effect
            // on the next frame.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, this.sprite, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }
    }

    static class Texture extends ImageWidget2 {
        private final int textureWidth;
        private final int textureHeight;
        private final String pictureKey;
        /**
         * Starts as the constructor's texture and is replaced at most once, by the identifier the
         * cache returns.
         */
        private Identifier textureId;
        /**
         * True while the widget is still polling the cache and drawing placeholder frames; once
         * false it never becomes true again.
         */
        private boolean pictureLoaded = true;

        /**
         * Static, so every texture widget shares one animation, and each waiting widget's render
         * call advances the same counter.
         */
        private static int frameIndex = 0;
        private static int frameTicks = 0;
        /**
         * Six entries filled once in the static initializer: 0 and 1 feed concatBootstrapNumeric,
         * 2 is the frame namespace, and 3 to 5 feed concatBootstrap.
         */
        private static final String[] stringTable = new String[6];

        /**
         * Bootstrap for a string-concatenation call site, passing table entries 3 to 5 as the
         * constants the recipe refers to; any throwable is rethrown unchecked.
         */
        private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[3];
                constants[0] = stringTable[3];
                constants[1] = stringTable[4];
                constants[2] = stringTable[5];
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        // Расшифровка строк таблицы
        private static String decodeString(char[] keystream, long input, int counter) {
            // The mask is seeded from a constant XOR counter; for each char it is recomputed from
            // input, index, array length and counter, and the char is XORed with its low 16 bits.
            // The array is overwritten in place, so the result has the same length as the input.
            int mask = 0x7712D11C ^ counter;
            for (int index = 0; index < keystream.length; index++) {
                int mixed = (mask ^ (int) input) ^ ~index;
                int offset = counter - index * keystream.length;
                mask = index | (-(mixed ^ offset) * counter);
                keystream[index] = (char) (keystream[index] ^ mask);
                int shift = index & 0xFF;
                counter = Integer.rotateLeft(counter, shift);
                input ^= shift;
            }
            return new String(keystream);
        }

        @Override
        protected void renderWidget(GuiGraphics madness, int mouseX, int mouseY, float partialTick) {
            if (this.pictureLoaded) {
                // Слайдшоу анимация
                ++frameTicks;
                // frameTicks counts render calls, not game ticks: every second call moves
                // frameIndex on, wrapping from 9 back to 0.
                if (frameTicks >= 2) {
                    frameTicks = 0;
                    frameIndex = (frameIndex + 1) % 10;
                }

                // Passes 1 to 10 rather than 0 to 9.
                String frame = stringFromIndex(frameIndex + 1);

                // Namespace comes from table entry 2, and the path combines the texture size with
                // the frame string.
                Identifier frameTexture = Identifier.fromNamespaceAndPath(stringTable[2], buildIdentifierPath(textureWidth, textureHeight, frame));
                // Samples the region from UV (0,0) that matches the widget size, within a texture
                // of textureWidth by textureHeight.
                madness.blit(RenderPipelines.GUI_TEXTURED, frameTexture, this.getX(), this.getY(), 0.0F, 0.0F, this.getWidth(), this.getHeight(), this.textureWidth, this.textureHeight);

                // Получаем данные из кэша
                PictureCache cache = PictureCache.getInstance();
                // Polled on every frame while waiting; a null result means no entry yet, so the
                // slideshow keeps running.
                PictureCache.PictureData data = cache.getPicture(this.pictureKey, true, 0);

                if (data != null) {
                    // Once an identifier arrives, the widget switches to it for good and stops
                    // polling.
                    if (data.textureId != null) {
                        this.textureId = data.textureId;
                        this.pictureLoaded = false;
                    }
                    // On failure, polling stops and textureId keeps its current value, normally
                    // the constructor's texture.
                    if (data.failed) {
                        this.pictureLoaded = false;
                    }
                }
            } else {
                madness.blit(RenderPipelines.GUI_TEXTURED, this.textureId, this.getX(), this.getY(), 0.0F, 0.0F, this.getWidth(), this.getHeight(), this.textureWidth, this.textureHeight);
            }
        }

        public Texture(int x, int y, int width, int height,
                       Identifier texture, int textureWidth, int textureHeight, String pictureKey) {
            super(x, y, width, height);
            this.textureId = texture;
            this.textureWidth = textureWidth;
            this.textureHeight = textureHeight;
            this.pictureKey = pictureKey;
        }

        /**
         * Same as concatBootstrap but supplies table entries 0 and 1 as constants.
         */
        private static CallSite concatBootstrapNumeric(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[2];
                constants[0] = stringTable[0];
                constants[1] = stringTable[1];

                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        /**
         * Uses cell 0. The first caller links an (int)String call site through bootstrapHandle0; a
         * LinkageError is stored, so later calls rethrow it instead of retrying.
         */
        private static String stringFromIndex(int idx) {
            Linkage linked = Linkage.cells.get(0);
            if (linked == null) {
                try {
                    linked = Linkage.keep(0,
                            Linkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", methodIntToString(),
                            ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(0, null, error);
                }
            }
            try {
                // invokeExact requires the call shape (int)String exactly, which is why the call
                // site's type is checked in Linkage.site; failures propagate unchanged.
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(idx);
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Cell 1 caches the bootstrap handle; a reflective failure is turned into the matching
         * LinkageError so that it can be stored and replayed.
         */
        private static MethodHandle bootstrapHandle0() {
            Linkage linked = Linkage.cells.get(1);
            if (linked == null) {
                try {
                    linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ImageWidget2.Texture.class, "", bootstrapType()),
                            null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(1, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(1, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        /**
         * The signature shared by both concat bootstraps: lookup, name, call type and recipe,
         * returning a CallSite.
         */
        private static MethodType bootstrapType() {
            return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class});
        }

        private static MethodType methodIntToString() {
            return MethodType.methodType(String.class, int.class);
        }

        /**
         * Cell 2 holds an (int,int,String)String call site; width, height and suffix fill the
         * recipe's argument slots around the entry 0 and 1 constants.
         */
        private static String buildIdentifierPath(int width, int height, String suffix) {
            Linkage linked = Linkage.cells.get(2);
            if (linked == null) {
                try {
                    linked = Linkage.keep(2,
                            Linkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", methodSmallStringsFor(),
                            ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(2, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(width, height, suffix);
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Cell 3 caches the handle used to link cell 2.
         */
        private static MethodHandle bootstrapHandle1() {
            Linkage linked = Linkage.cells.get(3);
            if (linked == null) {
                try {
                    linked = Linkage.keep(3, MethodHandles.lookup().findStatic(ImageWidget2.Texture.class, "", bootstrapType()),
                            null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(3, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(3, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType methodSmallStringsFor() {
            return MethodType.methodType(String.class, int.class, int.class, String.class);
        }

        static {
            // Must finish before any render, since the bootstraps and frame identifiers read
            // stringTable.
            initStringTable();
            frameIndex = 0 | 0;
            frameTicks = 0 | 0;
        }

        private static void initStringTable() {
            // Each entry is decoded once, with its own input and counter seeds.
            stringTable[0] = decodeString("".toCharArray(), 0xE7961C0CC8B12D82L ^ 0xE7961C0CC8B020F8L, 1508786124 ^ 526489085);
            stringTable[1] = decodeString("".toCharArray(), 0xF3CC1A44B1F4ABA3L ^ 0xF3CC1A44B1F436C8L, 681285582 ^ 38405591);
            stringTable[2] = decodeString("".toCharArray(), 0x568393FC6D9FAEEEL ^ 0x568393FC6D9EF1B1L, -642132389 ^ -1865216810);
            stringTable[3] = decodeString("".toCharArray(), 0xBCD88FAAAE51A4C8L ^ 0xBCD88FAAAE51FA3DL, 374992335 ^ 202106206);
            stringTable[4] = decodeString("".toCharArray(), 0x856E9E79AD156FF5L ^ 0x856E9E79AD140D58L, -111490475 ^ 1068134750);
            stringTable[5] = decodeString("".toCharArray(), 0x5CC24BB24409E3B0L ^ 0x5CC24BB244099CC7L, -1396356055 ^ -1697024948);
        }
    }

    // Ленивое связывание вызовов invokedynamic
    private static final class Linkage {
        /**
         * Cells 0 and 2 hold call sites; cells 1 and 3 hold the bootstrap handles used to make
         * them.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet installs only into an empty cell, and reading back returns whichever
            // result won, so racing threads all use the first stored outcome.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A stored failure is rethrown on every access, so a cell that failed to link
                // never retries.
                throw error;
            }
            return value;
        }

        /**
         * Arguments are lookup, name, call type and the extra bootstrap argument; the result must
         * be a CallSite whose target type equals arguments[2]. Errors pass through as they are,
         * and anything else is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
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
                // A bootstrap must take at least two parameters and start with a Lookup.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through identity on the type in arguments[2] forces a checked
                // conversion to that type.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * If the cause is already a LinkageError it is returned as is. Otherwise
         * IllegalAccessException maps to IllegalAccessError, NoSuchMethodException to
         * NoSuchMethodError, NoSuchFieldException to NoSuchFieldError, and anything else to
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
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
            // The cause is the reflective exception's own cause if it has one, otherwise the
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
