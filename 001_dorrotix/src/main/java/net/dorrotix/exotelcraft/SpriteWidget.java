/*
 * Provides non-interactive GUI widgets that only draw images. Two factory methods hand out either
 * a fixed sprite or a loading-circle image. The loading circle cycles through ten numbered frames
 * until ImageCache2 reports a texture or a failure for its key, and from then on it draws one
 * texture. Every instance reports itself inactive, makes no click sound and offers no focus path,
 * so it is never selected during focus navigation.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public abstract class SpriteWidget extends AbstractWidget {

    /**
     * Arguments are passed to AbstractWidget as x, y, width and height, with an empty message.
     */
    SpriteWidget(int i, int j, int k, int l) {
        super(i, j, k, l, CommonComponents.EMPTY);
    }

    /**
     * i and j become the widget size, k and l the texture size, and string the cache key.
     */
    public static SpriteWidget createLoadingCircle(int i, int j, Identifier identifier, int k, int l, String string) {
        return new SpriteWidget.LoadingCircleWidget(i, j, identifier, k, l, string);
    }

    public static SpriteWidget createSprite(int i, int j, Identifier identifier) {
        return new StaticSpriteWidget(i, j, identifier);
    }

    /**
     * Left empty, so these widgets add nothing to narration.
     */
    protected void updateWidgetNarration(final NarrationElementOutput narrationElementOutput) {
    }

    @Override
    public void playDownSound(final SoundManager soundManager) {
    }

    @Override
    public boolean isActive() {
        // Always false, so the widget stays passive to input.
        return false;
    }

    @Override
    public @Nullable ComponentPath nextFocusPath(FocusNavigationEvent event) {
        // Returning null removes the widget from focus traversal.
        return null;
    }

    static final class StaticSpriteWidget extends SpriteWidget {
        private final Identifier sprite;

        public StaticSpriteWidget(final int i, final int j, final Identifier identifier) {
            // The position starts at 0,0, so callers must place the widget; i and j are width and
            // height.
            super(0, 0, i, j);
            this.sprite = identifier;
        }

        public final void extractWidgetRenderState(final GuiGraphicsExtractor guiGraphicsExtractor, final int i, final int j, final float f) {
            // The sprite is stretched to the full current width and height of the widget.
            guiGraphicsExtractor.blitSprite(RenderPipelines.GUI_TEXTURED, this.sprite, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }
    }

    static final class LoadingCircleWidget extends SpriteWidget {
        /**
         * Starts as the fallback identifier and is replaced by the cached texture once one
         * arrives.
         */
        private Identifier texture;
        private final String resourceKey;
        private final int texWidth;
        private final int texHeight;
        /**
         * Once set to false it stays false; the widget then draws only the texture field.
         */
        private boolean animating = true;
        /**
         * These frame counters are static, so every loading circle advances the same shared
         * counter and ticks more often when several are drawn.
         */
        private static int frameIndex = 0;
        private static int frameTicks = 0;
        private static String[] stringTable;

        public LoadingCircleWidget(int i, int j, Identifier identifier, int k, int l, String string) {
            super(0, 0, i, j);
            this.texture = identifier;
            this.texWidth = k;
            this.texHeight = l;
            this.resourceKey = string;
        }

        protected final void extractWidgetRenderState(final GuiGraphicsExtractor guiGraphicsExtractor, final int i, final int j, final float f) {
            if (this.animating) {
                // advance to the next of the ten frames every second render call
                frameTicks = frameTicks + 1;
                if (frameTicks >= 2) {
                    frameTicks = 0;
                    frameIndex = (frameIndex + 1) % 10;
                }

                // frameIndex runs from 0 to 9, so file names run from loading_circle_1 to
                // loading_circle_10. For example, index 9 advances to (9+1)%10 = 0 and yields
                // loading_circle_1.png.
                String padString = frameIndex + 1 + "";
                String string = "loading_circle_" + padString + ".png";
                // Width and height are joined with no separator; a 32 by 32 texture gives the
                // folder 3232.
                Identifier specificTexture = Identifier.fromNamespaceAndPath(stringTable[0], "textures/gui/bedrock_ui/loading/" + this.texWidth + "" + this.texHeight + "/" + string);
                guiGraphicsExtractor.blit(RenderPipelines.GUI_TEXTURED, specificTexture, this.getX(), this.getY(), java.lang.Float.intBitsToFloat(0x61b2990f ^ 0x61b2990f), java.lang.Float.intBitsToFloat(0x60c9e866 ^ 0x60c9e866), this.getWidth(), this.getHeight(), this.texWidth, this.texHeight);
                // The cache is polled on every animated frame, so each render checks again whether
                // the image is ready.
                ImageCache2.CacheEntry cacheEntry = ImageCache2.getInstance().requestImage(this.resourceKey, true);
                if (cacheEntry != null) {
                    if (cacheEntry.texture != null) {
                        this.texture = cacheEntry.texture;
                        this.animating = false;
                    }

                    // On failure the animation stops but texture keeps its fallback value, and
                    // that is what gets drawn afterwards.
                    if (cacheEntry.failed) {
                        this.animating = false;
                    }
                }
            } else {
                // Draws the whole texture scaled into the widget bounds, using texWidth and
                // texHeight as the texture size.
                guiGraphicsExtractor.blit(RenderPipelines.GUI_TEXTURED, this.texture, this.getX(), this.getY(), java.lang.Float.intBitsToFloat(0x7ebb4e99 ^ 0x7ebb4e99), java.lang.Float.intBitsToFloat(0x94cc92c7 ^ 0x94cc92c7), this.getWidth(), this.getHeight(), this.texWidth, this.texHeight);
            }
        }

        static {
            // Runs when the class is initialised, so stringTable[0] is filled before any render
            // reads it as the namespace.
            initStringTable();
        }

        private static String decodeString(char[] chars, long key, int seed) {
            int state = seed;

            for(int index = 0; index < chars.length; ++index) {
                // Each character is mixed with a rolling state, the low bits of key and the
                // complement of its index.
                chars[index] = (char)(chars[index] ^ state ^ (int)key ^ ~index);
                state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
                key ^= (long)index;
            }

            return new String(chars);
        }

        private static void fillStringTable() {
            // Fills the single slot that extractWidgetRenderState reads.
            stringTable[0] = decodeString("".toCharArray(), 0xf69e7684f58db61aL ^ 0x1d2e501bdd9172e6L, -256909386);
        }

        private static void initStringTable() {
            // The array must exist before fillStringTable writes to it.
            stringTable = new String[1];
            fillStringTable();
        }
    }
}
