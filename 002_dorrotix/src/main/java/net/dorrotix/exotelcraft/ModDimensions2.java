/*
 * Creates three registry keys that share one identifier, with namespace strings[1] and path
 * strings[0]: a dimension type key, a level stem key and a level key. The keys are fixed in the
 * static initializer. init() has an empty body, so calling it only forces the class to load and
 * the keys to be built.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public class ModDimensions2 {
    /**
     * This array is declared before the static block so it already exists when initStrings fills
     * it.
     */
    private static String[] strings=new String[2];

    public static final ResourceKey<LevelStem> levelStemKey;
    public static final ResourceKey<DimensionType> dimensionTypeKey;
    public static final ResourceKey<Level> dimensionKey;

    static {
        // Both strings must be computed before any key is created, since each identifier reads
        // them.
        initStrings();
        // All three keys use the same namespace and path, so each refers to the same name in its
        // own registry.
        dimensionTypeKey=ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.fromNamespaceAndPath(strings[1], strings[0]));
        levelStemKey = ResourceKey.create(Registries.LEVEL_STEM, Identifier.fromNamespaceAndPath(strings[1], strings[0]));
        dimensionKey = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(strings[1], strings[0]));
    }

    /**
     * Calling this early makes the keys exist before code that needs them runs.
     */
    public static void init(){}

    private static void initStrings() {
        String s = "";
        strings[0] = decryptString(s.toCharArray(),0xeda6fbb061d16cf3L^0xeda6fbb061d1c0f7L,1599917482^0x89b840c5);

        s = "";
        strings[1] = decryptString(s.toCharArray(),0x803cb23603d927bdL^0x803cb23603d917f5L,-1018324917^-759242801);
    }

    // Decodes the characters in place with a rolling key derived from the seed and key.
    private static String decryptString(char[] chars, long seed, int key) {
        int mask = (352005773 ^ 0x1a8b0acc) ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            mask = index + (-(mixed ^ (key - index * chars.length)) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }
}
