/*
 * An abstract button that draws a nine-sliced background from TEXTURE and then a scrolling label.
 * The background row is chosen by state: disabled, normal, or hovered or focused. Subclasses
 * supply onPress, which runs from a mouse click and from a selection key while the button is
 * active. The constructor sets a small text style: colour 0, scale 0.75 and no shadow. TEXTURE is
 * set once in the static initializer from the string table that initStrings fills beforehand.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

@Deprecated
public abstract class NinePatchButton extends ScrollingTextWidget {
    public static final Identifier TEXTURE;
    protected static final int TEXTURE_HEIGHT = 46;
    protected static final int TEXTURE_WIDTH = 200;
    protected static final int ICON_SIZE = 20;
    protected static final int DEFAULT_HEIGHT = 20;
    protected static final int PADDING = 4;
    protected static final int BORDER = 2;

    public NinePatchButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);

        // Starts at 0 so that renderLabel only has to add the alpha byte on top.
        textColor = 0;
        textScale = 0.75F;
        textShadow = false;
    }

    public abstract void onPress(InputWithModifiers input);

    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        GuiGraphicsExtension graphics1 = (GuiGraphicsExtension) graphics;
        Font font = Minecraft.getInstance().font;
        // Tinting with the widget alpha makes the background fade along with the label.
        graphics1.setColor(1.0F, 1.0F, 1.0F, alpha);
        // The last argument comes from getTextureOffset, so the drawn row follows the button's
        // current state.
        graphics1.blitNineSliced(
                TEXTURE,
                getX(),
                getY(),
                getWidth(),
                getHeight(),
                20,
                4,
                200,
                20,
                0,
                getTextureOffset()
        );
        renderLabel(graphics, font);
        if (isHovered()) {
            // Only while hovered: an active button asks for the pointing-hand cursor, an inactive
            // one for the not-allowed cursor.
            graphics.requestCursor(this.isActive() ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
        }
    }

    public void renderLabel(GuiGraphicsExtractor graphics, Font font) {
        // Put the widget alpha into the top byte of the text colour
        textColor |= Mth.ceil(alpha * 255.0F) << 24;
        // The 2 passed here is the same value as BORDER.
        renderScrollingString(graphics, font, 2);
    }

    // Texture row: 0 when disabled, 1 normally, 2 when hovered or focused
    private int getTextureOffset() {
        int i = 1;

        if (!active) {
            i = 0;
        } else if (isHoveredOrFocused()) {
            i = 2;
        }

        // Worked values: disabled gives 46, normal gives 46 + 20 = 66, and hovered or focused
        // gives 86. The literals 46 and 20 match TEXTURE_HEIGHT and DEFAULT_HEIGHT.
        return 46 + i * 20;
    }

    @Override
    public void onClick(@NotNull MouseButtonEvent event, boolean b) {
        // The mouse event is passed on as the InputWithModifiers that onPress expects.
        onPress(event);
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent event) {
        // Returning false while inactive leaves the key unconsumed, so other handlers can still
        // get it.
        if (!this.isActive()) return false;
        else if (event.isSelection()) {
            // On the keyboard path the click sound is played here before onPress runs.
            playDownSound(Minecraft.getInstance().getSoundManager());
            onPress(event);
            return true;
        } else return false;
    }

    // Decodes an obfuscated string literal
    private static String decodeString(final char[] b, long s, int k)
    {
        int seed = k;
        for (int i = 0; i < b.length; i++) {
            b[i] ^= (seed ^ (int) s ^ ~i);
            seed = Integer.rotateLeft(seed, 3) ^ (1850440538 * i);
            s ^= i;
        }
        return new String(b);
    }

    private static String[] strings;

    static
    {
        // Must run first, because TEXTURE is built from entries of strings.
        initStrings();
        TEXTURE = Identifier.fromNamespaceAndPath(strings[(int) (0xee102298dc0584bbL ^ 0xffffffffdc0584bbL)],
                                                  strings[(int) (0x35bf9a149c1911f6L ^ 0xffffffff9c1911f7L)]);
    }

    private static void fillStrings()
    {
        strings[0] = decodeString("".toCharArray(),
                                  0xd70d4b208a92617eL ^ 0xecae5becd78a306fL, -1979614981);
        strings[1] = decodeString(""
                .toCharArray(), 0xa31d08f9b518bddeL ^ 0x359dca605fb49bfdL, -1930224117);
    }

    private static void initStrings()
    {
        // Sized for exactly the two entries that fillStrings writes.
        strings = new String[2];
        fillStrings();
    }

}
