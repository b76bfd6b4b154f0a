/*
 * Defines six public LevelResource constants, each naming a save-folder location taken from one
 * entry of a strings table. The statics run in source order: the table is allocated, initStrings
 * fills it by decoding fixed inputs, and the final static block then builds each constant from its
 * fixed index. Moving that block above the string initialization would construct the resources
 * from null entries.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.storage.LevelResource;

public class LevelResources {
    /**
     * Needs at least six slots, since initStrings writes indices 0 to 5.
     */
    private static String[] strings = new String[(int)(1820584387L ^ 1820584389L)];
    static {
        initStrings();
    }
    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xc6faafc2b8e447d9L ^ 0xc6faafc2b8e4f1ffL, (int)(-1465091239L ^ 1217270321L));
        strings[1] = decodeString("".toCharArray(), 0x38456d66864e35a5L ^ 0x38456d66864f5ee1L, (int)(-1842552737L ^ -1877615490L));
        strings[2] = decodeString("".toCharArray(), 0xcce9f04aee6575dcL ^ 0xcce9f04aee65906dL, (int)(-632101660L ^ -1746373085L));
        strings[3] = decodeString("".toCharArray(), 0x263caf05cb82f977L ^ 0x263caf05cb82fa03L, 500765627 ^ 0x75ebcb6b);
        strings[4] = decodeString("".toCharArray(), 0x92357c884cecd85bL ^ 0x92357c884ced59aaL, (int)(-1843417321L ^ 1978817711L));
        strings[5] = decodeString("".toCharArray(), 0x2894517b15bef53bL ^ 0x2894517b15bebf78L, 664778611 ^ 0xd671a271);
    }
    /**
     * These finals have no initializer; each gets exactly one assignment in the last static block.
     */
    public static final LevelResource LEVEL_DATA_FILE;
    public static final LevelResource DATA_DIRECTORY;
    public static final LevelResource SAVE_DATA_FILE;
    public static final LevelResource PLAYER_DATA_DIR;
    public static final LevelResource PLAYER_ADVANCEMENTS_DIR;
    public static final LevelResource TEST_STRUCTURES_DIR;

    public LevelResources() {
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] src, long seed, int divisor) {
        int base = (int)(2033417463L ^ 2067584644L);
        int key = (base | divisor) & (~divisor | ~base);
        for(int x = (int)(1874037647L ^ 1874037647L); x < src.length; ++x) {
            int seedLow = (int) seed;
            // Same XOR identities as in BiomeBuilder: (a | b) - (a & b) is a ^ b.
            int mixed = (key | seedLow) - (key & seedLow);
            int allBits = (int)(543643273L ^ -543643274L);
            // allBits is a ^ ~a, which is all ones, so flippedIndex is ~x.
            int flippedIndex = (x | allBits) - (x & allBits);
            int combined = (mixed | flippedIndex) - (mixed & flippedIndex);
            int offset = divisor - x * src.length;
            key = x + ((~((combined | offset) & (~offset | ~combined)) + 1) * divisor & ~x);
            char c = src[x];
            src[x] = (char) (c & ~key | key & ~c);
            int shiftBase = (int) -1269792471L;
            // (k | ~x) - ~x equals k & x, so the shift depends on the index; ~shift + 1 below is
            // -shift, which makes the next step a left rotation of divisor.
            int shift = ((shiftBase | 0xb45081d6) & (~-1269792298 | ~shiftBase) | ~x) - ~x;
            int high = divisor >>> ~shift + 1;
            divisor = high + (divisor << shift & ~high);
            seed ^= (long) shift;
        }

        return new String(src);
    }

    static {
        // Indices do not follow field order; each constant reads the fixed entry given here.
        SAVE_DATA_FILE = new LevelResource(strings[4]);
        PLAYER_DATA_DIR = new LevelResource(strings[5]);
        PLAYER_ADVANCEMENTS_DIR = new LevelResource(strings[3]);
        LEVEL_DATA_FILE = new LevelResource(strings[2]);
        DATA_DIRECTORY = new LevelResource(strings[0]);
        TEST_STRUCTURES_DIR = new LevelResource(strings[1]);
    }
}
