/*
 * Holds two dimension resource keys in the default namespace. The static initializer decodes their
 * path strings into the strings array before the keys are built, so initStrings must run before
 * either key field is assigned.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class DimensionKeys2 {
    public static final ResourceKey<Level> FIRST_DIMENSION_KEY;
    public static final ResourceKey<Level> SECOND_DIMENSION_KEY;
    private static String[] strings;

    static {
        initStrings();
        FIRST_DIMENSION_KEY = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(strings[0]));
        SECOND_DIMENSION_KEY = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(strings[1]));
    }

    // Strings are stored XOR-encoded and decoded once at class load.
    private static String decode(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed in place with the running state, the low 32 bits of the key and
            // the bitwise complement of its index, and the changed array is then wrapped in a new
            // String.
            chars[index] ^= state ^ (int) key ^ ~index;
            // The state advances by a 3-bit left rotation mixed with the index times a fixed
            // multiplier, so each position gets a different mask.
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // The key argument is the XOR of two long constants, folded at compile time into one
        // value.
        strings[0] = decode("".toCharArray(), 0x3fa46fd13a7e064dL ^ 0xf0187ef0bb79b3f7L, -153322830);
        strings[1] = decode("".toCharArray(), 0x70eff4a107441925L ^ 0x39965061cbb0c638L, 641254073);
    }

    private static void initStrings() {
        strings = new String[2];
        fillStrings();
    }
}
