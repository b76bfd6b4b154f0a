/*
 * Builds four sky texture identifiers from a decoded name table at class load and registers three
 * of them as cube-map textures with a texture manager. Entry 0 serves as the path for the first
 * three identifiers, with entries 1 and 2 as the namespaces of the two custom ones.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.texture.CubeMapTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class SkyboxRegistry {
    public static final Identifier emptySkybox;
    public static final Identifier customSkyboxA;
    public static final Identifier customSkyboxB;
    public static final Identifier defaultSkybox;
    private static String[] skyIdentifiers;

    static {
        // Must run first: every identifier below reads from the table it fills.
        initResourceNames();
        emptySkybox = Identifier.withDefaultNamespace(skyIdentifiers[0]);
        customSkyboxA = Identifier.fromNamespaceAndPath(skyIdentifiers[1],skyIdentifiers[0]);
        customSkyboxB = Identifier.fromNamespaceAndPath(skyIdentifiers[2],skyIdentifiers[0]);
        defaultSkybox = Identifier.withDefaultNamespace(skyIdentifiers[3]);
    }

    public static void registerSkyboxes(TextureManager manager)
    {
        // Each id is both the registration key and the cube map's base texture location.
        manager.register(customSkyboxA, new CubeMapTexture(customSkyboxA));
        manager.register(customSkyboxB, new CubeMapTexture(customSkyboxB));
        manager.register(defaultSkybox, new CubeMapTexture(defaultSkybox));
    }

    private static String decodeResource(char[] chars, long key, int seed) {
        int mask = seed;
        for(int index = 0; index < chars.length; ++index ) {
            // Same position-dependent XOR as the other decoders; the char array is rewritten in
            // place and returned as a new String.
            chars[index ] = (char) (chars[index ] ^ mask ^ (int)key ^ ~index);
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key = key ^ (long)index;
        }

        return new String(chars);
    }

    private static void fillResourceNames() {
        skyIdentifiers[0] = decodeResource("".toCharArray(), 0x3865779758aff37fL ^ 0xe7ff903d375cde22L, -91589437);
        skyIdentifiers[1] = decodeResource("".toCharArray(), 0xfe21d50a9f58d136L ^ 0xa38244a2b078b2f0L, 1003530097);
        skyIdentifiers[2] = decodeResource("".toCharArray(), 0x9ae60370197a6bc9L ^ 0x35d925587d1c8616L, 650272730);
        skyIdentifiers[3] = decodeResource("".toCharArray(), 0xea7bf71957c3dab3L ^ 0xe9d977414228bbcbL, -298977199);
    }

    private static void initResourceNames() {
        // Sized for the four entries that fillResourceNames writes.
        skyIdentifiers = new String[4];
        fillResourceNames();
    }
}
