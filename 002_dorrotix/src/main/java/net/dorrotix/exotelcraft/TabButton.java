/*
 * A button for one tab in a tab strip. It draws a stretched background from a shared texture,
 * choosing the row by its selected and hover state, and a scaled scrolling label inset from the
 * edges. Selection is asked of the owning TabManager each time by comparing its selected tab with
 * this button's tab by identity, so the button keeps no selection state. Narration reads the tab's
 * title through a translatable key, and clicks make no sound.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class TabButton extends ScrollingTextWidget {
    private static String[] STRINGS;
    private static final Identifier TEXTURE;
    private static final int BUTTON_WIDTH = 130;
    private static final int BUTTON_HEIGHT = 24;
    protected final Identifier tabTexture;
    private final NarratableWidgetHost tab;
    private final TabManager parentScreen;

    static {
        // The table has to be filled before TEXTURE is built, because the texture's namespace and
        // path come from entries 1 and 2.
        STRINGS = new String[3];
        initStrings();
        TEXTURE = Identifier.fromNamespaceAndPath(STRINGS[1], STRINGS[2]);
    }

    /**
     * Left empty, so pressing the button plays no click sound.
     */
    @Override
    public void playDownSound(SoundManager soundHandler) {
    }

    public boolean isSelected() {
        return parentScreen.getSelectedTab() == tab;
    }

    public NarratableWidgetHost getTab() {
        return tab;
    }

    public void renderLabel(GuiGraphics guiGraphics, Font fontRenderer, int color) {
        // One pixel in from each side, so the label does not touch the border.
        int left = getX() + 1;
        int top = getY();
        int right = getX() + getWidth() - 1;
        int bottom = getY() + getHeight();
        renderScrollingString(guiGraphics, fontRenderer, getMessage(), left, top, right, bottom, color, 1.0F, false);
    }

    // Decodes an entry of the string table.
    private static String decode(char[] chars, long seed, int key) {
        int mask = 0xBFBFDED7 ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        STRINGS[0] = decode("".toCharArray(), 0x07FAL, 0x057C42CE);
        STRINGS[1] = decode("".toCharArray(), 0xAF16L, 0x9B453CAC);
        STRINGS[2] = decode("".toCharArray(), 0x17B84L, 0x6F77862A);
    }

    // Row of the texture: 0 normal, 1 hovered, 2 selected, 3 selected and hovered.
    protected int getTextureYOffset() {
        var i = 0;
        if (isSelected() && isHoveredOrFocused()) {
            i = 3;
        } else if (isSelected()) {
            i = 2;
        } else if (isHoveredOrFocused()) {
            i = 1;
        }

        // Each row is one button height, so selected and hovered gives 3 times 24, a 72 pixel
        // offset.
        return i * BUTTON_HEIGHT;
    }

    /**
     * Draws the background, then the label, which is white when active and grey when not. While
     * hovered, it asks for a pointing-hand cursor if active and a not-allowed cursor otherwise.
     */
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        ((ExoGraphicsRenderer)guiGraphics).blitTextureExtended(TEXTURE, getX(), getY(), width, height, 2, 2, 2, 0, BUTTON_WIDTH, BUTTON_HEIGHT, 0, getTextureYOffset());
        var font = Minecraft.getInstance().font;
        var color = active ? 0xFFFFFFFF : 0xFFA0A0A0;
        renderLabel(guiGraphics, font, color);
        if (this.isHovered()) {
            guiGraphics.requestCursor(this.isActive() ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
        }
    }

    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        narrationElementOutput.add(NarratedElementType.TITLE, Component.translatable(STRINGS[0], tab.getTitle()));
    }

    public TabButton(TabManager parentScreen, NarratableWidgetHost tab, int width, int height) {
        // The message is the tab's title, taken once here.
        super(0, 0, width, height, tab.getTitle());
        // Set after the superclass constructor, so the label is drawn at three quarters of normal
        // text size.
        this.textScale = 0.75f;
        this.parentScreen = parentScreen;
        this.tab = tab;
        tabTexture = tab.getTexture();
    }
}
