/*
 * Draws an action button as a white-tinted nine-sliced sprite whose texture offset is chosen by
 * its active, pressed and hovered state. It then lays text and an optional icon over the sprite
 * and outlines the button while it is not pressed. A press while hovered shifts the content down
 * by 2 px.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Base button class with a nine-sliced background and an optional icon.
 */
public abstract class ReportButtonBase extends AbstractActionWidget {
    /**
     * An instance field that reads the static table; static initialization completes before any
     * constructor runs, so the table is already filled.
     */
    public Identifier sprite = Identifier.fromNamespaceAndPath(decodedStrings[0], decodedStrings[0x3183f9ae & 0xce7c0650 | 0x3183f9af & 0xce7c0651]);
    protected static final int ROW_HEIGHT = 46;
    protected static final int DEFAULT_WIDTH = 200;
    protected static final int ICON_SIZE = 20;
    protected static final int PADDING = 20;
    protected static final int BORDER = 4;
    protected static final int FOCUS_WIDTH = 2;

    private static final int TEXT_PADDING = 12;
    private static final int ICON_GAP = 4;

    /**
     * Added to the press shift before content is drawn, so with no press the content offset is -1.
     */
    public int yOffset = -1;
    public @Nullable Identifier icon;
    public int iconWidth;
    public int iconHeight;

    public ReportButtonBase(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setIcon(Identifier icon, int iconWidth, int iconHeight) {
        this.icon = icon;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    @Override
    public void renderContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        // Counts as held down only when the widget does not activate on click, the pointer is over
        // it and it is pressed; the content then moves 2 px down, otherwise 0.
        boolean hovered = !super.activateOnClick && isHovered && super.pressed;
        int hoverOffset = hovered ? ((int)(0xf61ed049a5380e03L ^ 0xffffffffa5380e01L)) : ((int)(0xd5ec9bdea5f1ed8bL ^ 0xffffffffa5f1ed8bL));
        int backgroundOffset = hoverOffset + yOffset;
        GuiGraphicsExtension extension = (GuiGraphicsExtension) graphics;
        Font font = Minecraft.getInstance().font;
        
        // All three color channels are 1.0, so the sprite keeps its own colors and only alpha
        // varies.
        extension.setColor(Float.intBitsToFloat(0xb4e52d5 ^ 0x34ce52d5), Float.intBitsToFloat(0x5e9aba5 ^ 0x3a69aba5), Float.intBitsToFloat(0x67abf197 ^ 0x582bf197), alpha);
        
        // The state-dependent texture offset goes last here; the content call after it receives
        // backgroundOffset plus trailing values 12 and 4, equal to TEXT_PADDING and ICON_GAP.
        extension.blitNineSliced(sprite, 
            getX(), getY(), getWidth(), getHeight(), 
            (int)(0x4f10460c1c0a1c8dL ^ 0x1c0a1c99L), 
            0x7d1d647c & 0x82e29b87 | 0x7d1d6478 & 0x82e29b83,
            200,
            0x83ea9ba9 & 0x7c156442 | 0x83ea9bbd & 0x7c156456, 
            0x1f409f9a & 0xe0bf6065 | 0x1f409f9a & 0xe0bf6065, 
            getTextureOffset());

        ((ScrollingTextWidget)this).renderUnifiedContent(graphics, font, getX(), getY(), getWidth(), getHeight(), backgroundOffset, icon, iconWidth, iconHeight, 0x9cf9b162 & 0x63064e91 | 0x9cf9b16e & 0x63064e9d, 0x887894ab & 0x77876b50 | 0x887894af & 0x77876b54);

        // hoverOffset is always 0 when not pressed, so the outline covers the full bounds.
        if (!super.pressed) {
            ((ScrollingTextWidget)this).renderFocusOutline(graphics, getX(), getY() + hoverOffset, getWidth(), getHeight() - hoverOffset);
        }
    }

    /**
     * Offsets step by 20: 46 when inactive, 66 idle, 86 hovered, 106 pressed and hovered; pressed
     * without hover uses the idle 66.
     */
    private int getTextureOffset() {
        if (!active) {
            return (int)(0xbf62dc30c75bfb71L ^ 0xffffffffc75bfb5fL);
        }
        if (super.pressed) {
            return isHovered ? 106 : 66;
        }
        return isHovered ? 0xb434dc5c & 0x4bcb23f5 | 0xb434dc0a & 0x4bcb23a3 : 0xd4498366 & 0x2bb67cdb | 0xd4498324 & 0x2bb67c99;
    }
    
    
    /**
     * Same in-place per-character mask transform as DeathReportScreen uses.
     */
    private static String decryptString(char[] chars, long key, int key2) {
        int l = key2;
        for(int ci = 0; ci < chars.length; ci++) {
            chars[ci] ^= l ^ (int)key ^ ~ci;
            l = Integer.rotateLeft(l, 3) ^ ci * 1850440538;
            key ^= ci;
        }
        return new String(chars);
    }
    private static String[] decodedStrings;
    private static void fillStrings() {
        decodedStrings[0] = decryptString("".toCharArray(), 0x2946910e95525b5fL ^ 0x389cfa4a3aab3413L, 1719571747);
        decodedStrings[1] = decryptString("".toCharArray(), 0x94830cc773fb6cd3L ^ 0xd89d2015f1cc4d16L, 542467856);
    }
    
    private static void initStrings() {
        // Two slots, both filled before any instance initializer reads them.
        decodedStrings = new String[2];
        fillStrings();
    }
    static {
        initStrings();
    }
}
