/*
 * Builds a settings screen from a StackedRowLayout that covers the whole window. init adds three
 * rows of MessageWidgets with empty text, arranges them and registers each widget with the screen.
 * resize gives that same layout the new size and arranges it again. Closing goes back to the
 * screen this one was opened from.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SettingsScreen extends Screen {
    private final Screen parentScreen;
    /**
     * Created in init; resize assumes init has already run, because before that this field is
     * null.
     */
    private StackedRowLayout layout;

    /**
     * The static block fills this array during class initialization, which always finishes before
     * the constructor reads entry 0 for the title.
     */
    private static String[] strings = new String[1];

    @Override
    protected void init() {
        // Placed at the origin and sized to the screen's own width and height, so the layout spans
        // the full window.
        layout = new StackedRowLayout(0, 0);
        layout.width = width;
        layout.height = height;

        StackedRowLayout.Row topRow = layout.addRow();
        topRow.addWidget(
                new MessageWidget(Component.empty()), 12, 8
        );
        layout.addSpacing(4);

        StackedRowLayout.Row buttonRow = layout.addRow();
        buttonRow.addWidget(
                new MessageWidget(Component.empty()), 3, 3
        );
        buttonRow.addWidget(
                new MessageWidget(Component.empty()), 9, 5
        );

        layout.addSpacing(4);

        StackedRowLayout.Row centerRow = layout.addRow();
        // The centre row ends up with twelve widgets: these eight, then four more from the next
        // loop with 0 as the last argument.
        for (int i = 0; i < 8; i++) {
            centerRow.addWidget(
                    new MessageWidget(Component.empty()), 1, 1
            );
        }

        for (int i = 0; i < 4; i++) {
            centerRow.addWidget(
                    new MessageWidget(Component.empty()), 1, 0
            );
        }

        layout.arrangeElements();
        // Passes each laid-out widget to addRenderableWidget, so the screen draws it and sends
        // input to it.
        layout.visitWidgets(w -> addRenderableWidget(w));
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Only the size changes here; the widgets added in init are reused and just moved by
        // arrangeElements.
        layout.width = width;
        layout.height = height;
        layout.arrangeElements();
    }

    public SettingsScreen(Screen parentScreen) {
        super(Component.literal(strings[0]));
        this.parentScreen = parentScreen;
    }

    // Decodes an obfuscated string table entry in place.
    private static String decryptString(char[] encrypted, long seed, int multiplier) {
        // Uses the same running-key scheme as ModPotions, with a different starting constant.
        int i = (1295879280 ^ 717820764) ^ multiplier;

        for (int pos = 0; pos < encrypted.length; pos++) {
            int mixed = i ^ (int) seed ^ ~pos;
            int offset = multiplier - pos * encrypted.length;
            i = pos + (-(mixed ^ offset) * multiplier & ~pos);

            encrypted[pos] = (char)(encrypted[pos] ^ i);

            int shift = pos & 255;

            multiplier = Integer.rotateLeft(multiplier, shift);
            seed ^= (long)shift;
        }
        return new String(encrypted);
    }

    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x79555297299b93cdL ^ 0x79555297299b45c7L, 610351670 ^ -22683008);
    }

    @Override
    public void onClose() {
        // Shows the screen given to the constructor instead of the default close behaviour.
        Minecraft.getInstance().setScreen(this.parentScreen);
    }

    static {
        initStrings();
    }
}
