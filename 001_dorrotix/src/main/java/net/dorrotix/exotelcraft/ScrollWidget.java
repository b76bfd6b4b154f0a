/*
 * An abstract scrollable panel built on AbstractScrollBar. Subclasses report their inner height
 * and draw their contents; this class draws the background sprite, clips and offsets the contents
 * by the scroll amount, handles arrow-key scrolling and starts drags on click. Rendering runs in a
 * fixed order: optional background, then contents inside a scissor inset by one pixel, then the
 * scroller, then optional extras. The content height given to the scroll bar is the inner height
 * plus padding on both sides. The background sprite pair is built in the static initializer from
 * the string table and picked by the active and focused state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class ScrollWidget extends AbstractScrollBar {
    /**
     * Built in the static initializer only after initStrings has filled the table it reads.
     */
    private static final WidgetSprites sprites;
    private static final int inset = 4;
    
    public static final int spacing = 8;

    /**
     * Both flags default to true and change only through the seven-argument constructor.
     */
    private boolean drawBackground = true;
    private boolean hasExtras = true;

    public ScrollWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public ScrollWidget(int x, int y, int width, int height, Component message, boolean drawBackground, boolean hasExtras) {
        this(x, y, width, height, message);
        this.drawBackground = drawBackground;
        this.hasExtras = hasExtras;
    }

    @Override
    public boolean mouseClicked(final MouseButtonEvent event, final boolean g) {
        // tryBeginDrag runs before super, so the drag check happens even when super handles the
        // click; putting it second in the OR would skip it by short-circuit.
        boolean bl = this.tryBeginDrag(event);
        return super.mouseClicked(event, g) || bl;
    }

    @Override
    public boolean keyPressed(final KeyEvent event) {
        final boolean up = event.isUp();
        final boolean down = event.isDown();
        if (up || down) {
            final double previousScrollAmount = this.getScrollAmount();
            // Up subtracts one scroll factor and down adds one; if the amount does not change, as
            // at either end, the key falls through to super.
            this.setScrollAmount(this.getScrollAmount() + (up ? -1 : 1) * this.getScrollFactor());
            if (previousScrollAmount != this.getScrollAmount()) {
                return true;
            }
        }
        return super.keyPressed(event);
    }

    public void extractWidgetRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        if (this.visible) {
            if (this.drawBackground)
                extractBackground(graphics);
            // The clip sits one pixel inside every edge, so scrolled contents never draw over the
            // widget's border.
            graphics.enableScissor(this.getX() + 1, this.getY() + 1, this.getX() + this.width - 1, this.getY() + this.height - 1);
            graphics.pose().pushMatrix();
            // The negative translation moves contents up by the scroll amount, and the push/pop
            // keeps that offset away from the scroller drawn next.
            graphics.pose().translate(0.0F, (float)(-this.getScrollAmount()));
            this.extractContents(graphics, mouseX, mouseY, partialTick);
            graphics.pose().popMatrix();
            graphics.disableScissor();
            this.renderScroller(graphics, mouseX, mouseY);
            if (this.hasExtras)
                extractExtras(graphics);
        }
    }

    protected void extractExtras(final GuiGraphicsExtractor graphics) {
    }

    protected int getPadding() {
        // Used by getTotalPadding, getContentX and getContentY, so overriding it shifts the
        // content origin and the scroll range together.
        return 4;
    }

    protected int getTotalPadding() {
        // With padding 4 this gives 8, so an inner height of 100 yields a content height of 108.
        return getPadding() * 2;
    }

    @Override
    public boolean isMouseOver(final double mouseX, final double mouseY) {
        // The hit area reaches 6 pixels past the right edge, covering the scroller placed at
        // getRight.
        return this.active && this.visible && mouseX >= (double)this.getX() && mouseY >= (double)this.getY() && mouseX < (double)(this.getRight() + 6) && mouseY < (double)this.getBottom();
    }

    @Override
    protected int getScrollerX() {
        return getRight();
    }

    @Override
    protected int getContentHeight() {
        return getInnerHeight() + getTotalPadding();
    }

    protected void extractBackground(final GuiGraphicsExtractor graphics) {
        this.extractSprite(graphics, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    protected void extractSprite(final GuiGraphicsExtractor graphics, final int x, final int y, final int width, final int height) {
        // WidgetSprites picks the enabled or disabled sprite and its focused variant from the two
        // identifiers built at class load.
        final Identifier identifier = sprites.get(this.isActive(), this.isFocused());
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, identifier, x, y, width, height);
    }

    @Override
    public void playDownSound(final SoundManager soundManager) {
    }

    protected boolean isOverHandle(final int mouseX, final int mouseY) {
        return mouseY - this.getScrollAmount() >= this.getY() && mouseX - this.getScrollAmount() <= this.getY() + this.height;
    }

    /**
     * Height of the contents alone; padding is added in getContentHeight.
     */
    protected abstract int getInnerHeight();

    protected abstract void extractContents(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick);

    protected int getContentX() {
        return getX() + getPadding();
    }

    protected int getContentY() {
        return getY() + getPadding();
    }
    private static String[] strings;
    // Decodes an XOR-encoded string constant
    private static String decryptString(char[] chars, long key, final int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= (char) (state ^ (int) key ^ ~index);
            state = Integer.rotateLeft(state, 3) ^ (index * 1850440538);
            key ^= (long) index;
        }
        return new String(chars);
    }

    static {
        initStrings();
        // The table must be filled first, because the sprite identifiers read its two entries.
        sprites = new WidgetSprites(Identifier.withDefaultNamespace(strings[0]), Identifier.withDefaultNamespace(strings[1]));
    }

    private static void initStringsChunk0() {
        strings[0] = decryptString("".toCharArray(), 0x3bc836ea9732f2f4L ^ 0x7291e151bf062ccbL, 248115823);
        strings[1] = decryptString("".toCharArray(), 0xa989ea780bbce157L ^ 0xd1ce9ad20e5335ecL, -216806077);
    }

    private static void initStrings() {
        strings = new String[0x2];
        initStringsChunk0();
    }
}
