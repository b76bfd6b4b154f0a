/*
 * Holds six configured-feature resource keys made with FeatureUtils.createKey from the strings
 * array. The static block that fills the array comes before the key fields, so in class
 * initialization order the array is ready before any key is created. Moving those fields above the
 * block would make their initializers read a null array and fail class initialization.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ModFeatures3 {

    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Each key uses the string at its own index, from 0 for FEATURE_KEY_1 to 5 for FEATURE_KEY_6.
     */
    public static final ResourceKey<Feature>   FEATURE_KEY_1 = FeatureUtils.createKey(strings[0]);
    public static final ResourceKey<Feature>   FEATURE_KEY_2 = FeatureUtils.createKey(strings[1]);
    public static final ResourceKey<Feature>        FEATURE_KEY_3 = FeatureUtils.createKey(strings[2]);
    public static final ResourceKey<Feature>     FEATURE_KEY_4 = FeatureUtils.createKey(strings[3]);
    public static final ResourceKey<Feature>        FEATURE_KEY_5 = FeatureUtils.createKey(strings[4]);
    public static final ResourceKey<Feature>    FEATURE_KEY_6 = FeatureUtils.createKey(strings[5]);

    // Decodes an encoded string constant in place
    private static String decode(char[] chars, long key, int seed) {
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            // The mask is rotated and mixed with the index after each char, and key is XORed with
            // the index, so equal chars at different positions give different results.
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decode("".toCharArray(),
                0xf87cb12423d5001bL ^ 0x4b15fdaacf7ce18bL, 1462381017);
        strings[1] = decode(""
                .toCharArray(), 0x6a2f96270301910bL ^ 0x9f2c41a9b4b98403L, 1797971715);
        strings[2] = decode(""
                .toCharArray(), 0xdb0b72d3a304f6cfL ^ 0x3f80f3e49f39c090L, -936618443);
        strings[3] = decode(""
                .toCharArray(), 0x4abc08935a6fc70L ^ 0x8e3781ef9df870e4L, 967684056);
        strings[4] = decode(""
                .toCharArray(), 0x98fe6ad05ff83780L ^ 0xf0a88f3ce678e57cL, -1466975051);
        strings[5] = decode("".toCharArray(),
                0x9dd386db9491be8bL ^ 0x68bb4d984573cd80L, 1189668311);
    }

    private static void initStrings() {
        // The size of 6 matches the six keys; a key field using a higher index would throw
        // ArrayIndexOutOfBoundsException during class initialization.
        strings = new String[6];
        initStrings0();
    }
}
