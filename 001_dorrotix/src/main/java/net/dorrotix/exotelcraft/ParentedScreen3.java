/*
 * A JSON-layout screen that remembers a parent screen and returns to it when closed. On init it
 * adds a textured close button at the top left while buttonsAdded is false. Rendering draws a
 * banded header strip, then every registered renderable, then the title centred in bold upper
 * case. Closing tries closeAction first, then the parent, then the default Screen behaviour. The
 * texture identifier and the button's translation key come from a string table that the static
 * initializer fills before BACKGROUND is built.
 */
package net.dorrotix.exotelcraft;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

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

public class ParentedScreen3 extends JsonLayoutScreen {

    @Nullable
    public final Screen parent;

    /**
     * Three-entry table: index 0 is the close button's translation key, and indices 1 and 2 are
     * BACKGROUND's namespace and path.
     */
    private static String[] decodedStrings;
    static {
        initStrings();
    }

    /**
     * Starts false because x|x minus x&x is always zero, so init adds the close button.
     */
    public boolean buttonsAdded = ((0xf61deed4 | 0xf61deed4) - (0xf61deed4 & 0xf61deed4) != 0);
    public boolean darkened = ((0x42af8a6d | 0x42af8a6d) - (0x42af8a6d & 0x42af8a6d) != 0);
    /**
     * Lower edge of the translucent band that drawBackground paints below the header.
     */
    protected int titleY = ((0x17074b90 | 0x17074b86) & (0xe8f8b479 | 0xe8f8b46f));
    /**
     * Derived from titleY, which is already set because instance fields initialize in declaration
     * order.
     */
    protected int bodyY = titleY - ((0x84c0d05f | 0x84c0d05e) & (0x7b3f2fa1 | 0x7b3f2fa0));
    public static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath(
            decodedStrings[1],
            decodedStrings[2]
    );


    public ParentedScreen3(Identifier layoutLocation, Map<String, Component> context, Consumer<JsonLayoutScreen> builder, @Nullable Screen parent) {
        super(layoutLocation, context, builder);
        this.parent = parent;
    }
    @Override
    protected void init() {
        super.init();
        if (!buttonsAdded) addButtons();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int i, int j, float f) {
        // The background is drawn first so that widgets and the title paint over it.
        drawBackground(guiGraphics);
        for (Renderable renderable : renderables) {
            renderable.extractRenderState(guiGraphics, i, j, f);
        }
        Font font = this.font;
        Component title = this.title;
        int centerX = this.width / 2;
        Objects.requireNonNull(this.font);
        // 13 / 2 is integer division, so the title baseline sits at y 6.
        drawCenteredTitle(guiGraphics, font, title, centerX, 13 / 2, 0xFF000000);
    }

    protected void drawBackground(GuiGraphicsExtractor guiGraphics) {
        // The header is built from bands: rows 0–17 light, row 18 lighter, rows 19–20 darker, then
        // translucent black from row 21 down to titleY.
        guiGraphics.fill(0, 0, this.width, 18, 0xFFE6E8EB);
        guiGraphics.fill(0, 18, this.width, 19, 0xFFEBEDEF);
        guiGraphics.fill(0, 19, this.width, 21, 0xFFB1B2B5);
        guiGraphics.fill(0, 21, this.width, titleY, 0x49000000);
    }
    public void addButtons() {
        // Pressing the button calls onClose, so it follows the same close order as any other close
        // request.
        this.addRenderableWidget(new TexturedButton(1, 2, 15, 15, 0, 0, 15, BACKGROUND, 24, 48, (button) -> this.onClose(), Component.translatable(decodedStrings[0])));
    }

    @Override
    public void onClose() {
        // An explicit closeAction wins; otherwise the screen switches back to the parent, and only
        // with neither does Screen's own close run.
        if (this.closeAction != null) {
            this.closeAction.run();
        } else if (this.getParent() != null) {
            Minecraft.getInstance().gui.setScreen(this.getParent());
        } else {
            super.onClose();
        }
    }
    @Nullable
    public Screen getParent() {
        return this.parent;
    }

    public void drawCenteredTitle(GuiGraphicsExtractor guiGraphics, Font font, Component component, int i, int y, int color) {
        // getString flattens the component to plain text, so its original styling is dropped;
        // Locale.ROOT keeps the upper-casing the same in every locale.
        MutableComponent literal = Component.literal(component.getString().toUpperCase(Locale.ROOT));
        MutableComponent mutableComponent = literal.copy();
        // The text is centred by starting at i minus half its width, e.g. a width of 60 centred on
        // 100 starts at 70; the last argument is false, so no shadow is drawn.
        guiGraphics.text(font, mutableComponent.withStyle(ChatFormatting.BOLD), i - font.width(mutableComponent) / (1 + 1), y, color, (0 ^ 0) != 0);
    }
    public void drawCenteredLine(GuiGraphicsExtractor guiGraphics, Font font, Component component, int i, int y, int color) {
        // Visual-order text keeps bidirectional ordering, and the line is centred the same way as
        // the title.
        FormattedCharSequence formattedCharSequence = component.getVisualOrderText();
        guiGraphics.text(font, formattedCharSequence, i - font.width(formattedCharSequence) / (1 + 1), y, color, (0 ^ 0) != 0);
    }

    @Override
    public void extractTransparentBackground(GuiGraphicsExtractor guiGraphics) {
        // Darkens everything behind the screen with a vertical gradient that is more opaque at the
        // bottom.
        guiGraphics.fillGradient(0, 0, this.width, this.height, 0xC0101010, 0xD0101010);
    }
    /**
     * Maps a step index to a pixel offset: 40 plus 13 per step, so 2 gives 66.
     */
    protected static int scaled(int value) {
            return 40 + value * 13;
    }

    /**
     * Changes the passed array in place: each char is XORed with the running key, the state and
     * ~i, and then the key rotates and the state changes.
     */
    private static String decode(char[] chars, long state, int mix) {
        int key = mix;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key ^ (int) state ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            state ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        decodedStrings[0] = decode(""
                .toCharArray(), 0xb96537d92aefe764L ^ 0x11a2edfd7dd1cccaL, -15532014);
        decodedStrings[1] = decode(""
                .toCharArray(), 0x99461914a35cb58cL ^ 0xaabb6ac8960029c9L, 403351254);
        decodedStrings[2] = decode(""
                .toCharArray(), 0x56e77a6b5b9d7cfL ^ 0x858dcf72adbee79fL, 873836653);
    }
    private static void initStrings() {
        // The array must exist before fillStrings writes indices 0 to 2.
        decodedStrings = new String[3];
        fillStrings();
    }
}
