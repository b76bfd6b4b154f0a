/*
 * Client screen for the combiner menu. It builds on ItemCombinerScreen and passes it an identifier
 * whose namespace and path come from two strings that decodeString fills in once, in the static
 * block. It also moves the title label and draws no error icon. The static block runs when the
 * class is initialised, which is before any constructor, so the constructor always finds both
 * entries set.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class CombinerScreen extends ItemCombinerScreen<SmithingMenu> {
    /**
     * Holds the strings produced by initStrings. The array length and every index used to read it
     * are computed from constant expressions, so a new entry needs an index that stays inside this
     * length.
     */
    private static String[] decodedStrings = new String[(int) ((long) -1234849195 ^ -1234849193)];

    static {
        // Class initialisation runs this before the first instance is created, so the constructor
        // never reads an unset entry.
        initStrings();
    }

    private static void initStrings() {
        // Each entry comes from decodeString called with a char array, a seed and a key. Both
        // entries must be set here because the constructor reads both of them.
        decodedStrings[(int) ((long) 1967081010 ^ 1967081010)] = decodeString("".toCharArray(), 0x60695af011bbb224L ^ 0x60695af011bb80e6L, (int) ((long) -823865554 ^ 1692999230));
        decodedStrings[(int) ((long) 986226501 ^ 986226500)] = decodeString("".toCharArray(), 0xdc6f4b2d819885dfL ^ 0xdc6f4b2d8198f55fL, (int) ((long) 109088788 ^ 776150302));
    }

    /**
     * The empty body replaces the base screen's error-icon drawing, so no icon is ever drawn.
     */
    @Override
    protected void renderErrorIcon(GuiGraphics graphics, int x, int y) {

    }

    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] arr, long seed, int key) {
        // Writes go straight into the caller's array. The returned String copies the result.
        char[] array = arr;
        long rSeed = seed;

        int ptr = (int) ((long) 525506296 ^ -1678008142);

        // The expression (a & ~b | b & ~a) is XOR, so ptr starts as a constant XORed with key.
        ptr = ptr & ~key | key & ~ptr;

        for (int j = (int) ((long) 919939692 ^ 919939692); j < array.length; j++) {
            // The form (a | b) & (~b | ~a) is also XOR. It folds the low 32 bits of the running
            // seed into ptr.
            ptr = (ptr | ((int) rSeed)) & (~((int) rSeed) | ~ptr);
            int mask = (int) ((long) 1861808757 ^ 0x91070d8a);
            int mixed = j & ~mask | mask & ~j;
            ptr = ptr & ~mixed | mixed & ~ptr;
            int offset = key - j * array.length;
            // The final ptr depends on the index, the array length and the current key, so the
            // same char at different positions gets different masks.
            ptr = j + ((~((ptr | offset) - (ptr & offset)) + 1) * key & ~j);

            // The compound XOR narrows to char, so only the low 16 bits of ptr change the
            // character.
            array[j] ^= ptr;
            // The form (C | ~j) - ~j reduces to C & j, so the shift keeps only those bits of the
            // index that are also set in the constant.
            int shift = ((int) ((long) 950866542 ^ 950866577) | ~j) - ~j;
            int high = key >>> ~shift + 1;
            // Here high holds the bits that shifted out of the top, and it is added back at the
            // bottom. The key is therefore rotated left by shift, and a shift of zero leaves it
            // unchanged.
            key = high + (key << shift & ~high);
            rSeed ^= (long) shift;
        }

        return new String(array);
    }

    /**
     * After super sets up the menu and the texture identifier, the title label is moved to fixed
     * coordinates. These inherited fields override the base position.
     */
    public CombinerScreen(SmithingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, Identifier.fromNamespaceAndPath(decodedStrings[(int) ((long) 2114038368 ^ 2114038369)], decodedStrings[(int) ((long) -1907105563 ^ -1907105563)]));
        titleLabelX = (int) ((long) -674317301 ^ -674317273);
        titleLabelY = (int) ((long) 1143869550 ^ 1143869537);
    }
}
