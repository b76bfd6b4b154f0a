/*
 * Draws a second row of ten armor icons for armor points above 20, placed above the given
 * position. The three sprite identifiers are built once in the static initializer from a table
 * that initStrings fills, so the table must be ready before those fields are read. drawSprites
 * then only picks one of the three sprites for each slot.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class ArmorBarRenderer {
    static final Identifier emptySprite;
    static final Identifier partialSprite;
    static final Identifier filledSprite;

    public static void drawSprites(GuiGraphics guiGraphics, int playerArmor, int x, int y) {
        for(int i = 0; i < 10; ++i) {
            // At 20 armor or less nothing is drawn. Above 40 every slot is filled.
            if (playerArmor > 20) {
                // Slots are 8 px apart but 9 px wide, so neighbouring icons overlap by one pixel.
                // The row sits 10 px above y.
                int x2 = x + i * 8;
                // Slot i stands for armor points 21+2i and 22+2i. With armor 24, slots 0 and 1 are
                // filled (21<24, 23<24) and slot 2 is empty (25>24). With armor 23, slot 1 is
                // partial because 23 equals 21+2*1.
                if (i * 2 + 21 < playerArmor) {
                    guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, filledSprite, x2, y - 10, 9, 9);
                }

                if (i * 2 + 21 == playerArmor) {
                    guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, partialSprite, x2, y - 10, 9, 9);
                }

                if (i * 2 + 21 > playerArmor) {
                    guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, emptySprite, x2, y - 10, 9, 9);
                }
            }
        }

    }

    // Decodes an entry of the string table in place.
    private static String decodeString(char[] arr, long key, int seed) {
        int mask = 0xA9D0608A ^ seed;

        for(int index = 0; index < arr.length; ++index) {
            // Each step derives a new mask from the previous mask, the key, the seed, the index
            // and the array length, then XORs the character with the mask's low 16 bits. The seed
            // and key are then stirred by the index, so each character depends on all earlier
            // steps.
            int mixed = mask ^ (int)key ^ ~index;
            int offset = seed - index * arr.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            arr[index] = (char)(arr[index] ^ mask);
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }

        return new String(arr);
    }

    private static void initStrings() {
        stringTable[0] = decodeString("".toCharArray(), 0x37A0L, 0x8C4FA18B);
        stringTable[1] = decodeString("".toCharArray(), 0x99B7L, 0xD4006EB2);
        stringTable[2] = decodeString("".toCharArray(), 0x12655L, 0xD6D2CE68);
        stringTable[3] = decodeString("".toCharArray(), 0x1856DL, 0xB5BB15D7);
    }

    /**
     * This is declared above the static block, so its initializer runs first and initStrings finds
     * an array with four slots.
     */
    private static String[] stringTable = new String[4];

    static {
        initStrings();
        emptySprite = Identifier.withDefaultNamespace(stringTable[1]);
        partialSprite = Identifier.fromNamespaceAndPath(stringTable[2], stringTable[3]);
        filledSprite = Identifier.fromNamespaceAndPath(stringTable[2], stringTable[0]);
    }

}
