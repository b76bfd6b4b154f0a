/*
 * Registers three feature codecs through FeatureRegistry.registerFeature during class
 * initialization and stores each returned codec as a constant. The names come from a three-slot
 * string table that is decoded before any registration. Calling the empty init method forces that
 * initialization.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.feature.Feature;

public class FeatureTypes {
    public static final MapCodec<? extends Feature> featureTypeA;
    public static final MapCodec<? extends Feature> featureTypeB;
    public static final MapCodec<? extends Feature> featureTypeC;
    private static String[] strings;

    static {
        // Has to run before the three registrations, which index strings and would otherwise hit a
        // null array.
        initStringTable();
        featureTypeA = FeatureRegistry.registerFeature(strings[(0xd85cd9 | 0xd85cd9) - (0xd85cd9 & 0xd85cd9)], BigTreeFeature.CODEC);
        featureTypeB = FeatureRegistry.registerFeature(strings[(int) (0x25f76c6fca1d9cedL ^ 0xffffffffca1d9cecL)], ModFeature.CODEC);
        featureTypeC = FeatureRegistry.registerFeature(strings[(0x8aabc975 | 0x8aabc977) - (0x8aabc975 & 0x8aabc977)], SpawnerRoomFeature.CODEC);
    }

    public static void init() {
    }

    /**
     * Same XOR decoding as in the other classes: it alters chars in place and returns a copy as a
     * String.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // Преобразуем в xor-пары с учётом поворота состояния
            chars[index] ^= state ^ (int) key ^ ~index;
            // Поворот состояния влево на 3 бита и XOR с произведением индекса на константу
            state = Integer.rotateLeft(state, 3) ^ (index * 1_850_440_538);
            // XOR ключа с индексом
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStringTable() {
        strings[0] = decodeString("".toCharArray(), (0x5ce4827d74e5f907L
                ^ 0x2e5adfa082fbc648L), 1648111315);

        strings[1] = decodeString("".toCharArray(), (0x21631c4f534f61a4L
                ^ 0x8d1ccb715d9c0d03L), -856785579);

        strings[2] = decodeString("".toCharArray(), (0x8f49a9a6e3d12b19L
                ^ 0x8fa77460a0b8e238L), 899855410);
    }

    /**
     * The array size must cover every index fillStringTable writes, or the fill throws
     * ArrayIndexOutOfBoundsException during class initialization.
     */
    private static void initStringTable() {
        strings = new String[3];
        fillStringTable();
    }
}
