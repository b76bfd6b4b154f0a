/*
 * Holds three Identifier constants whose namespace and path come from a string table filled when
 * the class loads. The static block builds the table through initStrings and fillStrings, and the
 * field initializers then pick entries by constant index expressions.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

public class ModIdentifiers {

    private static String[] lookupStrings;

    static {
        // Static initializers run in source order. This call must stay above the Identifier
        // fields, or they would index a null array.
        initStrings();
    }

    public static final Identifier DEFAULT_ID = Identifier.fromNamespaceAndPath(lookupStrings[(int)(0xa6072a226d4030a6L ^ 0x6d4030a6L)], lookupStrings[(0x34edaca1 | 0x34edaca0) & (0xcb12535f | 0xcb12535e)]);
    public static final Identifier SECONDARY_ID = Identifier.fromNamespaceAndPath(lookupStrings[(int)(0x7eb8d13f2df8f457L ^ 0x2df8f457L)], lookupStrings[(0x1d97921f | 0x1d97921d) - (0x1d97921f & 0x1d97921d)]);
    public static final Identifier TERTIARY_ID = Identifier.fromNamespaceAndPath(lookupStrings[(0xf05121f7 | 0xf05121f7) - (0xf05121f7 & 0xf05121f7)], lookupStrings[(0xb86f29ff | 0xb86f29fc) & (0x4790d603 | 0x4790d600)]);


    /**
     * Rewrites chars in place, XORing each with a rolling mask, the low 32 bits of key and ~i.
     * Because mask and key change at every step, each output char depends on its position and the
     * seed.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = seed;
        for(int i = 0; i < chars.length; ++i) {
            chars[i] ^= mask ^ (int)key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        lookupStrings[0] = decodeString("".toCharArray(), 0xa37c339f3b44ad17L ^ 0x59f08445bc4f5d39L, 329233242);
        lookupStrings[1] = decodeString("".toCharArray(), 0x7e964f91cb583c11L ^ 0x236ad6dfe315cb37L, -22012148);
        lookupStrings[2] = decodeString("".toCharArray(), 0xcf2b468471755ba2L ^ 0xcafaa955a7fef2a9L, 77514766);
        lookupStrings[3] = decodeString("".toCharArray(), 0x16f3a1f473170e6cL ^ 0xdcfb94d28b30a40bL, 1492029338);
    }

    private static void initStrings() {
        // The array length must cover every index used by fillStrings and the fields.
        lookupStrings = new String[4];
        fillStrings();
    }
}
