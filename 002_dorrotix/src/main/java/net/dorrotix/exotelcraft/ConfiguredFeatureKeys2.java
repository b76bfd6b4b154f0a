/*
 * Builds six configured-feature resource keys once, during class initialization, from strings held
 * in the private encodedStrings array. The static block sizes that array and has
 * initEncodedStrings fill every slot by running decodeString with a per-entry key and seed. Only
 * after that does it pass the entries to FeatureUtils.createKey, so the array must be filled
 * before any key is created. The keys are public final fields for other code to read; the strings
 * themselves stay private.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class ConfiguredFeatureKeys2 {
    public static final ResourceKey<ConfiguredFeature<?, ?>> fourthFeatureKey;
    public static final ResourceKey<ConfiguredFeature<?, ?>> sixthFeatureKey;
    public static final ResourceKey<ConfiguredFeature<?, ?>> thirdFeatureKey;
    /**
     * Holds the decoded strings between initEncodedStrings and the key creation that follows it in
     * the static block; nothing else in the class reads it.
     */
    private static String[] encodedStrings;
    public static final ResourceKey<ConfiguredFeature<?, ?>> fifthFeatureKey;
    public static final ResourceKey<ConfiguredFeature<?, ?>> firstFeatureKey;
    public static final ResourceKey<ConfiguredFeature<?, ?>> secondFeatureKey;

    // Decodes an obfuscated string in place using the given key and seed.
    private static String decodeString(char[] chars, long key, int seed) {
        int seedBase = (int) ((long) 118353450 ^ 739959930);
        int state = (seedBase | seed) - (seedBase & seed);
        int mask = (int) -1810430342L;
        for(int index = (mask | 0x9417067a) - (mask & 0x9417067a); index < chars.length; ++index) {
            int keyInt = (int) key;
            int mixed = state & ~keyInt | keyInt & ~state;
            int indexConst = (int) ((long) 197235939 ^ -197235940);
            int indexMasked = (index | indexConst) - (index & indexConst);
            int combined = mixed & ~indexMasked | indexMasked & ~mixed;
            int offset = seed - index * chars.length;
            state = index + (~((combined | offset) - (combined & offset) - 1) * seed & ~index);
            char ch = chars[index];
            // (ch | state) - (ch & state) equals ch XOR state, so running the same call on the
            // output with the same key and seed gives back the input.
            chars[index] = (char) ((ch | state) - (ch & state));
            int shift = ((int) ((long) -890743128 ^ -890743209) | ~index) - ~index;
            int shifted = seed >>> ~(shift - 1);
            // Together with the unsigned shift above, this is a left rotation of seed by shift
            // bits; shift reduces to a constant ANDed with index, so it changes from one character
            // to the next.
            seed = shifted + (seed << shift & ~shifted);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    static {
        encodedStrings = new String[(int) ((long) 1909406761 ^ 1909406767)];
        // Must run before the createKey calls below, which index into the array it fills.
        initEncodedStrings();
        firstFeatureKey = FeatureUtils.createKey(encodedStrings[(int) ((long) -1520314050 ^ -1520314053)]);
        secondFeatureKey = FeatureUtils.createKey(encodedStrings[(int) ((long) -2074902035 ^ -2074902035)]);
        thirdFeatureKey = FeatureUtils.createKey(encodedStrings[(int) ((long) 1268132448 ^ 1268132449)]);
        fourthFeatureKey = FeatureUtils.createKey(encodedStrings[(int) 750340198L & (~750340196 | ~(int) 750340198L)]);
        fifthFeatureKey = FeatureUtils.createKey(encodedStrings[(int) ((long) -1495399099 ^ -1495399098)]);
        sixthFeatureKey = FeatureUtils.createKey(encodedStrings[((int) -345048610L | 0xeb6ef9da) - ((int) -345048610L & 0xeb6ef9da)]);
    }

    private static void initEncodedStrings() {
        encodedStrings[((int) -1285801838L | 0xb35c3892) & (~-1285801838 | ~(int) -1285801838L)] = decodeString("".toCharArray(), 0x52b19ca175cb59acL ^ 0x52b19ca175cbba3aL, ((int) 972931339L | 0xb3ce8c7d) - ((int) 972931339L & 0xb3ce8c7d));
        encodedStrings[(int) 2050151821L & ~2050151820 | 0x7a32d58c & ~(int) 2050151821L] = decodeString("".toCharArray(), 0x86a043e4f4de3de5L ^ 0x86a043e4f4de6b92L, ((int) 862615916L | 0xd39d1934) & (~-744679116 | ~(int) 862615916L));
        encodedStrings[(int) -194051616L & ~-194051614 | 0xf46f01e2 & ~(int) -194051616L] = decodeString("".toCharArray(), 0x6523c593eaf5d09eL ^ 0x6523c593eaf51accL, (int) ((long) 2116269464 ^ 1030529980));
        encodedStrings[(int) -1524115417L & ~-1524115420 | 0xa527d824 & ~(int) -1524115417L] = decodeString("".toCharArray(), 0x761cd23def0ca5c1L ^ 0x761cd23def0d994fL, (int) ((long) -1705614921 ^ 665507623));
        encodedStrings[(int) -1894895640 ^ (int) -1894895636] = decodeString("".toCharArray(), 0xd1798bee2a1805f5L ^ 0xd1798bee2a189b0cL, ((int) -845135251L | 0x2f9e758a) & (~798913930 | ~(int) -845135251L));
        encodedStrings[(int) -1640794284 ^ (int) -1640794287] = decodeString("".toCharArray(), 0xc2ac9354ee713c8eL ^ 0xc2ac9354ee71a4a7L, (int) 525983265 ^ -1895392321);
    }
}
