/*
 * A clickable list-row widget that draws a flat grey box, an optional icon and a label scaled to
 * 0.75 that slides back and forth when it is too wide for its slot. renderContents works out the
 * colours from the hovered, pressed and active state, then draws the border and the text, using a
 * scissor when the text overflows. onActivate runs the stored callback only while the widget is
 * active. The icon's Identifier is built once in the static initialiser from the two decoded
 * string slots, so the slots must be filled before it is read.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

public class ScrollingButton extends AbstractActionWidget {
    private final MessageData option;
    private static final Identifier ICON_TEXTURE;
    private final boolean hasIcon;
    private static String[] encodedStrings;
    private final boolean showTopLine;
    private final Runnable onPress;

    /**
     * A null onPress makes the button inert; an inactive button ignores activation even when a
     * callback is set.
     */
    @Override
    public void onActivate(final InputWithModifiers inputWithModifiers) {
        if (this.onPress != null && this.active) {
            this.onPress.run();
        }
    }

    /**
     * Allocates the two slots before filling them, because initEncodedStrings writes into indexes
     * 0 and 1 of this array.
     */
    private static void initStringArray() {
        ScrollingButton.encodedStrings = new String[2];
        initEncodedStrings();
    }

    @Override
    public void renderContents(final GuiGraphicsExtractor guiGraphicsExtractor, final int mouseX, final int mouseY, final float partialTick) {
        // A pressed state overrides hover, so the darkest fill wins while the button is held.
        int backgroundColor = this.isHovered ? 0xFF58585A : 0xFF48494A;
        if (this.pressed) {
            backgroundColor = 0xFF313233;
        }
        guiGraphicsExtractor.fill(this.getX(), this.getY(), this.getRight(), this.getBottom(), backgroundColor);
        // one-pixel border: left, right, optional top, bottom
        guiGraphicsExtractor.fill(this.getX(), this.getY(), this.getX() + 1, this.getBottom(), 0xFF8C8D90);
        guiGraphicsExtractor.fill(this.getRight() - 1, this.getY(), this.getRight(), this.getBottom(), 0xFF8C8D90);
        // Without the top line, rows stacked directly on each other share one divider instead of
        // drawing a doubled two-pixel edge.
        if (this.showTopLine) {
            guiGraphicsExtractor.fill(this.getX(), this.getY(), this.getRight(), this.getY() + 1, 0xFF8C8D90);
        }
        guiGraphicsExtractor.fill(this.getX(), this.getBottom() - 1, this.getRight(), this.getBottom(), 0xFF8C8D90);
        final Font font = Minecraft.getInstance().font;
        final int textX = this.getX() + 8;
        // Centres a 6-pixel text band vertically; 6 matches the scaled line height assumed here,
        // not the font's full height.
        final int textY = this.getY() + (this.getHeight() - 6) / 2;
        // -1 is opaque white in ARGB; disabled rows use the lighter grey instead.
        final int textColor = this.active ? -1 : 0xFFB1B2B5;
        // Measures the unscaled label and multiplies by the 0.75 draw scale, rounding up so a
        // partial pixel still counts as overflow.
        final int textWidth = (int) Math.ceil(font.width(this.option.component) * 0.75F);
        // With an icon, 24 pixels are reserved on the right: 8 of margin, the 12-pixel icon and 4
        // of gap.
        final int textRight = this.getRight() - (this.hasIcon ? 24 : 8);
        // Clamped at zero so a very narrow button yields an overflow equal to the whole text width
        // rather than a negative slot.
        final int availableWidth = Math.max(0, textRight - textX);
        if (textWidth > availableWidth) {
            // text does not fit: scroll it back and forth inside a scissor area
            final int overflow = textWidth - availableWidth;
            final double seconds = Util.getMillis() / 1000.0;
            // The period is in seconds for one full round trip, at least 3. Example: a 100-wide
            // button with no icon has 84 pixels free, so a 140-pixel label scales to 105 and
            // overflows by 21, giving max(10.5, 3) = 10.5 seconds.
            final double period = Math.max(overflow * 0.5, 3.0);
            // cos sweeps -1..1 and sin(π/2·c) eases it, so the offset runs from 0 to overflow and
            // lingers at both ends. At t=0 it is the full 21 pixels, showing the label's tail.
            final double offset = (Math.sin(Math.PI / 2.0 * Math.cos(seconds * (Math.PI * 2.0) / period)) / 2.0 + 0.5) * overflow;
            // Clips to the text slot so the shifted label cannot draw over the border or the icon.
            guiGraphicsExtractor.enableScissor(textX, this.getY(), textRight, this.getBottom());
            ((GuiGraphicsExtension) guiGraphicsExtractor)
                    .drawScaledString(font, this.option.component, (float) textX - (float) offset, textY, textColor, 0.75F, false);
            guiGraphicsExtractor.disableScissor();
        } else {
            ((GuiGraphicsExtension) guiGraphicsExtractor)
                    .drawScaledString(font, this.option.component, textX, textY, textColor, 0.75F, false);
        }
        if (this.hasIcon) {
            // Puts the 12-pixel icon 8 pixels in from the right edge, inside the 24-pixel
            // reservation made for the text.
            final int iconX = this.getRight() - 8 - 12;
            final int iconY = this.getY() + (this.getHeight() - 12) / 2;
            this
                    .renderSmallImage(guiGraphicsExtractor, ScrollingButton.ICON_TEXTURE, iconX, iconY, 0, 0, 12, 12, 12, 12);
        }
        // The focus outline is skipped while pressed, so the pressed fill shows without the
        // outline on top.
        if (this.isFocused() && this.active && !this.pressed) {
            this.renderFocusOutline(guiGraphicsExtractor);
        }
    }

    /**
     * The option's component serves both as the widget message passed to the superclass and as the
     * text drawn by renderContents.
     */
    public ScrollingButton(final int x, final int y, final int width, final int height, final MessageData option, final boolean hasIcon, final boolean showTopLine, final Runnable onPress) {
        super(x, y, width, height, option.component);
        this.option = option;
        this.hasIcon = hasIcon;
        this.showTopLine = showTopLine;
        this.onPress = onPress;
    }

    // XOR-decodes a string with a rolling key
    private static String decryptString(final char[] chars, long seed, final int initialKey) {
        int key = initialKey;
        // Works on the caller's array in place. Each char is XORed with the current key, the seed
        // and ~i, then the key is rotated left by 3 and mixed with i times a constant, and the
        // seed absorbs i. Each position's mask therefore depends on every earlier step.
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char) (key ^ (int) seed ^ ~i);
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            seed ^= i;
        }
        return new String(chars);
    }

    static {
        // Must run before the next line, which reads both slots to build the icon identifier.
        initStringArray();
        ICON_TEXTURE = Identifier.fromNamespaceAndPath(ScrollingButton.encodedStrings[0], ScrollingButton.encodedStrings[1]);
    }

    /**
     * Slot 0 becomes the namespace and slot 1 the path of ICON_TEXTURE.
     */
    private static void initEncodedStrings() {
        ScrollingButton.encodedStrings[0] = decryptString("".toCharArray(), 0x41b5c9a3e9b8a7c9L ^ 0xa51b561e0f7584cbL, -1918620323);
        ScrollingButton.encodedStrings[1] = decryptString("".toCharArray(), 0xad02c76754e8eefeL ^ 0x209be683cd8be247L, -463260026);
    }
}
