/*
 * Builds one shared TreeGrower from ModFeatures2 feature keys, named by a string decoded in the
 * static initializer.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.block.grower.TreeGrower;

public class TreeGrowers {
    public static final TreeGrower TREE_GROWER;

    private static String[] strings;

    static {
        // initStrings must run first, because the TreeGrower constructor reads strings[0].
        initStrings();
        // The first weighted list gives RUIN_KEY weight 19 and LAKE_KEY weight 1, so about 19
        // picks in 20 (95%) give RUIN_KEY.
        TREE_GROWER = new TreeGrower(strings[0],
                WeightedList.of(new Weighted<>(ModFeatures2.RUIN_KEY, 19), new Weighted<>(ModFeatures2.LAKE_KEY, 1)), WeightedList.of(ModFeatures2.ALTERNATE_TREE_KEY), WeightedList.of(), ModFeatures2.RUIN_KEY);
    }

    // Decodes an encoded string literal in place.
    private static String decodeString(final char[] array, long n, int n2) {
        for (int i = 0; i < array.length; ++i) {
            array[i] ^= (char)(n2 ^ (char)n ^ ~i);
            n2 = Integer.rotateLeft(n2, 0x3) ^ i * 1850440538;
            n ^= i;
        }
        return new String(array);
    }

    private static void fillStrings() {
        strings[0] = decodeString("".toCharArray(),
                0x43F4B1084DAF3134L ^ 0x2380BF0BD053DF74L, -1998627246);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
