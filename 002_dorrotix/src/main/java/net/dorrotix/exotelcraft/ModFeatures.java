/*
 * Registers the mod's three world-generation features when the class is first initialized. The
 * static block first fills strings with the registry names from initFeatureStrings, and only then
 * registers each feature through CaveFeatures.registerFeature; the names must exist before any
 * registration runs. ensureLoaded does nothing itself, but calling it forces this class to
 * initialize and so triggers the registrations.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class ModFeatures {
    public static final OreVeinFeature ORE_FEATURE;
    /**
     * Registry names for the features, indexed in the same order they are registered in the static
     * block below.
     */
    private static String[] strings = new String[(int)(((long)804586647 ^ 804586644))];
    public static final BranchingTreeFeature NONE_FEATURE;
    public static final DungeonFeature NO_OP_FEATURE;

    /**
     * An empty body is enough here: the first call causes the JVM to run the static initializer
     * once, and later calls do nothing.
     */
    public static void ensureLoaded() {
    }

    static {
        // Must come first, because each registration below reads its name from strings.
        initFeatureStrings();
        NONE_FEATURE = CaveFeatures.registerFeature(strings[0], new BranchingTreeFeature(NoneFeatureConfiguration.CODEC));
        ORE_FEATURE = CaveFeatures.registerFeature(strings[1], new OreVeinFeature(OreConfiguration.CODEC));
        NO_OP_FEATURE = CaveFeatures.registerFeature(strings[2], new DungeonFeature(NoneFeatureConfiguration.CODEC));
    }

    private static void initFeatureStrings() {
        // Each slot is produced from its own character array, key and seed by decodeFeatureString.
        strings[(int)(((long)-1665106789 ^ -1665106789))] = decodeFeatureString("".toCharArray(), ((long)0x5546e254b22e096bL ^ 0x5546e254b22f16c0L), (int)(((long)-951948356 ^ -34204714)));
        int secondSeed = (int) -268328740L;
        strings[1] = decodeFeatureString("".toCharArray(), 0xb0050dfd35f5ccb8L ^ 0xb0050dfd35f5f1bfL, secondSeed & ~629247448 | 0x25818dd8 & ~secondSeed);
        int thirdSeed = (int) -1283944975L;
        strings[2] = decodeFeatureString("".toCharArray(), 0x766b72905f8137e4L ^ 0x766b72905f81300eL, (thirdSeed | 0xb6c5c4a6) & (~-1228553050 | ~thirdSeed));
    }

    // Reverses the obfuscation of a string literal in place.
    private static String decodeFeatureString(char[] chars, long key, int seed) {
        int base = (int) 1579095222L;
        int baseMask = base & ~-1072230064 | 0xc0171150 & ~base;
        int state = (baseMask | seed) & (~seed | ~baseMask);
        int start = (int) -2076879786L;

        for (int index = (start | 0x84355456) & (~-2076879786 | ~start); index < chars.length; index++) {
            int keyLow = (int) key;
            // An OR minus an AND of the same two values equals their XOR, so mixed is state XOR
            // the low bits of key.
            int mixed = (state | keyLow) - (state & keyLow);
            int maskSeed = (int) -382487466L;
            int indexMask = (maskSeed | 0x16cc4ba9) - (maskSeed & 0x16cc4ba9);
            int maskedIndex = (index | indexMask) - (index & indexMask);
            int combined = (mixed | maskedIndex) & (~maskedIndex | ~mixed);
            int offset = seed - index * chars.length;
            state = index + (~((combined | offset) - (combined & offset) - 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) ((c | state) & (~state | ~c));
            int shift = ((int) ((long) 137020342 ^ 137020233) | ~index) - ~index;
            // ~(shift - 1) equals -shift, and Java uses only the low five bits of an int shift
            // count. This is therefore a right shift by 32 minus shift, and the next line
            // completes a left rotation of seed.
            int high = seed >>> ~(shift - 1);
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }

        return new String(chars);
    }
}
