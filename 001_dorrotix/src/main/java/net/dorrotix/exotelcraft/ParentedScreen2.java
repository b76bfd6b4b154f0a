/*
 * Shows a screen with two outlined message buttons in one row and returns to the screen it was
 * opened from when closed. The title and both button labels come from a three-entry string table
 * filled in the static initializer. init builds a StackedLayout covering the whole screen, and
 * resize resizes and rearranges that same layout.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ParentedScreen2 extends Screen {
    private StackedLayout layout;
    private final Screen parentScreen;
    /**
     * Entry 0 is the title; entries 1 and 2 label the two buttons.
     */
    private static String[] decodedStrings;

    static {
        initStrings();
    }

    public ParentedScreen2(Screen parent) {
        super(Component.literal(decodedStrings[0]));
        this.parentScreen = parent;
    }

    @Override
    protected void init() {
        this.layout = new StackedLayout(0, 0);
        this.layout.width = this.width;
        this.layout.height = this.height;
        // A single flexible row: the first button gets 4.0 and 3.0, and the second gets 8.0 and
        // 5.0 and fills the row's height.
        StackedLayout.RowLayout row = this.layout.addRow().setFlexible(true);
        row.addWidget(new OutlinedMessageButton(Component.literal(decodedStrings[1])), 4.0F, 3.0F);
        row.addWidget(new OutlinedMessageButton(Component.literal(decodedStrings[2])).setFullHeight(true), 8.0F, 5.0F);
        this.layout.arrangeElements();
        // Widgets are added only after arranging, so they start in their laid-out positions.
        this.layout.visitWidgets((widget) -> {
            this.addRenderableWidget(widget);
        });
    }

    @Override
    public void resize(int width, int height) {
        // The layout is created only in init, so this relies on init having run first.
        super.resize(width, height);
        this.layout.width = width;
        this.layout.height = height;
        this.layout.arrangeElements();
    }

    @Override
    public void onClose() {
        // Reopens the stored parent screen directly.
        Minecraft.getInstance().gui.setScreen(this.parentScreen);
    }

    // Decodes one entry of the string table in place.
    private static String decodeString(char[] chars, long magic, int seed) {
        int key = seed;

        for (int i = 0; i < chars.length; ++i) {
            chars[i] = (char) (chars[i] ^ (key ^ (int) magic) ^ ~i);
            // The key rotates and mixes in the index after each character, so no two positions
            // share a mask.
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            magic ^= (long) i;
        }

        return new String(chars);
    }

    private static void fillStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0xe10504ed7df9ba98L, -1771878756);
        decodedStrings[1] = decodeString("".toCharArray(), 0x78606bec24dcc359L, 634540606);
        decodedStrings[2] = decodeString("".toCharArray(), 0xc9c12af34acf9571L, 1610875182);
    }

    private static void initStrings() {
        // Three slots, matching the three entries fillStrings sets.
        decodedStrings = new String[3];
        fillStrings();
    }
}
