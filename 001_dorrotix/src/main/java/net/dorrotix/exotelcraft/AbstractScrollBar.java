/*
 * Adds a vertical scrollbar to a scrolling text widget. It keeps a scroll offset clamped between
 * zero and the content overflow, moves it on wheel input and on drags that start over the 6-pixel
 * thumb column at the right edge, and draws the track and thumb. Subclasses supply the content
 * height and the wheel step. A press must go through tryBeginDrag before mouseDragged moves the
 * thumb, and onRelease ends the drag. The sprite identifiers come from a static string table that
 * is filled before they are built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public abstract class AbstractScrollBar extends ScrollingTextWidget{


    public static final int SCROLL_MARGIN = 6;
    /**
     * Content pixels scrolled past the top; every write goes through setScrollAmount, which keeps
     * it in range.
     */
    private double scrollAmount;
    private static final Identifier SCROLLER_SPRITE;
    private static final Identifier SCROLLER_BACKGROUND_SPRITE;
    /**
     * Set only by tryBeginDrag and cleared by onRelease; it gates mouseDragged and picks the
     * cursor shape.
     */
    private boolean dragging;
    private static String[] strings;

    static {
        // Must run first, because the identifiers below read strings[0] to strings[2].
        initStrings();
        SCROLLER_SPRITE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
        SCROLLER_BACKGROUND_SPRITE = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
    }

    public AbstractScrollBar(int p_350091_, int p_350638_, int p_351114_, int p_349910_, Component p_350453_) {
        super(p_350091_, p_350638_, p_351114_, p_349910_, p_350453_);
    }

    @Override
    public boolean mouseScrolled(final double d, final double e, final double f, final double g) {
        if (!this.visible) {
            return false;
        }
        // Positive wheel input scrolls up: g = 1 with a factor of 9 lowers the amount by 9, and
        // the clamp stops it at 0.
        this.setScrollAmount(this.getScrollAmount() - g * this.getScrollFactor());
        return true;
    }

    @Override
    public boolean mouseDragged(final MouseButtonEvent event, final double f, final double g) {
        if (this.dragging) {
            // A pointer above or below the widget snaps to the start or the end instead of
            // applying the delta.
            if (event.y() < this.getY()) {
                this.setScrollAmount(0.0D);
            } else if (event.y() > this.getBottom()) {
                this.setScrollAmount(this.getMaxScrollAmount());
            } else {
                // Turns thumb pixels into content pixels: max 200, height 100 and thumb 40 give k
                // = 200/60 ≈ 3.33, so a 3-pixel drag scrolls 10. Both max(1, …) calls keep the
                // ratio at least 1.
                double h = Math.max(1, this.getMaxScrollAmount());
                int j = this.getScrollerHeight();
                double k = Math.max(1.0D, h / (double)(this.height - j));
                this.setScrollAmount(this.getScrollAmount() + g * k);
            }

            return true;
        } else {
            return super.mouseDragged(event, f, g);
        }
    }

    @Override
    public void onRelease(final MouseButtonEvent event) {
        // Ends the drag for any button.
        this.dragging = false;
    }

    public double getScrollAmount() {
        return this.scrollAmount;
    }

    public void setScrollAmount(final double d) {
        this.scrollAmount = Mth.clamp(d, 0.0D, (double)this.getMaxScrollAmount());
    }

    public boolean tryBeginDrag(final MouseButtonEvent event) {
        // A drag starts only when content overflows, the button is valid and the pointer is on the
        // thumb column.
        this.dragging = this.isScrollable() && this.isValidClickButton(event.buttonInfo()) && this.isOverScroller(event.x(), event.y());
        return this.dragging;
    }

    protected boolean isOverScroller(final double d, final double e) {
        // The column's left and right edges both count as inside; the bottom edge does not.
        return d >= (double)this.getScrollerX()
                && d <= (double)(this.getScrollerX() + 6)
                && e >= (double)this.getY()
                && e < (double)this.getBottom();
    }

    /**
     * Re-clamps the current amount after the content or widget height changes.
     */
    public void refreshScrollAmount() {
        this.setScrollAmount(this.scrollAmount);
    }

    public int getMaxScrollAmount() {
        // Zero when the content fits, which makes isScrollable false.
        return Math.max(0, this.getContentHeight() - this.height);
    }

    protected boolean isScrollable() {
        return this.getMaxScrollAmount() > 0;
    }

    protected int getScrollerHeight() {
        // Thumb height is height²/content, clamped to 32..height−8: height 100 and content 250
        // give 40.
        return Mth.clamp((int)((float)(this.height * this.height) / (float)this.getContentHeight()), 32, this.height - 8);
    }

    protected int getScrollerX() {
        return this.getRight() - 6;
    }

    protected int getScrollerY() {
        // Maps the amount linearly onto the free track; the cast truncates scrollAmount first.
        // Amount 100, height 100, thumb 40 and max 150 give y + 40. This divides by the max
        // amount, so callers check isScrollable first.
        return Math.max(this.getY(), (int)this.scrollAmount * (this.height - this.getScrollerHeight()) / this.getMaxScrollAmount() + this.getY());
    }

    protected void renderScroller(final GuiGraphicsExtractor graphics, final int i, final int j) {
        if (this.isScrollable()) {
            int k = this.getScrollerX();
            int l = this.getScrollerHeight();
            int m = this.getScrollerY();

            // The track is 2 pixels wide, inset 2 pixels into the 6-pixel column, and spans the
            // full height.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER_BACKGROUND_SPRITE, k + 2, this.getY(), 2, this.getHeight());
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER_SPRITE, k, m, 6, l);
            // A one-pixel translucent black line under the thumb.
            graphics
                    .fill(
                            k,
                            m + l,
                            k + 6,
                            m + l + 1,
                            0x33000000
                    );
            if (this.isOverScroller(i, j)) {
                graphics.requestCursor(
                        this.dragging
                                ? CursorTypes.RESIZE_NS
                                : CursorTypes.POINTING_HAND
                );
            }
        }
    }

    protected abstract int getContentHeight();

    protected abstract double getScrollFactor();

    // Decodes an entry of the obfuscated string table.
    private static String decode(char[] chars, long key, int seed) {
        // Works on the array in place: each char is XORed with the mask, the low 32 bits of key
        // and ~index, then the mask rotates left 3 bits and mixes in index × constant, and key
        // absorbs index.
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // Slot 0 is the sprite namespace, slot 1 the thumb path and slot 2 the track path.
        strings[0] = decode("".toCharArray(),
                0x8f4a28ca9a47527dL ^ 0x9bdeb16fd3e1ed57L, -1203231060);
        strings[1] = decode(""
                .toCharArray(), 0x8a8041e372916744L ^ 0xec6895130c5c178bL, -117130070);
        strings[2] = decode(""
                .toCharArray(), 0x1bf3e0c67fbc7fa0L ^ 0xd0627a81a88073deL, -1081610982);
    }

    private static void initStrings() {
        strings = new String[3];
        fillStrings();
    }
}
