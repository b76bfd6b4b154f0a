/*
 * Builds three configured-feature resource keys whose names are produced at class load. The static
 * block first runs init, which fills the keyNames slots by passing each entry through decode, and
 * then turns each slot into a key with FeatureUtils.createKey. The key fields are final and get
 * their values only in that block, so the order inside it matters: a slot read before init has run
 * would still be null.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class FeatureKeys {
    /**
     * Holds the decoded names until the static block reads them; this initializer runs before the
     * static block because it comes first in the class text.
     */
    private static String[] keyNames = new String[(int) (-2080251657 ^ 0x8401e0f4)];
    public static final ResourceKey<ConfiguredFeature<?, ?>> FIRST_FEATURE;
    public static final ResourceKey<ConfiguredFeature<?, ?>> SECOND_FEATURE;
    public static final ResourceKey<ConfiguredFeature<?, ?>> THIRD_FEATURE;
    /**
     * Writes each decoded name into its own slot, each with its own key and seed; it must complete
     * before any createKey call.
     */
    private static void init() {
        int firstIndexBase = (int) 1517216842L;
        int firstSeed = (int) -409319734L;
        keyNames[(firstIndexBase | 0x5a6ee44a) - (firstIndexBase & 0x5a6ee44a)] = decode("".toCharArray(), 0xd3e2d1178fe0a61dL ^ 0xd3e2d1178fe1ba96L,
                firstSeed & ~1292397858 | 0x4d086d22 & ~firstSeed);
        int secondSeed = (int) 992761949L;
        keyNames[(int) ((long) -557452278 ^ -557452277)] = decode("".toCharArray(), 0x6514fbc361da5117L ^ 0x6514fbc361db485fL,
                (secondSeed | 0x12a158de) - (secondSeed & 0x12a158de));
        int thirdSeed = (int) 1073682748L;
        keyNames[(int) ((long) 1058124822 ^ 1058124820)] = decode("".toCharArray(), 0x9b5df78a2f5c493bL ^ 0x9b5df78a2f5d641fL,
                (thirdSeed | 0xb6b53c2c) & (~-1229636564 | ~thirdSeed));
    }
    // Decodes the obfuscated characters in place and returns them as a string
    private static String decode(char[] chars, long key, int seed) {
        // Each character's mask depends on the index, the running seed and the key, and the seed
        // and key change on every pass, so characters can only be decoded in order from the start.
        int base = (int) 720437613L;
        int baseMask = (base | 0x53d609de) & (~1406536158 | ~base);
        int mask = (baseMask | seed) & (~seed | ~baseMask);
        int start = (int) 1698053194L;

        for (int index = (start | 0x65363c4a) - (start & 0x65363c4a);
             index < chars.length;
             index++
        ) {
            int keyLow = (int) key;
            int mixed = (mask | keyLow) - (mask & keyLow);
            int step = (int) 1104671579L;
            int stepMask = (step | 0xbe280ca4) - (step & 0xbe280ca4);
            int indexMix = (index | stepMask) & (~stepMask | ~index);
            int combined = (mixed | indexMix) - (mixed & indexMix);
            int offset = seed - index * chars.length;
            mask = index + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~index);
            char current = chars[index];
            chars[index] = (char) (current & ~mask | mask & ~current);
            int shiftBase = (int) 130850603L;
            int shift = ((shiftBase | 0x7cc9fd4) - (shiftBase & 0x7cc9fd4) | ~index) - ~index;
            int high = seed >>> ~shift + 1;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }

        return new String(chars);
    }
    static {
        // Must come first so that every keyNames slot read below holds its decoded name.
        init();
        SECOND_FEATURE = FeatureUtils.createKey(keyNames[(int) ((long) -1824894201 ^ -1824894201)]);
        THIRD_FEATURE = FeatureUtils.createKey(keyNames[(int) ((long) 833258163 ^ 833258162)]);
        FIRST_FEATURE = FeatureUtils.createKey(keyNames[(int) ((long) -900619896 ^ -900619894)]);
    }
}
