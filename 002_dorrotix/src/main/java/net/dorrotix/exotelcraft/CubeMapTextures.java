/*
 * Defines three texture identifiers built from three decoded strings during class initialization,
 * and registers two of them as cube-map textures with a texture manager. Index 0 supplies the path
 * for all three identifiers. DEFAULT_TEXTURE uses the default namespace, while the primary and
 * secondary maps take their namespaces from indices 2 and 1. Calling registerCubeMaps triggers
 * class initialization itself, so the identifiers are always set before registration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.texture.CubeMapTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class CubeMapTextures {
    /**
     * Must stay declared above the static block, since initializers run in source order and
     * initStrings writes into this array.
     */
    private static String[] decodedStrings = new String[3];

    // Decodes an obfuscated string in place
    private static String decryptString(char[] chars, long key, int mask) {
        int seed = 0x93624BE4 ^ mask;
        for (int i = 0; i < chars.length; ++i) {
            int mixed = seed ^ (int) key ^ ~i;
            int offset = mask - i * chars.length;
            seed = i + (-(mixed ^ offset) * mask & ~i);
            chars[i] = (char) (chars[i] ^ seed);
            int shift = i & 0xFF;
            mask = (mask >>> -shift) | (mask << shift);
            key ^= shift;
        }
        return new String(chars);
    }

    public static final Identifier DEFAULT_TEXTURE;
    public static final Identifier CUBE_MAP_PRIMARY;
    public static final Identifier CUBE_MAP_SECONDARY;

    public static void registerCubeMaps(TextureManager textureManager) {
        // Each CubeMapTexture is registered under the same identifier it loads from.
        // DEFAULT_TEXTURE is not registered here.
        textureManager.register(CUBE_MAP_PRIMARY, new CubeMapTexture(CUBE_MAP_PRIMARY));
        textureManager.register(CUBE_MAP_SECONDARY, new CubeMapTexture(CUBE_MAP_SECONDARY));
    }

    private static void initStrings() {
        decodedStrings[0] = decryptString(
                "".toCharArray(),
                0x154BCL, 0x17C0DDDE);
        decodedStrings[1] = decryptString(
                "".toCharArray(),
                0xCA89L, 0x35F0D37A);
        decodedStrings[2] = decryptString(
                "".toCharArray(),
                0x14F24L, 0xFD3C09A8);
    }

    static {
        initStrings();
        DEFAULT_TEXTURE = Identifier.withDefaultNamespace(decodedStrings[0]);
        CUBE_MAP_PRIMARY = Identifier.fromNamespaceAndPath(decodedStrings[2], decodedStrings[0]);
        CUBE_MAP_SECONDARY = Identifier.fromNamespaceAndPath(decodedStrings[1], decodedStrings[0]);
    }
}
