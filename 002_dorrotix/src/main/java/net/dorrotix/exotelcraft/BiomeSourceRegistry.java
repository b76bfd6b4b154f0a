/*
 * Registers DataBiomeSource.CODEC in the built-in biome source registry under an identifier whose
 * namespace and path come from decodeString. The static initializer fills encodedStrings when the
 * class loads, so both strings are set before register or registerBiomeSource can run.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class BiomeSourceRegistry {
    /**
     * Index 0 supplies the identifier namespace and index 1 its path, as read by
     * registerBiomeSource.
     */
    private static String[] encodedStrings = new String[2];

    public static void registerBiomeSource() {
        Registry.register(BuiltInRegistries.BIOME_SOURCE, Identifier.fromNamespaceAndPath(encodedStrings[0], encodedStrings[1]), DataBiomeSource.CODEC);
    }
    static {
        initStrings();
    }
    public static void register() {
        registerBiomeSource();
    }

    private static void initStrings() {
        encodedStrings[0] = decodeString("".toCharArray(), 0x52E9L, 0x8EF9D5B1);
        encodedStrings[1] = decodeString("".toCharArray(), 0xD3FDL, 0xD140F318);
    }

    // XOR-decodes the characters with a mask derived from the key and a rotating seed
    private static String decodeString(char[] encodedChars, long key, int noise) {
        int acc = 0xC6C6B661 ^ noise;
        for (int i = 0; i < encodedChars.length; i++) {
            int factor = acc ^ (int) key ^ ~i;
            acc = i + (-(factor ^ (noise - i * encodedChars.length)) * noise & ~i);
            encodedChars[i] = (char) (encodedChars[i] ^ acc);
            int shift = i & 0xFF;
            // Adding wrap to the masked left shift rotates noise left by i mod 32 bits, because
            // Java uses only the low five bits of an int shift count.
            int wrap = noise >>> -shift;
            noise = wrap + (noise << shift & ~wrap);
            key ^= shift;
        }
        return new String(encodedChars);
    }
}
