/*
 * Builds a grid-layout tab for the world creation screen that holds a single custom button, and
 * the button opens the data pack selection screen with the current settings' data configuration.
 * The static block fills the string table before TITLE is built, because TITLE reads from that
 * table. The same translated title labels the tab and the button. The constructor sets row
 * spacing, makes a row helper and adds the button with the caller's left padding.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public class DataPackScreenTab extends GridScreenLayout {

    /**
     * The table is allocated here, so it exists before the static block below runs initStrings;
     * static initializers run in textual order.
     */
    private static String[] strings = new String[(int) ((long) -641138639 ^ -641138640)];

    // Fills the lookup table with the decoded string constant.
    private static void initStrings() {
        int indexSeed = (int) -993051934L;
        int keySeed = (int) -1416124540L;
        strings[indexSeed & ~-993051934 | 0xc4cf3ae2 & ~indexSeed] = decodeScreenString(""
                .toCharArray(), 0xfbd1e3d55b2c8928L ^ 0xfbd1e3d55b2c5271L, keySeed & ~1423221845 | 0x54d4a455 & ~keySeed);
    }
    static {
        // This must run before TITLE's initializer, which reads a slot of the table; if TITLE were
        // moved above this block, it would read a slot that is still null.
        initStrings();
    }

    private static final Component TITLE = Component.translatable(DataPackScreenTab.strings[(int) ((long) 248876080 ^ 248876080)]);

    // Decodes one string constant from its encoded characters, key and seed.
    private static String decodeScreenString(char[] chars, long key, int seed) {
        int base = (int) ((long) -1135379370 ^ 1022244427);
        // The starting mask is the seed XORed with a fixed base, since (a & ~b | b & ~a) is a XOR
        // b.
        int mask = base & ~seed | seed & ~base;
        for (int index = (int) ((long) 690892173 ^ 690892173); index < chars.length; index++) {
            int keyBits = (int) key;
            int keyMix = (mask | keyBits) & (~keyBits | ~mask);
            int indexKey = (int) ((long) -2082601273 ^ 2082601272);
            int indexMix = index & ~indexKey | indexKey & ~index;
            // Both combining steps are XOR written out with AND/OR, so combined is keyMix ^ index
            // ^ indexKey.
            int combined = (keyMix | indexMix) & (~indexMix | ~keyMix);
            int offset = seed - index * chars.length;
            // ~(x - 1) equals -x, so the new mask is index + ((-(combined ^ offset) * seed) &
            // ~index). Each character therefore gets its own mask from key, seed, position and
            // length.
            mask = index + (~((combined | offset) - (combined & offset) - 1) * seed & ~index);
            char c = chars[index];
            // The character is XORed with the mask, and the char cast keeps only the low 16 bits.
            // The array is overwritten in place and then wrapped by the returned String.
            chars[index] = (char) ((c | mask) & (~mask | ~c));
            // (a | ~i) - ~i reduces to a & i, so the shift depends on the index.
            int shift = ((int) ((long) 1619539359 ^ 1619539296) | ~index) - ~index;
            int carried = seed >>> ~(shift - 1);
            // The shift to seed >>> ~(shift - 1) is by -shift, which Java takes modulo 32, so
            // these two lines rotate seed left by shift bits.
            seed = carried + (seed << shift & ~carried);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    public DataPackScreenTab(Minecraft minecraft, CreateWorldScreen screen, WorldCreationUiState uiState, Font font, int paddingLeft, int paddingTop) {
        super(TITLE, null);
        int spacingSeed = (int) 1409839527L;
        this.layout.rowSpacing((spacingSeed | 0x540871a5) - (spacingSeed & 0x540871a5));
        int columnSeed = (int) 677696936L;
        GridLayout.RowHelper rowHelper = this.layout.createRowHelper((columnSeed | 0x2864d5a9) - (columnSeed & 0x2864d5a9));
        // Cell settings are requested here, but only the settings passed to addChild below take
        // effect on the button.
        rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop(paddingTop);
        int widthSeed = (int) -1165422695L;
        // The click handler reads uiState.getSettings() when clicked, not when the tab is built,
        // so it passes whichever data configuration is current at that moment. The cell uses the
        // caller's left padding but a fixed computed top padding instead of paddingTop.
        rowHelper.addChild(
                CustomButton.builder(
                                ResourceIds.TODO_LOCATION, TITLE, button -> screen.openDataPackSelectionScreen(uiState.getSettings().dataConfiguration())
                        )
                        .setWidth((widthSeed | 0xba890f63) - (widthSeed & 0xba890f63))
                        .build(),
                (int) ((long) -1863216590 ^ -1863216592),
                rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop((int) ((long) 1193907739 ^ 1193907727))
        );
    }
}
