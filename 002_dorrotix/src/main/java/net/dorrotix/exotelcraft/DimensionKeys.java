/*
 * Builds two dimension registry keys whose path names are produced at class load by running
 * encoded character data through a keyed decoding routine. The static initializer fills the string
 * table first and then wraps each entry in the default namespace, so both keys are ready before
 * any other class reads them.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class DimensionKeys {
    /**
     * Declared before the static block, so Java's textual initialization order creates this array
     * before initStrings writes into it; moving it below the block would give a null array there.
     */
    private static String[] strings = new String[2];

    public static final ResourceKey<Level> FIRST_DIMENSION;
    public static final ResourceKey<Level> SECOND_DIMENSION;

    static {
        // Must run before the two key assignments, which read the decoded entries by index.
        initStrings();
        FIRST_DIMENSION = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(strings[0]));
        SECOND_DIMENSION = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(strings[1]));
    }

    private static void initStrings() {
        // Key and seed are each formed by XOR-ing two literals at run time; the same pair must be
        // kept together, since changing either one changes every decoded character.
        strings[0] = decryptString("".toCharArray(), 0x51f2977a87f30ec5L ^ 0x51f2977a87f32a54L, (int) ((long) -2078117045 ^ -1694701021));
        strings[1] = decryptString("".toCharArray(), 0xffb78d4e8343ff4L ^ 0xffb78d4e8351f35L, (int) ((long) -773566356 ^ -709791495));
    }

    // Decodes an obfuscated string constant in place using the given key and seed.
    private static String decryptString(char[] chars, long key, int seed) {
        int baseSeed = (int) -1152958142L;
        int initialMask = (baseSeed | 0xb35e82ee) & (~-1285651730 | ~baseSeed);
        int mask = initialMask & ~seed | seed & ~initialMask;

        // One pass per character, so the output is always as long as the input array and the array
        // is overwritten in place.
        for (int index = 0; index < chars.length; index++) {
            int keyLow = (int) key;
            int keyMix = (mask | keyLow) & (~keyLow | ~mask);
            int constSource = (int) 1316410122L;
            int indexConst = constSource & ~-1316410123 | 0xb1892cf5 & ~constSource;
            int indexMix = index & ~indexConst | indexConst & ~index;
            int combined = (keyMix | indexMix) - (keyMix & indexMix);
            int offset = seed - index * chars.length;
            mask = index + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~index);
            char original = chars[index];
            // The or/and-not expression is a bitwise XOR of the character with the mask, and the
            // char cast keeps only the mask's low 16 bits.
            chars[index] = (char) (original & ~mask | mask & ~original);
            int shiftSource = (int) -1755235362L;
            int shift = (shiftSource & ~-1755235551 | 0x97613b21 & ~shiftSource | ~index) - ~index;
            int high = seed >>> ~shift + 1;
            // Adds the bits shifted out at the top back in at the bottom, rotating the seed left
            // by shift; the key is then XOR-ed with the same shift, so each later character gets a
            // different mask.
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }

        return new String(chars);
    }
}
