/*
 * Tab button tied to a TabManager and one entry, drawing a state-dependent background, the entry's
 * icon centred beside its title, and an underline while selected. The title scrolls back and forth
 * when it is wider than the space right of the icon. Selection is read live from the TabManager,
 * so the lowered icon and text, the underline and the background row all follow the manager's
 * current tab.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

public class ScrollingTitleWidget extends ScrollingTextWidget {
    private static final int UNUSED_FLAG = 1;

    protected final int textureHeight;
    protected final int textureWidth;
    private static final Identifier ICON_TEXTURE;
    private static final int PADDING = 10;
    private final TabManager selectionHandler;

    /**
     * Empty override keeps the button silent when clicked.
     */
    @Override
    public void playDownSound(SoundManager handler) {
    }

    private static final int SPACING = 2;

    private static final int BORDER_WIDTH = 2;

    private static final int ZERO_OFFSET = 0;

    private static final int HIGHLIGHT_WIDTH = 2;

    private static final int HIGHLIGHT_HEIGHT = 4;

    private static final int TEXT_MARGIN = 10;

    private static final int MAX_TEXT_WIDTH = 130;

    private static final int ROW_HEIGHT = 24;
    private static String[] encodedStrings;
    protected final Identifier texture;
    private final NarratableWidgetHost entry;

    static {
        encodedStrings = new String[3];
        // initStrings must fill the array before ICON_TEXTURE reads entries 1 and 2, so this order
        // is required.
        initStrings();
        ICON_TEXTURE = Identifier.fromNamespaceAndPath(encodedStrings[2], encodedStrings[1]);
    }

    // Decodes an obfuscated string in place using a rolling key.
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = 0xE10C78F4 ^ seed;

        for (int index = 0; index < chars.length; ++index) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            seed = (seed >>> -shift) | (seed << shift);
            key ^= shift;
        }
        return new String(chars);
    }

    /**
     * Centres the group of a 10-px icon, a 4-px gap (only if there is text) and the title, and
     * shifts it down 2 px when selected.
     */
    public void renderLeftIcon(GuiGraphics pGuiGraphics, Font font) {
        int i = font.width(this.getMessage());
        int j = 10 + (i > 0 ? 4 : 0) + i;
        // E.g. width 100 and text 40: group 54, icon at x+23; a group wider than the widget is
        // pinned to the left edge.
        int k = this.getX() + Math.max(0, (this.width - j) / 2);
        int i1 = this.isSelected() ? 2 : 0;
        int j1 = this.getY() + (this.height - 10) / 2 + i1;
        pGuiGraphics.blit(RenderPipelines.GUI_TEXTURED, this.texture, k, j1, 0, 0, 10, 10, this.textureWidth, this.textureHeight);
    }

    private static void initStrings() {
        encodedStrings[0] = decodeString("".toCharArray(), 0x13BA2L, 0xC5B9729A);
        encodedStrings[1] = decodeString("".toCharArray(), 0x6C7AL, 0x23EAB7ED);
        encodedStrings[2] = decodeString("".toCharArray(), 0xC92AL, 0x19F63239);
    }

    /**
     * Reference comparison, so only this exact entry object counts as selected.
     */
    public boolean isSelected() {
        return selectionHandler.getSelectedTab() == entry;
    }

    public NarratableWidgetHost getEntry() {
        return this.entry;
    }

    protected void updateWidgetNarration(NarrationElementOutput pNarrationElementOutput) {
        pNarrationElementOutput.add(NarratedElementType.TITLE, Component.translatable(encodedStrings[0], this.entry.getTitle()));
    }

    /**
     * Starts at 0,0 with text scaled to 0.75; the icon texture is fetched once from the entry
     * here.
     */
    public ScrollingTitleWidget(TabManager selectionHandler, NarratableWidgetHost entry, int width, int height, int textureWidth, int textureHeight) {
        super(0, 0, width, height, entry.getTitle());
        this.textScale = 0.75f;
        this.selectionHandler = selectionHandler;
        this.entry = entry;
        this.texture = entry.getTexture();
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public void renderScrollingTitle(GuiGraphics graphics, Font font, int color) {
        int fontWidth = font.width(this.getMessage());
        if (fontWidth <= 0)
            return;
        // Same layout as renderLeftIcon, so textX lands right after the icon and gap; k1 is the
        // room left before a 4-px right margin.
        int j = 14 + fontWidth;
        int k = this.getX() + Math.max(0, (this.width - j) / 2);
        int l = this.isSelected() ? 2 : 0;
        int textX = k + 10 + 4;
        float f = this.getY() + (this.height - 8.0F) / 2.0F + l;
        int i1 = this.getX() + this.width;
        int k1 = i1 - 4 - textX;
        if (fontWidth > k1) {
            int j2 = fontWidth - k1;
            double d1 = Util.getMillis() / 1000.0;
            // Overflow j2 sets the scroll period in seconds, at least 3; 20 px of overflow gives
            // 10 s.
            double d3 = Math.max(j2 * 0.5, 3.0);
            // sin(π/2·cos) swings between 0 and 1 and lingers at both ends, so the offset pauses
            // at each edge of the text.
            double d4 = Math.sin(Math.PI / 2.0 * Math.cos(Math.PI * 2.0 * d1 / d3)) / 2.0 + 0.5;
            double d6 = Mth.lerp(d4, 0.0, j2);
            // Clip to the text area so the shifted title does not spill over the icon or past the
            // right margin.
            graphics.enableScissor(textX, this.getY(), this.getX() + this.width - 4, this.getY() + this.height);
            ((ExoGraphicsRenderer) graphics).drawComponentFloat(font, this.getMessage(), (float) textX - (float) d6, f, color, 1.0F, false);
            graphics.disableScissor();
        } else {
            ((ExoGraphicsRenderer) graphics).drawComponentFloat(font, this.getMessage(), textX, f, color, 1.0F, false);
        }
    }

    public void renderWidget(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        ((ExoGraphicsRenderer) pGuiGraphics).blitTextureExtended(ICON_TEXTURE, this.getX(), this.getY(), this.width, this.height, 2, 2, 2, 0, 130, 24, 0,
                this.getTextureYOffset());
        Font font = Minecraft.getInstance().font;
        // -1 is opaque white for active buttons; inactive ones draw in grey.
        int j = this.active ? -1 : 0xFFA0A0A0;
        this.renderLeftIcon(pGuiGraphics, font);
        this.renderScrollingTitle(pGuiGraphics, font, j);
        if (this.isSelected()) {
            this.renderTextBackground(pGuiGraphics, font, j);
        }
        if (this.isHovered())
            pGuiGraphics.requestCursor(this.isActive() ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
    }

    /**
     * Chooses a 24-px background row: 0 normal, 1 hovered or focused, 2 selected, 3 both; e.g.
     * selected and hovered gives 72.
     */
    protected int getTextureYOffset() {
        int i = 0;
        if (this.isSelected() && this.isHoveredOrFocused())
            i = 3;
        else if (this.isSelected())
            i = 2;
        else if (this.isHoveredOrFocused())
            i = 1;

        return i * 24;
    }

    /**
     * Draws a 1-px underline 2 px above the bottom, starting at the same textX as the title.
     */
    private void renderTextBackground(GuiGraphics pGuiGraphics, Font pFont, int pColor) {
        int j = pFont.width(this.getMessage());
        if (j <= 0)
            return;
        int k = 14 + j;
        int l = this.getX() + Math.max(0, (this.width - k) / 2);
        int i1 = l + 10 + 4;
        int j1 = this.getY() + this.getHeight() - 2;
        int k1 = this.getX() + this.width - 4 - i1;
        // Capped to the visible width, so a 200-px title with 80 px of room gets an 80-px line.
        int l1 = Math.min(j, k1);
        pGuiGraphics.fill(i1, j1, i1 + l1, j1 + 1, pColor);
    }

}
