/*
 * A screen subclass whose shared title is a translatable component built from a key decoded at
 * class load. The static block allocates the string table, decodes its single entry and then
 * builds the component, so every instance reuses one title.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class TranslatedScreen extends GridScreenLayout {
    /**
     * Built once in the static block and passed to every constructor call.
     */
    private static final Component title2;
    private static String[] strings;

    // Decodes an obfuscated string constant in place using the given key and seed.
    private static String decryptString(char[] chars, long key, int seed) {
        int baseSeed = (int) 1576985211L;
        int initialMask = baseSeed & ~-1635418617 | 0x9e857e07 & ~baseSeed;
        // The subtract-of-or-and form equals XOR, giving the starting mask from the constant and
        // the seed.
        int mask = (initialMask | seed) - (initialMask & seed);

        for (int index = 0; index < chars.length; index++) {
            int keyLow = (int) key;
            int keyMix = (mask | keyLow) & (~keyLow | ~mask);
            int constSource = (int) -1254287971L;
            int indexConst = (constSource | 0x4ac2ea62) & (~1254287970 | ~constSource);
            int indexMix = (index | indexConst) - (index & indexConst);
            int combined = (keyMix | indexMix) & (~indexMix | ~keyMix);
            int offset = seed - index * chars.length;
            // Apart from the mask formula, this loop follows the same XOR-then-rotate pattern as
            // the other decoders, so its output length equals the input length.
            mask = index + (~((combined & ~offset | offset & ~combined) - 1) * seed & ~index);
            char original = chars[index];
            chars[index] = (char) ((original | mask) & (~mask | ~original));
            int shiftSource = (int) -2010461826L;
            int shift = ((shiftSource | 0x882ac981) - (shiftSource & 0x882ac981) | ~index) - ~index;
            int high = seed >>> ~(shift - 1);
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }

        return new String(chars);
    }

    static {
        // Assigned here rather than at the declaration, so it must stay above initStrings, which
        // writes into the array.
        strings = new String[1];

        initStrings();
        // Reads the decoded entry, so it depends on initStrings having run first.
        title2 = Component.translatable(strings[0]);
    }

    private static void initStrings() {
        int seedSource = (int) -1423426223L;
        // The seed is computed from a literal through an or/and-not XOR before the call.
        strings[0] = decryptString("".toCharArray(), 0x8671106f7e7b82e2L ^ 0x8671106f7e7ab550L, seedSource & ~1592759315 | 0x5eef9413 & ~seedSource);
    }

    /**
     * Every instance hands the same class-level title and a null second argument to the
     * superclass.
     */
    public TranslatedScreen(Minecraft minecraft, Font font, int width, int height, TabbedNewsScreen newsScreen) {
        super(title2, null);

    }
}
