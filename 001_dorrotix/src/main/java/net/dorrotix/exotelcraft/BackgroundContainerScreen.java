/*
 * A container screen that draws a fixed background texture and, when the screen is narrower than
 * 379 pixels, switches to a compact mode in which no slot counts as hovered and every mouse click
 * is consumed without reaching the parent. init recomputes that mode each time the screen is laid
 * out, after super.init has set width. The texture identifier is resolved once, in the static
 * initializer, from a one-entry string table.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.NotNull;

public class BackgroundContainerScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {



    /**
     * Resolved in the default namespace from string-table entry 0 during class initialization.
     */
    private static final Identifier BACKGROUND_TEXTURE;

    private boolean compactLayout;

    public BackgroundContainerScreen(T menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
    }

    @Override
    protected void init() {
        super.init();
        // Example: a width of 378 gives compact mode, while 379 or more gives the normal layout.
        compactLayout = width < 379;
        titleLabelX = 29;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The parent background is drawn first and the texture is blitted over it. The texture is
        // centred vertically: a height of 240 with an imageHeight of 166 puts its top at (240 -
        // 166) / 2 = 37.
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        ((GuiGraphicsExtension)graphics).blit(BACKGROUND_TEXTURE, leftPos, (height - imageHeight) / 2, 0, 0, imageWidth, imageHeight);
    }

    @Override
    protected boolean isHovering(int x, int y, int w, int h, double mouseX, double mouseY) {
        // In compact mode this is false for every rectangle, so the parent's hover checks never
        // see the mouse as over a slot.
        return !compactLayout && super.isHovering(x, y, w, h, mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(@NotNull MouseButtonEvent event, boolean input) {
        if (compactLayout) {
            // Reports the click as handled without calling super, so no slot or widget receives
            // it.
            return true;
        } else {
            return super.mouseClicked(event, input);
        }
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top) {
        // The right and bottom edges are exclusive: a point at exactly left + imageWidth counts as
        // outside.
        if (mouseX < left || mouseY < top || mouseX >= left + imageWidth || mouseY >= top + imageHeight) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput input) {
        super.slotClicked(slot, slotId, mouseButton, input);
    }



    // Encoded string pool, decoded once when the class loads.
    private static String[] encodedStrings;

    // Decodes an encoded string literal in place.
    private static String decodeString(char[] encoded, long key, int seed) {
        // Each char is XORed with the running state, the low 32 bits of key and ~i. The state is
        // then rotated left by 3 and mixed with i * 1850440538, wrapping on int overflow, and key
        // is XORed with i. The array passed in is overwritten.
        int state = seed;

        for (int i = 0; i < encoded.length; i++) {
            encoded[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }

        return new String(encoded);
    }

    private static void fillStringTable() {

        encodedStrings[0] = decodeString(
                "".toCharArray(),
                0xefa1bb6de08f8d03L ^ 0x5dedddb4a6168b81L, -1224592968
        );
    }

    private static void initStringTable() {

        encodedStrings = new String[1];

        fillStringTable();
    }

    static {
        initStringTable();

        // initStringTable must run first; otherwise encodedStrings is still null here.
        BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(encodedStrings[0]);
    }
}
