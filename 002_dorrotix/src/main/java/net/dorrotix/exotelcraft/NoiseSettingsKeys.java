/*
 * Builds four noise-settings registry keys when the class loads. The keys share one namespace
 * string and each has its own path string. A character-masking routine produces all the strings,
 * and that routine must finish before any key is created.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class NoiseSettingsKeys {
    public static final ResourceKey<NoiseGeneratorSettings> TERTIARY_NOISE_SETTINGS;
    public static final ResourceKey<NoiseGeneratorSettings> QUATERNARY_NOISE_SETTINGS;
    public static final ResourceKey<NoiseGeneratorSettings> SECONDARY_NOISE_SETTINGS;
    public static final ResourceKey<NoiseGeneratorSettings> PRIMARY_NOISE_SETTINGS;
    /**
     * Slots 0 to 3 hold the paths for the primary, secondary, tertiary and quaternary keys, and
     * slot 4 holds the shared namespace.
     */
    private static String[] encodedStrings = new String[5];

    static {
        // Must run before the key creation below, or every slot would still be null when passed to
        // Identifier.
        initEncodedStrings();
        TERTIARY_NOISE_SETTINGS = ResourceKey.create(
                Registries.NOISE_SETTINGS,
                Identifier.fromNamespaceAndPath(
                        encodedStrings[4],
                        encodedStrings[2]
                )
        );
        SECONDARY_NOISE_SETTINGS = ResourceKey.create(
                Registries.NOISE_SETTINGS,
                Identifier.fromNamespaceAndPath(
                        encodedStrings[4],
                        encodedStrings[1]
                )
        );
        QUATERNARY_NOISE_SETTINGS = ResourceKey.create(
                Registries.NOISE_SETTINGS,
                Identifier.fromNamespaceAndPath(
                        encodedStrings[4],
                        encodedStrings[3]
                )
        );
        PRIMARY_NOISE_SETTINGS = ResourceKey.create(
                Registries.NOISE_SETTINGS,
                Identifier.fromNamespaceAndPath(
                        encodedStrings[4],
                        encodedStrings[0]
                )
        );
    }

    private static void initEncodedStrings() {
        encodedStrings[0] = decodeString(""
                .toCharArray(), 0x719fL, 0xb93aae39);
        encodedStrings[1] = decodeString(""
                .toCharArray(), 0x2af6L, 0x0c396c42);
        encodedStrings[2] = decodeString(""
                .toCharArray(), 0x147bL, 0xb4d63d2f);
        encodedStrings[3] = decodeString(""
                .toCharArray(), 0x8f35L, 0xed370f2a);
        encodedStrings[4] = decodeString(""
                .toCharArray(), 0x154dcL, 0xe8483f89);
    }

    // XOR-decodes the characters in place with a key that changes per position.
    private static String decodeString(char[] chars, long magic, int key) {
        // The running mask starts as the key mixed with a fixed constant. It is rewritten for each
        // character from the magic, the index, the key and the array length.
        int mask = 0xe2176f9e ^ key;
        for(int i = 0; i < chars.length; i++) {
            mask = mask ^ (int) magic ^ ~i;
            int temp = key - i * chars.length;
            mask = i + (-(mask ^ temp) * key & ~i);
            // Only the low 16 bits of the mask reach the character.
            chars[i] ^= (char) mask;

            int index = i & 0xff;
            // Rotates the key left by the index modulo 32, written as the sum of two disjoint
            // shifted parts; index 0 leaves it unchanged.
            key = (key >>> ~index + 1) + (key << index & ~(key >>> ~index + 1));
            // The index's low byte is XORed into the magic, which feeds the next character's mask.
            magic ^= (long) index;
        }
        return new String(chars);
    }
}
