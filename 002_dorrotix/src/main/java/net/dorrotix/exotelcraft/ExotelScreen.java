/*
 * A client screen that lays out rows of empty message widgets and goes back to the screen that
 * opened it when closed. Its title comes from a string table that the static initializer fills
 * before any instance exists. init builds a layout sized to the screen, arranges it and registers
 * its widgets. resize gives the same layout the new size and arranges it again.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ExotelScreen extends Screen {
    /**
     * The screen to show again when this one closes.
     */
    private final Screen parentScreen;
    /**
     * Created in init, so resize depends on init having run first.
     */
    private StackedRowLayout layout;

    public ExotelScreen(Screen parent) {
        super(Component.literal(strings[(int)((long) 1395993740 ^ 1395993740)]));
        this.parentScreen = parent;
    }
    private static String[] strings = new String[(int)((long) -1630911558 ^ -1630911557)];
    static {initStrings();}
    private static void initStrings() {
        int indexSeed = (int) -827612997L;
        int keySeed = (int) 339626645L;
        strings[(indexSeed | 0xceaba0bb) - (indexSeed & 0xceaba0bb)] = decodeString((char[])("").toCharArray(), 0x81698e911af2677fL ^ 0x81698e911af24a67L, (keySeed | 0x51df035b) - (keySeed & 0x51df035b));
    }
    /**
     * Works on the array in place. Each character is XORed with a key built from keyA, keyB and
     * its index. keyB is then rotated left by a shift that depends on the index, and keyA is XORed
     * with that shift.
     */
    private static String decodeString(char[] cs, long keyA, int keyB) {
        int seed = (int) ((long) -261787858 ^ 228509219);
        int keyC = (seed | keyB) - (seed & keyB);
        int start = (int) -1626712463L;
        for (int i = start & ~-1626712463 | 0x9f0a5671 & ~start; i < cs.length; i++) {
            int keyE = (int)keyA;
            int keyD = (keyC | keyE) - (keyC & keyE);
            int maskSeed = (int) 1321811557L;
            int mask = (maskSeed | 0xb136c19a) - (maskSeed & 0xb136c19a);
            int indexBits = i & ~mask | mask & ~i;
            int keyF = (keyD | indexBits) & (~indexBits | ~keyD);
            int offset = keyB - i * cs.length;
            keyC = i + (~(((keyF | offset) & (~offset | ~keyF)) - 1) * keyB & ~i);
            char c2 = cs[i];
            cs[i] = (char)((c2 | keyC) & (~keyC | ~c2));
            int shift = ((int) ((long) 1285166907 ^ 1285167044) | ~i) - ~i;
            int rotated = keyB >>> ~(shift - 1);
            keyB = rotated + (keyB << shift & ~rotated);
            keyA ^= (long) shift;
        }
        return new String(cs);
    }

    @Override
    protected void init() {
        // A new layout is built on every call to init, sized to the whole screen.
        layout = new StackedRowLayout(0, 0);
        layout.width = this.width;
        layout.height = this.height;
        layout.setShrinkToFit(true);
        StackedRowLayout.Row row = layout.addRow();
        row.addWidget(new MessageWidget(Component.empty()), (int)((long) -1610819847 ^ -1610819851), 8);
        layout.addSpacing(4);
        row = layout.addRow();
        row.addWidget(new MessageWidget(Component.empty()), (int)((long) -82712948 ^ -82712945), (int)((long) -1092632295 ^ -1092632294));
        row.addWidget(new MessageWidget(Component.empty()), (int)((long) 473389089 ^ 473389096), 5);
        layout.addSpacing(444023097 ^ 444023101);
        row = layout.addRow();
        // The third row gets eight widgets with 1 and 1, followed by a further run with 1 and 0.
        for (int i = 0; i < 8; i++) {
            row.addWidget(new MessageWidget(Component.empty()), 1, 1);
        }
        for (int i = (int)((long) 1221964804 ^ 1221964804); i < (int)((long) 2045753521 ^ 2045753525); i++) {
            row.addWidget(new MessageWidget(Component.empty()), 1, 0);
        }

        // Positions are computed first. Every widget the layout holds is then added to the screen
        // so it draws and receives input.
        layout.arrangeElements();
        layout.visitWidgets((guiEventListener) -> {
            AbstractWidget abstractWidget = (AbstractWidget)this.addRenderableWidget(guiEventListener);
        });
    }

    @Override
    public void onClose() {
        // Returns to the opening screen instead of closing to the game.
        Minecraft.getInstance().setScreen(parentScreen);
    }

    @Override
    public void resize(int i, int j) {
        // Base handling runs first. The layout then takes the new size and is arranged again.
        super.resize(i, j);
        layout.width = i;
        layout.height = j;
        layout.arrangeElements();
    }
}
