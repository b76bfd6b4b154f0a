/*
 * Supplies a base screen with a drawn header strip, an uppercase bold title centred at the top,
 * and a back button that returns to the parent screen. Rendering draws the backdrop, then every
 * registered renderable, then the title. The back button is added lazily during rendering, and the
 * initialized flag stops it from being added twice. clearWidgets resets that flag, so a rebuilt
 * widget list regains the button. The texture identifier and the button label come from a static
 * string table that is filled before either is built.
 */
package net.dorrotix.exotelcraft;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;

public class TitledScreen extends Screen {
    @Nullable
    public final Screen parentScreen;
    public static final Identifier BACKGROUND_TEXTURE;
    
    public boolean initialized = false;
    public boolean overlayVisible = false;
    
    /**
     * bodyTop is computed once, from the value headerHeight has during construction (22 - 1 = 21),
     * so a later change to headerHeight does not move it.
     */
    protected int headerHeight = 22;
    public int bodyTop = this.headerHeight - 1;
    private static String[] strings;

    static {
        initStrings();
        BACKGROUND_TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
    }
    
    public TitledScreen(Component title, @Nullable Screen parent) {
        super(title);
        this.parentScreen = parent;
    }
    
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        // Widgets are drawn over the backdrop, and the title is drawn last so nothing covers it.
        this.drawBackdrop(graphics);
        for (Renderable renderable : this.renderables) {
            renderable.extractRenderState(graphics,mouseX,mouseY,a);
        }
        // The button is added after the widget loop has run, so it is first drawn on the following
        // frame.
        if (!this.initialized) {
            addBackButton();
            this.initialized = true;
        }
        // The title's y is half the font's line height, which puts it inside the 18-pixel top band
        // of the backdrop.
        drawCenteredTitle(graphics, this.font, this.title, this.width / 2, this.font.lineHeight / 2, 0xFF000000);
    }
    
    protected void drawBackdrop(GuiGraphicsExtractor graphics) {
        // Four full-width bands are stacked: rows 0–17, row 18, rows 19–20, and a translucent
        // shadow from row 21 up to headerHeight.
        graphics.fill(0, 0, this.width, 18, 0xFFE6E8EB);
        graphics.fill(0, 18, this.width, 19, 0xFFEBEDEF);
        graphics.fill(0, 19, this.width, 21, 0xFFB1B2B5);
        graphics.fill(0, 21, this.width, this.headerHeight, 0x49000000);
    }
    
    public void addBackButton() {
        this.addRenderableWidget(new TexturedButton(1, 2, 15, 15, 0, 0, 15, TitledScreen.BACKGROUND_TEXTURE, 24, 48,
                button -> {
                    Minecraft.getInstance().gui.setScreen(getParentScreen());
                }, Component.translatable(strings[0])));
    }

    // Clearing the widgets drops the back button too, so the next frame adds it again
    @Override
    protected void clearWidgets() {
        super.clearWidgets();
        this.initialized = false;
    }
    
    @Nullable
    public Screen getParentScreen() {
        return this.parentScreen;
    }
    
    public void drawCenteredTitle(GuiGraphicsExtractor graphics, Font font, Component text, int centerX, int y, int color) {
        // Upper-casing with Locale.ROOT keeps the result independent of the user's locale.
        MutableComponent mutableComponent = Component.literal(text.getString().toUpperCase(Locale.ROOT)).copy();
        graphics.text(
                font,
                mutableComponent.withStyle(ChatFormatting.BOLD),
                centerX - font.width(mutableComponent) / 2,
                y,
                color,
                false
        );
    }
    
    public void drawCenteredText(GuiGraphicsExtractor graphics, Font font, Component text, int centerX, int y, int color) {
        FormattedCharSequence formattedCharSequence = text.getVisualOrderText();
        graphics.text(
                font,
                formattedCharSequence,
                centerX - font.width(formattedCharSequence) / 2,
                y,
                color,
                false
        );
    }
    
    @Override
    public void extractTransparentBackground(GuiGraphicsExtractor graphics) {
        // The gradient runs top to bottom and grows slightly more opaque, from alpha C0 to D0.
        graphics.fillGradient(0, 0, this.width, this.height, 0xC0101010, 0xD0101010);
    }
    
    protected static int computeOffset(int rowIndex) {
        // Rows are 13 pixels apart from a base of 40, so row 2 gives 40 + 26 = 66.
        return 40 + rowIndex * 13;
    }

    // Decodes an encoded string constant.
    private static String decode(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // The array is changed in place, one char at a time, so the output has the same length
            // as the input. Each char is XORed with the rolling state, the low 32 bits of key, and
            // the bitwise complement of its index.
            chars[index] ^= state ^ (int) key ^ ~index;
            // The multiplication wraps on int overflow, so the next state depends only on the
            // previous state and the index.
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode("".toCharArray(),
                0x6606bc778ba80eaaL ^ 0xf0fc1d51a0712ad6L, -54329113);
        strings[1] = decode("".toCharArray(),
                0x531571a62987108eL ^ 0x8a6c98c7ff399e1L, -980509289);
        strings[2] = decode(""
                .toCharArray(), 0x1cf234f7ee840852L ^ 0x672b7a2c42374d4eL, 1038371433);
    }

    private static void initStrings() {
        // The array must exist before fillStrings writes into it, and the static block calls this
        // before BACKGROUND_TEXTURE reads any entry.
        strings = new String[3];
        fillStrings();
    }
}
