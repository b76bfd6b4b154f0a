/*
 * Registers NoiseBiomeSource.CODEC in the built-in biome-source registry. The identifier's
 * namespace and path are taken from encodedStrings. Java runs the static initializer before any
 * static method of the class, so the array is filled before init or registerBiomeSource reads it.
 * Calling init more than once tries to register the same identifier again.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Registers custom biome source
 */
public class ModBiomeSources {

    public static void registerBiomeSource() {
        Registry.register(BuiltInRegistries.BIOME_SOURCE,
                Identifier.fromNamespaceAndPath(encodedStrings[0], encodedStrings[1]),
                NoiseBiomeSource.CODEC
        );
    }

    public static void init() {
        registerBiomeSource();
    }

    private static String[] encodedStrings;

    static {
        initStrings();
    }

    /**
     * Uses the same rolling XOR as MenuBlock.decodeString. Each char is mixed with a salt-derived
     * key, the low bits of keySeed and its complemented index, and the array is changed in place.
     */
    private static String decodeString(char[] chars, long keySeed, int salt) {
        int k = salt;
        for (int j = 0; j < chars.length; j++) {
            chars[j] ^= k ^ (int) keySeed ^ ~j;
            k = Integer.rotateLeft(k, 3) ^ (j * 1850440538);
            keySeed ^= j;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        encodedStrings[0] = decodeString(new char[]{}, 0x85087bc352757564L ^ 0xf0b319679ef4a1b3L, 564915157);
        encodedStrings[1] = decodeString(new char[]{}, 0x57955e1fa8ecacfdL ^ 0x5a6e80292be59c3cL, -2005816271);
    }

    private static void initStrings() {
        encodedStrings = new String[2];
        fillStrings();
    }
}
