/*
 * Builds two biome tag keys once, at class load: one in a namespace read from a decoded string
 * table, and one in the default namespace. The static block fills that table with decryptStrings
 * before either key is made. Both tag paths also come from the same table.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags2 {
    public static final TagKey<Biome> modBiomeTag;
    public static final TagKey<Biome> vanillaBiomeTag;
    /**
     * The array exists before the static block runs because this initializer comes first in source
     * order; decryptStrings only writes entries into it.
     */
    private static String[] strings = new String[(int) (1643468071 ^ 1643468068)];

    static {
        decryptStrings();
        modBiomeTag = createModTag(BiomeTags2.strings[(int) (1515794057 ^ 1515794059)]);
        vanillaBiomeTag = createDefaultTag(BiomeTags2.strings[(int) (2072159884 ^ 2072159885)]);
    }

    private static TagKey<Biome> createDefaultTag(String name) {
        return TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
    }

    private static TagKey<Biome> createModTag(String name) {
        // The namespace is the entry decryptStrings writes first, so calling this before
        // decryptStrings would read an unset entry.
        return TagKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath(strings[(int) (-1063167969 ^ -1063167969)], name));
    }

    private static void decryptStrings() {
        BiomeTags2.strings[(int) (-1726805362 ^ -1726805362)] =
                decodeString(""
                .toCharArray(), 0x2B77984E14ACF4B0L ^ 0x2B77984E14AC3256L, 2089558610 ^ 0x86E6C694);
        BiomeTags2.strings[(int) (-495989479 ^ -495989480)] =
                decodeString(""
                .toCharArray(), 0xBEB378549ABB6DC8L ^ 0xBEB378549ABBDB81L, -472282447 ^ -397609199);
        BiomeTags2.strings[(int) (-1073261191 ^ -1073261189)] =
                decodeString(""
                .toCharArray(), 0xA72DBB3764521A2CL ^ 0xA72DBB3764528802L, 724219125 ^ 402876);
    }
    // Decodes an obfuscated string literal in place, using a rolling key and salt
    private static String decodeString(char[] encryptedChars, long key, int salt) {
        // The rolling state starts from the salt. Each step mixes state, key and index, and the
        // result is XORed into the character in place, so the caller's array is overwritten.
        int state = (271202225 ^ 0x565C5423) ^ salt;
        for (int index = 0; index < encryptedChars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = salt - index * encryptedChars.length;
            state = index + (-(mixed ^ offset) * salt & ~index);
            encryptedChars[index] = (char) (encryptedChars[index] ^ state);
            int shift = index & 0xFF;
            // Int shifts use only the low five bits, so these two lines rotate salt left by shift
            // modulo 32. The high part and the shifted part never overlap, so the addition acts as
            // an OR.
            int high = salt >>> -shift;
            salt = high + (salt << shift & ~high);
            key ^= shift;
        }
        return new String(encryptedChars);
    }
}
