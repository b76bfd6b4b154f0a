/*
 * Builds three dimension-type registry keys and two identifiers, all in the default namespace,
 * from a table of strings decoded when the class loads. The static block fills the table first,
 * then derives every public constant from it, so each key and identifier is fixed once and shared.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.DimensionType;

public class DimensionKeys3 {
    public static final ResourceKey<DimensionType> dimensionKeyOne;
    public static final ResourceKey<DimensionType> dimensionKeyTwo;
    public static final ResourceKey<DimensionType> dimensionKeyThree;

    public static final Identifier defaultIdOne;
    public static final Identifier defaultIdTwo;

    /**
     * Decoded name table; indexes 0 to 2 feed the keys and only indexes 0 and 1 feed the
     * identifiers.
     */
    private static String[] strings;

    static {
        // Must run before the assignments below, because they read the table and it stays null
        // until this fills it.
        initStrings();
        dimensionKeyOne = createDimensionKey(strings[0]);
        dimensionKeyTwo = createDimensionKey(strings[1]);
        dimensionKeyThree = createDimensionKey(strings[2]);

        defaultIdOne = Identifier.withDefaultNamespace(strings[0]);
        defaultIdTwo = Identifier.withDefaultNamespace(strings[1]);
    }

    private static ResourceKey<DimensionType> createDimensionKey(String name) {
        return ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.withDefaultNamespace(name));
    }

    private static String decryptString(char[] chars, long key1, int key2) {
        int currentKey = key2;
        for (int i = 0; i < chars.length; i++) {
            // Mixes a rolling key, the low 32 bits of key1 and the complement of the index; the
            // key sequence never depends on the characters, so decoding the output again with the
            // same keys restores the input.
            chars[i] ^= currentKey ^ (int) key1 ^ ~i;

            currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 0x6e4b7b5a);
            key1 ^= i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decryptString(new char[]{}, 0x41d61248980eaf0eL ^ 0x5e4e48ef91f24204L, -34920742);
        strings[1] = decryptString(new char[]{}, 0xc2eebd4275dc8e0cL ^ 0x43136d90e4be20bcL, 1661289295);
        strings[2] = decryptString(new char[]{}, 0xbd9c53154bbba1abL ^ 0xc37d05910b8f13aL, -2144753547);
    }

    private static void initStrings() {
        strings = new String[3];
        fillStrings();
    }
}
