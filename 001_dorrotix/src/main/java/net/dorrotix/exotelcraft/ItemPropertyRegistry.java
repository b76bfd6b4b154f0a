/*
 * Binds three conditional item model property codecs to identifiers in the mapper the caller
 * passes in. All three identifiers share the namespace strings[0] and take their paths from
 * strings[1] to strings[3]. The static block fills the table on class load, so the strings are
 * ready before registerConditionalProperties can run. Each call puts the same three mappings.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public class ItemPropertyRegistry {
    /**
     * Index 0 is the shared namespace. Indices 1 to 3 are the paths, in the order they are
     * registered below.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public static void registerConditionalProperties(ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ConditionalItemModelProperty>> idMapper) {
        // Grappling, carried and component-flag codecs are bound in that order, one identifier
        // each.
        idMapper.put(Identifier.fromNamespaceAndPath(strings[0], strings[1]), GrapplingInUseProperty.MAP_CODEC);
        idMapper.put(Identifier.fromNamespaceAndPath(strings[0], strings[2]), IsCarriedProperty.CODEC);
        idMapper.put(Identifier.fromNamespaceAndPath(strings[0], strings[3]), ComponentFlagProperty.CODEC);
    }

    // Decodes an obfuscated string literal.
    private static String decrypt(char[] chars, long key, int seed) {
        // Each position is XORed with a mask built from the rolling state, the int part of key and
        // ~i. The state is then rotated and mixed with i, and key is mixed with i, so no two
        // positions share a mask. The array is modified in place.
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // Each key is formed by XORing two long constants, and each entry has its own seed.
        strings[0] = decrypt("".toCharArray(),
                0xfe58b417bd7318deL ^ 0x8578d0b639bfbce8L, -1911847830);
        strings[1] = decrypt(""
                .toCharArray(), 0x69e367e861eb4b98L ^ 0x8d8d8622e536f46bL, 341730271);
        strings[2] = decrypt("".toCharArray(),
                0x2018cb4a45220356L ^ 0x921b0acfe51fa93aL, 2045365278);
        strings[3] = decrypt("".toCharArray(),
                0x1f154f453a7a505bL ^ 0x2cf352afb6a7004fL, 28865981);
    }

    private static void initStrings() {
        // Four slots: one namespace and three paths.
        strings = new String[4];
        fillStrings();
    }
}
