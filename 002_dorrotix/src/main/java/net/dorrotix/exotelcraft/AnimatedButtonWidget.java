/*
 * An abstract button that draws a region of a shared texture and scrolling text, both faded by the
 * widget's alpha. The texture row depends on whether the button is inactive, idle, or hovered or
 * focused. Mouse clicks and selection keys both go to the abstract onPress. TEXTURE is built once,
 * in the static initializer, from the strings that initStrings fills.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

@Deprecated
public abstract class AnimatedButtonWidget extends ScrollingTextWidget {
    protected static final int DEFAULT_HEIGHT = 20;
    protected static final int MARGIN = 4;
    protected static final int DEFAULT_WIDTH = 200;
    protected static final int ICON_SIZE = 20;
    protected static final int BORDER_WIDTH = 2;
    protected static final int TEXT_OFFSET = 46;
    /**
     * Declared above the static block so the array exists when initStrings writes to it; index 1
     * supplies TEXTURE's namespace and index 0 its path.
     */
    private static String[] STRINGS = new String[2];
    static {
        initStrings();
        // TEXTURE is final and is assigned only here; Java allows this even though the declaration
        // comes later in the file.
        TEXTURE =  Identifier.fromNamespaceAndPath(STRINGS[1], STRINGS[0]);
    }
    public static final Identifier TEXTURE;

    public AnimatedButtonWidget(int i, int j, int k, int l, Component component) {
        super(i, j, k, l, component);
        this.textColor = 0;
        this.textScale = 0.75f;
        this.textShadow = false;
    }

    public void renderFade(GuiGraphics guiGraphics, Font font){
        // Puts the widget alpha into the top byte of the text colour
        int old = this.textColor;
        // The shift binds tighter than the OR, so only the alpha byte is moved; alpha 0.5 gives
        // ceil(127.5) = 128, adding 0x80000000. The result is stored back into textColor, so
        // earlier high bits stay set.
        this.textColor = old | Mth.ceil(this.alpha*255.0f) << 24;
        this.renderScrollingString(guiGraphics, font, 2);
    }

    private int getTextureYOffset() {
        int i = 1;
        if (!this.active) {
            i = 0;
        } else if (isHoveredOrFocused()) {
            i = 2;
        }
        // Inactive, idle and hovered give 46, 66 and 86: rows 20 apart starting at 46.
        return 46 + i * 20;
    }

    // Restores the string constants used by this class
    private static String decode(char[] chars, long seed, int key) {
        // The passed array is overwritten in place before the String is built from it.
        int mask = 0xAC715529 ^ key;
        for (int index = 0; index < chars.length; ++index) {
            int seedBits = (int) seed;
            int mixed = mask ^ seedBits ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            char current = chars[index];
            chars[index] = (char) (current ^ mask);
            int shift = index & 255;
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    public void renderWidget(GuiGraphics guiGraphics, int mx, int my, float pt){
        ExoGraphicsRenderer graphicsDuck = (ExoGraphicsRenderer) guiGraphics;
        Minecraft minecraft = Minecraft . getInstance( );
        Font font = minecraft.font;

        // The fill tint carries the widget alpha, so the texture fades along with the text.
        graphicsDuck.fillColor(1.0f, 1.0f, 1.0f, this.alpha);
        // Only the vertical texture offset changes with state.
        graphicsDuck.blitTextureFull(
            TEXTURE, this.getX(), this.getY(), this.getWidth(), this.getHeight(),
            20, 4,
            200, 20,
            0,
            this.getTextureYOffset());
        this.renderFade(guiGraphics, font);
        if (this.isHovered()) {
            guiGraphics.requestCursor(this.isActive() ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
        }
    }

    public abstract void onPress(InputWithModifiers input);

    @Override
    public void onClick(@NotNull MouseButtonEvent event, boolean doubleClick) {
        // The doubleClick flag is ignored, so every click triggers a press.
        onPress(event);
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent event) {
        // Returning false leaves the key unconsumed, so other handlers still see it.
        if (!this.isActive()) return false;
        if (event.isSelection()) {
            this.playDownSound(Minecraft . getInstance( ).getSoundManager( ));
            this.onPress(event);
            return true;
        }
        return false;
    }


    /**
     * This must run before TEXTURE is built in the static block.
     */
    private static void initStrings(){
        STRINGS[0] = decode("".toCharArray(), 0xA12L, 0xB217DC13);
        STRINGS[1] = decode("".toCharArray(), 0x6B45L, 0xBCE53160);
    }
}
