/*
 * Adds a vertical scrollbar to a ScrollingTextWidget. Subclasses report their content height and
 * wheel step, and the panel keeps a scroll offset clamped between zero and how far the content
 * overflows the widget height. Wheel input and thumb drags both go through setScrollAmount, so
 * every path keeps that clamp. A drag starts only when a caller routes a press to
 * handleScrollbarClick, continues through mouseDragged and ends in onRelease, and the three share
 * the dragging flag. renderScrollbar draws the track, thumb and shadow from the same height and
 * offset math.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public abstract class AbstractScrollPanel extends ScrollingTextWidget {
    private static final Identifier SCROLLER_SPRITE;
    private static final Identifier SCROLLER_BACKGROUND_SPRITE;
    public static final int SCROLLBAR_WIDTH = 6;
    /**
     * Pixels the content is shifted up, held in the range 0 to getMaxScrollAmount() by
     * setScrollAmount.
     */
    private double scrollAmount;
    /**
     * Set by a press accepted in handleScrollbarClick and cleared in onRelease; while set,
     * mouseDragged moves the offset and the cursor shows the resize shape.
     */
    private boolean dragging;
    private static String[] strings = new String[3];

    static {
        // Must fill the array before either sprite id is built from it; the array already exists
        // because static initializers run in textual order.
        initStrings();
        SCROLLER_SPRITE = Identifier.fromNamespaceAndPath(strings[2], strings[1]);
        SCROLLER_BACKGROUND_SPRITE = Identifier.fromNamespaceAndPath(strings[2], strings[0]);
    }

    protected int getScrollbarHeight() {
        // Thumb size is height squared over content height, kept between 32 and height minus 8;
        // for example, height 100 with content 200 gives 50, while content 400 gives 25, which is
        // raised to 32.
        return Mth.clamp((int)((float)(this.height * this.height) / (float)this.getContentHeight()), 32, this.height - 8);
    }

    public AbstractScrollPanel(int x, int y, int width, int height, Component component) {
        super(x, y, width, height, component);
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!this.visible) {
            return false;
        }
        // A positive scrollY (wheel up) lowers the offset; returns true whenever visible, even if
        // the clamp left the offset unchanged.
        this.setScrollAmount(this.getScrollAmount() - scrollY * this.getScrollRate());
        return true;
    }

    protected boolean isScrollbarVisible() {
        return this.getMaxScrollAmount() > 0;
    }

    protected int getScrollbarLeft() {
        // The bar occupies the rightmost SCROLLBAR_WIDTH (6) pixels of the widget.
        return this.getRight() - 6;
    }

    public double getScrollAmount() {
        return this.scrollAmount;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent mouseButtonEvent, double dragX, double dragY) {
        if (this.dragging) {
            // Dragging above the widget jumps to the top and dragging below it jumps to the end,
            // so fast moves still reach both limits.
            if (mouseButtonEvent.y() < (double)this.getY()) {
                this.setScrollAmount(0.0);
            } else if (mouseButtonEvent.y() > (double)this.getBottom()) {
                this.setScrollAmount(this.getMaxScrollAmount());
            } else {
                double maxScroll = Math.max(1, this.getMaxScrollAmount());
                int scrollbarHeight = this.getScrollbarHeight();
                // Maps thumb travel onto content travel, with at least 1.0 per pixel; for example,
                // max 300, height 100 and thumb 32 give 300 / 68 ≈ 4.41, so a 10-pixel drag adds
                // about 44.
                double scrollPerPixel = Math.max(1.0, maxScroll / (double)(this.height - scrollbarHeight));
                this.setScrollAmount(this.getScrollAmount() + dragY * scrollPerPixel);
            }
            return true;
        }
        return super.mouseDragged(mouseButtonEvent, dragX, dragY);
    }

    protected void renderScrollbar(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (this.isScrollbarVisible()) {
            int left = this.getScrollbarLeft();
            int scrollbarHeight = this.getScrollbarHeight();
            int top = this.getScrollbarTop();
            // The track is 2 pixels wide, centred in the 6-pixel column, and spans the full widget
            // height.
            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER_BACKGROUND_SPRITE, left + 2, this.getY(), 2, this.getHeight());
            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER_SPRITE, left, top, 6, scrollbarHeight);
            // One-pixel translucent shadow under the scroller
            guiGraphics.fill(left, top + scrollbarHeight, left + 6, top + scrollbarHeight + 1, 0x33000000);
            if (this.isOverScrollbar(mouseX, mouseY)) {
                // The cursor changes only while the pointer is over the bar column, and it shows
                // resize while a drag is active.
                guiGraphics.requestCursor(this.dragging ? CursorTypes.RESIZE_NS : CursorTypes.POINTING_HAND);
            }
        }
    }

    protected boolean isOverScrollbar(double mouseX, double mouseY) {
        // X is inclusive at both ends; Y excludes the bottom edge.
        return mouseX >= (double)this.getScrollbarLeft() && mouseX <= (double)(this.getScrollbarLeft() + 6) && mouseY >= (double)this.getY() && mouseY < (double)this.getBottom();
    }

    public void setScrollAmount(double d) {
        // If nothing overflows, the maximum is 0, so any value collapses to 0.
        this.scrollAmount = Mth.clamp(d, 0.0, this.getMaxScrollAmount());
    }

    private static void initStrings() {
        // Fills the entries the static block reads: index 2 is the namespace, and indexes 1 and 0
        // are the paths of the thumb and track sprites.
        AbstractScrollPanel.strings[0] = AbstractScrollPanel.decodeString(""
                .toCharArray(), 0xe00523ce7c26692dL ^ 0xe00523ce7c2605ceL, -99035526 ^ 0x2eef1fa3);
        AbstractScrollPanel.strings[1] = AbstractScrollPanel.decodeString(""
                .toCharArray(), 0x1710501787be0129L ^ 0x1710501787becc41L, 1787459246 ^ 0x71dadefa);
        AbstractScrollPanel.strings[2] = AbstractScrollPanel.decodeString(""
                .toCharArray(), 0xf1e2799bc135305bL ^ 0xf1e2799bc135a0cbL, -1499886472 ^ 0x5f70b083);
    }

    public int getMaxScrollAmount() {
        return Math.max(0, this.getContentHeight() - this.height);
    }

    @Override
    public void onRelease(MouseButtonEvent mouseButtonEvent) {
        this.dragging = false;
    }

    public void refreshScrollAmount() {
        // Re-clamps the stored offset after the content or height changes, so a shrunken maximum
        // is not exceeded.
        this.setScrollAmount(this.scrollAmount);
    }

    public boolean handleScrollbarClick(MouseButtonEvent mouseButtonEvent) {
        // A drag starts only when the bar is shown, the button is valid and the press lands on the
        // bar column; the return value tells the caller whether the press was taken.
        this.dragging = this.isScrollbarVisible() && this.isValidClickButton(mouseButtonEvent.buttonInfo()) && this.isOverScrollbar(mouseButtonEvent.x(), mouseButtonEvent.y());
        return this.dragging;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars, long seed, int key) {
        int state = (438683428 ^ 0x3a416522) ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            state = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xFF;
            // These lines rotate key left by index mod 32 bits: high holds the bits shifted out,
            // and the masked add joins them like an OR.
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= shift;
        }
        return new String(chars);
    }

    protected int getScrollbarTop() {
        // Scales the offset onto the thumb's travel; for example, offset 150 of 300 with height
        // 100 and thumb 32 gives 150 * 68 / 300 = 34 below getY(). renderScrollbar calls this only
        // after isScrollbarVisible has confirmed the divisor is positive.
        return Math.max(this.getY(), (int)this.scrollAmount * (this.height - this.getScrollbarHeight()) / this.getMaxScrollAmount() + this.getY());
    }

    /**
     * Full height of the scrolled content in pixels; it drives the maximum offset and the thumb
     * size.
     */
    protected abstract int getContentHeight();

    /**
     * Pixels moved per unit of wheel scroll.
     */
    protected abstract double getScrollRate();
}
