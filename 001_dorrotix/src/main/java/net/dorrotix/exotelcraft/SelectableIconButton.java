/*
 * A tab-style button tied to one NarratableWidgetHost entry and a TabManager, drawing a
 * nine-sliced background, a small icon and a label that scrolls when it is too wide for the
 * button. Selection is never stored here; each draw asks the TabManager whether its selected tab
 * is this entry, and that answer picks the background band, moves the icon and text down 2 px and
 * adds an underline. A static table of strings is filled when the class loads, before the
 * background sprite identifier is built from it, and also supplies the narration key.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

public class SelectableIconButton extends ScrollingTextWidget {

    /**
     * Assigned in the static block only after initStringTable has run, because it is built from
     * entries 1 and 2 of the table.
     */
    private static final Identifier backgroundSprite;
    private static final int DEFAULT_WIDTH = 130;
    private static final int DEFAULT_HEIGHT = 24;
    private static final int TEXT_MARGIN = 2;
    private static final int NO_OFFSET = 0;
    private static final int ICON_MARGIN = 2;
    private static final int ICON_STEP = 1;
    private static final int ICON_PADDING = 2;
    private static final int TEXT_PADDING = 10;
    private static final int ICON_GAP = 10;
    private static final int STATE_STRIDE = 4;

    private final TabManager selectionHolder;
    private final NarratableWidgetHost entry;
    protected final Identifier icon;
    protected final int iconWidth;
    protected final int iconHeight;

    /**
     * The widget starts at 0,0 with the entry's title as its message; the icon is read from the
     * entry once, here, and is not refreshed later.
     */
    public SelectableIconButton(TabManager selectionHolder, NarratableWidgetHost entry, int displayWidth, int displayHeight, int iconWidth, int iconHeight) {
        super(0, 0, displayWidth, displayHeight, entry.getTitle());
        super.textScale = 0.75F;
        this.selectionHolder = selectionHolder;
        this.entry = entry;
        this.icon = entry.getTexture();
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    /**
     * The empty body means pressing this button plays no sound.
     */
    @Override
    public void playDownSound(SoundManager handler) {
    }

    /**
     * The background uses 2 px borders over a 130x24 source region, and its vertical offset comes
     * from getTextureOffset. The icon is drawn before the text, which is drawn before the
     * underline.
     */
    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        ((GuiGraphicsExtension) (graphics)).blitNineSliced(
                backgroundSprite, getX(), getY(), this.width, this.height, 2, 2, 2, 0, 130, 24, 0, this.getTextureOffset()
        );
        Font textRenderer = Minecraft.getInstance().font;
        // -1 sets every bit, which in ARGB is opaque white; inactive buttons use the other, dimmer
        // colour.
        int i = this.active ? -1 : -6250336;
        renderIcon(graphics, textRenderer);
        this.renderScrollingMessage(graphics, textRenderer, i);
        if (this.isSelected()) {
            this.renderUnderline(graphics, textRenderer, i);
        }
        if (this.isHovered()) {
            graphics.requestCursor(isActive() ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
        }
    }

    public void renderScrollingMessage(GuiGraphicsExtractor graphics, Font textRenderer, int i) {
        int textWidth = textRenderer.width(getMessage());
        if (textWidth <= 0) return;
        // The 14 is a 10 px icon plus a 4 px gap, centred together with the text. For example,
        // width 130 and text 60 give l = x+28, text at x+42 and 84 px of room. Text 200 px wide
        // clamps l to x, leaving 112 px and an overflow of 88.
        int l = this.getX() + Math.max(0, (this.width - (textWidth + 14)) / 2);
        int animationOffset = this.isSelected() ? 2 : NO_OFFSET;
        int textStartX = l + 10 + 4;
        float textY = this.getY() + (this.height - 8.0F) / 2.0F + animationOffset;
        int m = this.getX() + this.width - 4;
        int availableWidth = m - textStartX;
        if (textWidth > availableWidth) {
            // Text too wide: scroll it back and forth inside a scissor region
            int overflow = textWidth - availableWidth;
            double time = (double) Util.getMillis() / 1000.0D;
            // One full back-and-forth cycle takes speed seconds, so an overflow of 88 gives 44 s,
            // and short overflows never run faster than 3 s.
            double speed = Math.max(overflow * 0.5D, 3.0D);
            // The nested sin of cos keeps the value between 0 and 1, so the text eases and lingers
            // at each end instead of moving at a constant rate.
            double scrollPosition = Math.sin(1.5707963267948966D * Math.cos(2 * Math.PI * time / speed)) / 2.0D + 0.5D;
            double lerpedPosition = Mth.lerp(scrollPosition, 0.0D, overflow);
            // Clips the shifted text to the space between the text start and 4 px inside the right
            // edge; the clip is removed right after so later drawing is not cut.
            graphics.enableScissor(textStartX, this.getY(), this.getX() + this.width - 4, this.getY() + this.height);
            ((GuiGraphicsExtension) (graphics)).drawScaledString(textRenderer, this.getMessage(), (float) textStartX - (float) lerpedPosition, textY, i, 1.0F, false);
            graphics.disableScissor();
        } else {
            ((GuiGraphicsExtension) (graphics)).drawScaledString(textRenderer, this.getMessage(), textStartX, textY, i, 1.0F, false);
        }
    }

    /**
     * Repeats the label layout so the line starts under the text. It sits 2 px above the bottom,
     * is 1 px tall and is cut to the visible width, so it does not follow the scrolling.
     */
    private void renderUnderline(GuiGraphicsExtractor graphics, Font textRenderer, int i) {
        int textWidth = textRenderer.width(getMessage());
        if (textWidth <= 0) return;
        int l = this.getX() + Math.max(0, (this.width - (textWidth + 14)) / 2);
        int startX = l + 10 + 4;
        int baseY = this.getY() + this.getHeight() - 2;
        int width = textWidth;
        int availableWidth = this.getX() + this.width - 4 - startX;
        if (width > availableWidth) {
            width = availableWidth;
        }
        graphics.fill(startX, baseY, startX + width, baseY + 1, i);
    }

    /**
     * Four stacked 24 px bands: 0 for idle, 24 for hovered or focused, 48 for selected, 72 for
     * selected and hovered.
     */
    protected int getTextureOffset() {
        int i = 0;
        if (this.isSelected() && this.isHoveredOrFocused()) {
            i = 3;
        } else if (this.isSelected()) {
            i = 2;
        } else if (this.isHoveredOrFocused()) {
            i = ICON_STEP;
        }
        return i * 24;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput builder) {
        builder.add(NarratedElementType.TITLE, Component.translatable(strings[0], this.entry.getTitle()));
    }

    public NarratableWidgetHost getEntry() {
        return this.entry;
    }

    public boolean isSelected() {
        // Compares by reference, so an equal but different entry object does not count as
        // selected.
        return this.selectionHolder.getSelectedTab() == this.entry;
    }

    public void renderIcon(GuiGraphicsExtractor graphics, Font textRenderer) {
        int textWidth = textRenderer.width(getMessage());
        // The 4 px gap is added only when there is text, so an icon with no label is centred by
        // itself.
        int l = this.getX() + Math.max(0, (this.width - (10 + (textWidth > 0 ? 4 : 0) + textWidth)) / 2);
        int yOffset = this.isSelected() ? 2 : 0;
        int y = this.getY() + (this.height - 10) / 2 + yOffset;
        this.renderSmallImage(graphics, icon, l, y, 0, 0, 10, 8, this.iconWidth, this.iconHeight);
    }
    private static String[] strings;
    static {
        initStringTable();
        backgroundSprite = Identifier.fromNamespaceAndPath(strings[1],strings[2]);
    }
    // Decodes an obfuscated string constant
    private static String decryptString(char[] chars, long key, int seed) {
        // Each char is XORed with a mix of the running state, the key and the inverted index. The
        // state and key then change every step, so the output depends on position, and the passed
        // array is changed in place.
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char) (state ^ (int) key ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(chars);
    }
    private static void fillStringTable() {
        strings[0] = decryptString("".toCharArray(), 0x1813B809700F2459L ^ 0xEA67792A8CA3CC69L, -1906701668);
        strings[1] = decryptString("".toCharArray(), 0x3AF1A6DD59743489L ^ 0x3947C3A759BF21A3L, 1852323294);
        strings[2] = decryptString("". toCharArray(), 0x3BE212B252134CE8L ^ 0x90D1D74610D68431L, 1327240361);
    }
    private static void initStringTable() {
        strings = new String[3];
        fillStringTable();
    }
}
