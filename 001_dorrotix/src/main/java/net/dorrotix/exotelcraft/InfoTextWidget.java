/*
 * Draws a panel of stacked text, caption and spacer entries over a background sprite, and becomes
 * clickable when given a callback. Entries are appended through chaining add methods, and each
 * entry reports its own height through measureHeight for a given content width. updateHeight sums
 * those heights into the widget height, and renderContents sums them again to centre the stack
 * vertically before drawing each entry in order. Without a callback the widget ignores clicks and
 * keys, and it takes focus only when focusable is set.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InfoTextWidget extends AbstractActionWidget {
    /**
     * Read when each instance is built, after the class's static block has filled stringTable, so
     * both slots are set by then.
     */
    public Identifier backgroundSprite = Identifier.fromNamespaceAndPath(stringTable[0], stringTable[1]);
    /**
     * Drawn top to bottom in list order; the add methods append here.
     */
    public final List<LayoutEntry> entries = new ArrayList<LayoutEntry>();
    private final Consumer<InfoTextWidget> callback;
    public boolean showFocusOutline = true;
    public boolean focusable = false;
    /**
     * Run only when updateHeight actually changes the height, not on every recomputation.
     */
    public Runnable onHeightChanged = null;
    /**
     * MARGIN is the left inset, the default right padding and the extra height added per text
     * entry; EDGE_MARGIN is added once above and once below the content.
     */
    private static final int MARGIN = 8, EDGE_MARGIN = 6;
    public int rightPadding = MARGIN;

    public InfoTextWidget() {
        this(null);
    }

    public InfoTextWidget(@Nullable Consumer<InfoTextWidget> callback) {
        this(0, 0, 0, 0, callback);
    }

    public InfoTextWidget(int width, int height, @Nullable Consumer<InfoTextWidget> callback) {
        this(0, 0, width, height, callback);
    }

    public InfoTextWidget(int x, int y, int width, int height, @Nullable Consumer<InfoTextWidget> callback) {
        super(x, y, width, height, Component.empty());
        this.callback = callback;
    }

    public void setRightPadding(int padding) {
        this.rightPadding = padding;
    }

    @Override
    public void setWidth(int width) {
        // Width drives line wrapping, so the height is recomputed with the client font each time
        // the width is set.
        super.setWidth(width);
        updateHeight(Minecraft.getInstance().font);
    }

    /**
     * Entries added later do not resize the widget by themselves; call this or setWidth again
     * after adding them. Example: width 100, rightPadding 8 gives contentWidth 84, and entries
     * summing to 20.5 give ceil(32.5) = 33, which beats the 30 minimum.
     */
    public void updateHeight(Font font) {
        int contentWidth = this.getWidth() - MARGIN - rightPadding;
        // With no room for text the height is left as it was.
        if (contentWidth <= 0) return;

        float totalHeight = 0;
        for (var entry : entries) totalHeight += entry.measureHeight(font, contentWidth);

        int newHeight = Math.max(30, (int) Math.ceil(totalHeight + EDGE_MARGIN + EDGE_MARGIN));
        if (this.height != newHeight) {
            this.height = newHeight;
            if (onHeightChanged != null) onHeightChanged.run();
        } else {
            this.height = newHeight;
        }
    }

    @Override
    public void onActivate(InputWithModifiers input) {
        // A widget built without a callback does nothing when activated.
        if (this.callback != null) this.callback.accept(this);
    }

    public InfoTextWidget addText(String text) {
        return addComponentEntry(Component.literal(text), false);
    }

    public InfoTextWidget addText(String text, boolean highlight) {
        return addComponentEntry(Component.literal(text), highlight);
    }

    public InfoTextWidget addComponent(Component text) {
        return addComponentEntry(text, false);
    }

    /**
     * Returns this so calls can be chained.
     */
    public InfoTextWidget addComponentEntry(Component text, boolean highlight) {
        this.entries.add(new TextEntry(text, highlight));
        return this;
    }

    public InfoTextWidget addCaption(String text) {
        return addCaptionComponent(Component.literal(text));
    }

    public InfoTextWidget addCaptionComponent(Component text) {
        this.entries.add(new SmallTextEntry(text));
        return this;
    }

    public InfoTextWidget addSpacer(int size) {
        this.entries.add(new SpacerEntry(size));
        return this;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.renderContents(graphics, mouseX, mouseY, partialTick);
        // The cursor is changed only for clickable widgets.
        if (this.callback != null) this.handleCursor(graphics);
    }

    @Override
    public void renderContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        final Font f = Minecraft.getInstance().font;

        boolean highlight = this.callback != null && this.active;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, backgroundSprite, getX(), getY(), getWidth(), getHeight());
        // The outline is hidden while the widget is held down.
        if (!this.pressed && highlight && showFocusOutline) renderFocusOutline(graphics);

        int screenX = getX() + MARGIN;
        int contentWidth = Math.max(0, getWidth() - MARGIN - rightPadding);
        float totalTextHeight = 0;
        for (LayoutEntry entry : entries) totalTextHeight += entry.measureHeight(f, contentWidth);
        // Centres the stack vertically: height 40 with 20 of content starts 10 down. Taller
        // content gives a negative start and is clipped by the scissor.
        float startLocation = (getHeight() - totalTextHeight) / 2;
        float currentY = this.getY() + startLocation;
        // Inset by one pixel so entries never paint over the sprite's outer edge.
        graphics.enableScissor(this.getX() + 1, this.getY() + 1, this.getRight() - 1, this.getBottom() - 1);
        for (LayoutEntry entry : entries) {
            entry.renderEntry(graphics, f, screenX, currentY, contentWidth);
            // Advances by the same measure used for centring, so the layout matches the total
            // computed above.
            currentY += entry.measureHeight(f, contentWidth);
        }
        graphics.disableScissor();
    }

    /**
     * The same measureHeight result sizes the widget, centres the stack and steps between entries,
     * so it should match how far renderEntry draws.
     */
    public interface LayoutEntry {
        void renderEntry(GuiGraphicsExtractor graphics, Font f, int x, float y, int maxWidth);
        float measureHeight(Font f, int maxWidth);
    }

    static final class TextEntry implements LayoutEntry {
        private final Component text;
        private final boolean highlighted;
        /**
         * Text is drawn at three quarters size, so lines wrap at maxWidth / scale: 84 becomes 112.
         */
        private final float scale = 0.75f;
        private final int lineOffset = 0;

        public TextEntry(Component text, boolean highlight) {
            this.text = text;
            this.highlighted = highlight;
        }

        @Override
        public final void renderEntry(GuiGraphicsExtractor graphics, Font f, int x, float y, int maxWidth) {
            // -1 is opaque white; highlighted text uses the same packed colour as captions.
            int color = highlighted ? -3092012 : 0 - 1;
            int wrapWidth = (int) (maxWidth / scale);
            // A width of zero or less draws nothing, which matches the zero height from
            // measureHeight.
            if (wrapWidth <= 0) return;
            List<FormattedCharSequence> lines = f.split(text, wrapWidth);
            float currentY = y;
            float lineHeight = f.lineHeight + lineOffset;
            for (FormattedCharSequence line : lines) {
                ((GuiGraphicsExtension) graphics).drawScaledString(f, line, x, currentY, color, scale, false);
                currentY += lineHeight * scale;
            }
        }

        @Override
        public final float measureHeight(Font f, int maxWidth) {
            int wrapWidth = (int) (maxWidth / scale);
            if (wrapWidth <= 0) return 0;

            int lines = f.split(text, wrapWidth).size();
            if (lines == 0) return 0;

            // Counts every line but the last at full line height and adds MARGIN in place of the
            // last. With lineHeight 9 and 2 lines this gives (9 + 8) * 0.75 = 12.75.
            return (f.lineHeight * (lines - 1) + lineOffset * (lines - 1) + MARGIN) * scale;
        }
    }

    /**
     * Caption entry drawn smaller, always in one colour, with 3 units of extra line spacing.
     */
    static final class SmallTextEntry implements LayoutEntry {
        private final Component text;
        private final float scale = 0.67f;
        private final int lineOffset = 3;

        public SmallTextEntry(Component text) {
            this.text = text;
        }

        @Override
        public final void renderEntry(GuiGraphicsExtractor graphics, Font f, int x, float y, int maxWidth) {
            int wrapWidth = (int) (maxWidth / scale);
            if (wrapWidth <= 0) return;

            List<FormattedCharSequence> lines = f.split(text, wrapWidth);
            float currentY = y;
            float lineHeight = f.lineHeight + lineOffset;
            for (FormattedCharSequence line : lines) {
                ((GuiGraphicsExtension) graphics).drawScaledString(f, line, x, currentY, -3092012, scale, false);
                currentY += lineHeight * scale;
            }
        }

        @Override
        public final float measureHeight(Font f, int maxWidth) {
            int wrapWidth = (int) (maxWidth / scale);
            if (wrapWidth <= 0) return 0;

            int lines = f.split(text, wrapWidth).size();
            if (lines == 0) return 0;

            // With lineHeight 9 and 2 lines: (9 + 3 + 8) * 0.67 = 13.4.
            return (f.lineHeight * (lines - 1) + lineOffset * (lines - 1) + MARGIN) * scale;
        }
    }

    /**
     * Draws nothing and only reserves vertical space.
     */
    static final class SpacerEntry implements LayoutEntry {
        private final int spacing;

        public SpacerEntry(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void renderEntry(GuiGraphicsExtractor graphics, Font f, int x, float y, int maxWidth) {
        }

        @Override
        public final float measureHeight(Font f, int maxWidth) {
            // Each unit of spacing is 3 tall, and 0 is treated like 1, so both give 3. A negative
            // size gives a negative height.
            return spacing == 0 ? 3.0f : spacing * 3.0f;
        }
    }

    @Override
    public ComponentPath nextFocusPath(FocusNavigationEvent event) {
        // Only clickable widgets, or those with focusable set, join keyboard focus navigation.
        if (callback == null && !focusable) return null;
        return super.nextFocusPath(event);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        // Returning false lets the click pass on to other widgets.
        if (callback == null) return false;
        return super.mouseClicked(event, isDoubleClick);
    }

    @Override
    public void onClick(@NotNull MouseButtonEvent event, boolean isDoubleClick) {
        if (callback != null) super.onClick(event, isDoubleClick);
    }

    @Override
    public void onRelease(@NotNull MouseButtonEvent event) {
        if (callback != null) super.onRelease(event);
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent event) {
        // Keys are not consumed when there is no callback.
        if (callback != null) return super.keyPressed(event);
        return false;
    }
    /**
     * This null initializer runs before the static block below, so the values filled there are the
     * ones kept.
     */
    private static String[] stringTable = null;

    /**
     * Rewrites the given array in place, XORing each char with the key, the rolling value v and
     * the inverted index, then updating v and key before the next char.
     */
    private static String decryptString(char[] chars, long key, int initV) {
        int v = initV;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char) (((int)key) ^ v ^ (~i));
            v = (Integer.rotateLeft(v, 3)) ^ (i * 1850440538);
            key ^= (long) i;
        }
        String _result = new String(chars);
        return _result;
    }
    
    private static void fillStringTable() {
        stringTable[0] = decryptString("".toCharArray(), 0xe2e845b8562e4ad9L^0x8ceb6c34abf8eaeeL,804829606);
        stringTable[1] = decryptString("".toCharArray(), 0x6d050d8d47f3d6f7L^0x86d95b7ec2dec815L,704572042);
    }
    static {
        // Fills the table during class initialization, before any instance reads it.
        initStringTable();
    }
    
    private static void initStringTable() {
        // Both slots must exist before fillStringTable writes indices 0 and 1.
        stringTable = new String[2];
        
        fillStringTable();
    }
}
