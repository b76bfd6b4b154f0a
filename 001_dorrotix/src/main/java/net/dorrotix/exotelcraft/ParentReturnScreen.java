/*
 * Shows a screen of outlined buttons with empty labels, arranged by StackedLayout, and returns to
 * the screen that opened it when closed. init builds three rows separated by spacers, sizes the
 * layout to the screen, arranges it and registers every widget for drawing and input. resize
 * updates the size and rearranges the same layout. The title comes from the one decoded string.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ParentReturnScreen extends Screen {
    /**
     * Null until init runs, so resize depends on init having already built it.
     */
    private StackedLayout layout;
    private final Screen parentScreen;
    private static String[] strings;

    static {
        initStrings();
    }

    public ParentReturnScreen(Screen parentScreen) {
        super(Component.literal(strings[(0x36f53bb | 0x36f53bb) - (0x36f53bb & 0x36f53bb)]));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        layout = new StackedLayout(0xc2534125 & 0x3dacbeda | 0xc2534125 & 0x3dacbeda, (0xb1ec0953 | 0xb1ec0953) - (0xb1ec0953 & 0xb1ec0953));
        // The size must be set before arrangeElements, which positions the rows within it.
        layout.width = width;
        layout.height = height;

        // The two float arguments are passed through to StackedLayout, which decides how they size
        // and place the button.
        layout.addRow().addWidget(new OutlinedMessageButton(Component.empty()), Float.intBitsToFloat(0x47f376c0 ^ 0x6b376c0), Float.intBitsToFloat(0xb183e1f6 ^ 0xf083e1f6));
        layout.addSpacer((0x2efdc77e | 0x2efdc77a) & (0xd1023885 | 0xd1023881));

        StackedLayout.RowLayout row = layout.addRow();
        row.addWidget(new OutlinedMessageButton(Component.empty()), Float.intBitsToFloat(0x64c57fa0 ^ 0x24857fa0), Float.intBitsToFloat(0x1ff6e675 ^ 0x5fb6e675));
        row.addWidget(new OutlinedMessageButton(Component.empty()), Float.intBitsToFloat(0x338fa486 ^ 0x729fa486), Float.intBitsToFloat(0x1f7440bc ^ 0x5fd440bc));

        layout.addSpacer((0x653150af | 0x653150ab) & (0x9aceaf54 | 0x9aceaf50));

        StackedLayout.RowLayout row1 = layout.addRow();
        // The two loops fill the third row with buttons of two different float settings, and the
        // constant bounds give how many of each.
        for (int i = (0x683722c0 | 0x683722c0) & (0x97c8dd3f | 0x97c8dd3f); i < (0x5836597f & 0xa7c9a688 | 0x58365977 & 0xa7c9a680); i++) {
            row1.addWidget(new OutlinedMessageButton(Component.empty()), Float.intBitsToFloat(0xa49c409e ^ 0x9b1c409e), Float.intBitsToFloat(0xe9645a1e ^ 0xd6e45a1e));
        }
        for (int i = (0x20326ae4 | 0x20326ae4) - (0x20326ae4 & 0x20326ae4); i < (int) (0x59035682829c35b8L ^ 0xffffffff829c35bcL); i++) {
            row1.addWidget(new OutlinedMessageButton(Component.empty()), Float.intBitsToFloat(0xda657087 ^ 0xe5e57087), Float.intBitsToFloat(0x2686b947 ^ 0x2686b947));
        }
        // This must run after every row and spacer is added and before visitWidgets, so widgets
        // are registered with their final positions.
        layout.arrangeElements();
        layout.visitWidgets((in) -> addRenderableWidget(in));
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        this.layout.width = width;
        this.layout.height = height;
        this.layout.arrangeElements();
    }

    @Override
    public void onClose() {
        // Switches back to the saved parent screen instead of simply closing.
        Minecraft.getInstance().gui.setScreen(parentScreen);
    }

    // Decodes an obfuscated string literal in place.
    private static String decrypt(char[] sc, long ki, int kj) {
        // Same scheme as the string decoder in BoneWalkerMonster: rolling int state, the low bits
        // of ki and the complemented index are XORed into each char, overwriting the array.
        int i = kj;
        for (int off = 0; off < sc.length; off++) {
            sc[off] ^= i ^ (int) ki ^ ~off;
            i = Integer.rotateLeft(i, 3) ^ off * 1850440538;
            ki ^= off;
        }
        return new String(sc);
    }

    private static void initStringsPart0() {
        strings[0] = decrypt("".toCharArray(), 0xee0aa8c531f090e4L ^ 0xa21d1ccc926c3d46L, 142459969);
    }

    private static void initStrings() {
        // Allocated before initStringsPart0 fills slot 0, which the constructor reads as the
        // title.
        strings = new String[1];
        initStringsPart0();
    }
}
