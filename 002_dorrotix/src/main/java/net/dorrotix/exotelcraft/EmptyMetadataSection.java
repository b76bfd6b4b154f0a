/*
 * Defines a metadata section that holds no data, exposing a codec that always produces an empty
 * instance and a section type pairing a name from the string table with that codec. The static
 * block sets up the string table first, then the codec, then the type, because the type needs
 * both.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.server.packs.metadata.MetadataSectionType;

public record EmptyMetadataSection() {
    public static final MetadataSectionType<EmptyMetadataSection> TYPE;
    public static final Codec<EmptyMetadataSection> CODEC;
    private static String[] decodedStrings = new String[1];

    static {
        // Must come first: TYPE reads decodedStrings[0], and before this call that slot is still
        // null.
        initStrings();
        CODEC = CodecUtil.unit(EmptyMetadataSection::new);
        TYPE = new MetadataSectionType<>(decodedStrings[0], CODEC);
    }

    private static void initStrings() {
        decodedStrings[0] = decryptString("".toCharArray(), 0x3c1bL, 0xc0b38586);
    }

    // Decodes an obfuscated string literal in place.
    private static String decryptString(char[] encrypted, long key, int primeSeed) {
        int state = (927526609 ^ 0xbf3c3b6d) ^ primeSeed;
        int index = 0;

        // Each pass XORs one character with a running state built from the previous state, the
        // key's low 32 bits, the seed and the index. It then rotates the seed left by the index
        // and folds the index into the key, so every character depends on all earlier steps.
        while(index < encrypted.length) {
            int keyByte = (int)key;
            int mixed = state ^ keyByte ^ ~index;
            state = index + (-(mixed ^ (primeSeed - index * encrypted.length)) * primeSeed & ~index);
            encrypted[index] = (char)(encrypted[index] ^ state);
            int shift = index & 0xff;
            primeSeed = Integer.rotateLeft(primeSeed, shift);
            key ^= shift;

            index++;
        }

        return new String(encrypted);
    }
}
