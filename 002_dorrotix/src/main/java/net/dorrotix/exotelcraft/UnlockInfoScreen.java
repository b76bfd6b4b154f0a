/*
 * Shows two message widgets side by side in a single flexible row that fills the window, and
 * returns to the screen it was opened from when closed. The title and messages are read from a
 * static string table that is filled once, when the class loads.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class UnlockInfoScreen extends Screen {

    @Override
    public void onClose() {
        // Returns to the screen this one was opened from instead of closing to no screen.
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * Read by the constructor and init; the static block below fills it before either can run.
     */
    private static String[] strings = new String[810722506 ^ 810722505];

    static {
        initStrings();
    }

    private static void initStrings() {
        strings[281845153 ^ 281845153] = decode("".toCharArray(), 0xac477cab843f3105L ^ 0xac477cab843e6e9bL, 293142505 & ~-748095120 | 0xd368f970 & ~293142505);
        strings[-1364763589 ^ -1364763590] = decode("".toCharArray(), 0x57697f74e590a9adL ^ 0x57697f74e591e47fL, 1468931141 ^ -191754567);
        strings[1527081585 ^ 1527081587] = decode("".toCharArray(), 0x29a0f386d3d96c58L ^ 0x29a0f386d3d90206L, -1709689891 ^ -502964358);
    }

    private final Screen parent;
    private StackedRowLayout layout;

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Copies the new window size into the existing layout and arranges it again, so widgets
        // follow a resize.
        layout.width = width;
        layout.height = height;
        layout.arrangeElements();
    }

    @Override
    protected void init() {
        // A fresh layout is built on each init, so widgets from an earlier layout are not carried
        // over.
        layout = new StackedRowLayout(-1684101004 & ~-1684101004 | 0x9b9ea874 & ~-1684101004, (1405461405 | 0x53c5a39d) - (1405461405 & 0x53c5a39d));
        layout.width = width;
        layout.height = height;
        StackedRowLayout.Row row = layout.addRow().setFlexible((-1714233499 ^ -382574355) != 0);
        row.addWidget(new MessageWidget(Component.literal(strings[(753197957 | 0x2ce4e384) & (~753197956 | ~753197957)])), 471025709 ^ 471025705, 366714607 ^ 366714604);
        row.addWidget(new MessageWidget(Component.literal(strings[(650875227 | 0x26cb915b) & (~650875227 | ~650875227)])).setFullHeight((26 & ~-810039600 | 401635953 & ~26) != 0), (-122306495 | 0xf8b5c049) & (~-122306487 | ~-122306495), -397779264 ^ -397779259);
        // Positions are computed before the widgets are handed to the screen for rendering.
        layout.arrangeElements();
        layout.visitWidgets(widget -> {
            // Registering makes each widget drawn, and also receive input through the screen's
            // children.
            AbstractWidget added = addRenderableWidget(widget);
        });
    }

    // Decodes an entry of the string table in place.
    private static String decode(char[] string, long caret, int key) {
        int mask = (-981634911 | 0x150c1061) & (~353112161 | ~-981634911);
        int value = mask & ~key | key & ~mask;
        // Rewrites the passed array in place and returns a String built from it; key and caret
        // change at every index, so each character's result depends on its position and on all
        // earlier steps.
        for (int index = 1119453525 ^ 1119453525; index < string.length; index++) {
            int low = (int) caret;
            int mixed = (value | low) & (~low | ~value);
            int offset = 724477366 & ~-724477367 | 0xd4d15a49 & ~724477366;
            int indexMix = index & ~offset | offset & ~index;
            int combined = mixed & ~indexMix | indexMix & ~mixed;
            int step = key - index * string.length;
            value = index + ((~(combined & ~step | step & ~combined) + 1) * key & ~index);
            char c = string[index];
            string[index] = (char) ((c | value) & (~value | ~c));
            int shift = (-780889363 & ~-780889582 | 0xd1749212 & ~-780889363 | ~index) - ~index;
            int rotated = key >>> ~shift + 1;
            key = rotated + (key << shift & ~rotated);
            caret ^= (long) shift;
        }
        return new String(string);
    }

    public UnlockInfoScreen(Screen parent) {
        // The title is read from the string table, which class loading guarantees is filled before
        // this constructor runs.
        super(Component.literal(strings[(-1719477544 | 0x9982dada) & (~-1719477542 | ~-1719477544)]));
        this.parent = parent;
    }
}
