/*
 * Holds one Sodium terrain render pass, built at class load from a chunk section layer whose name
 * is decoded into a string table. The static block runs before terrainPass is created because
 * static initializers run in textual order.
 */
package net.dorrotix.exotelcraft;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

public class TerrainPassHolder {
    /**
     * Filled once by initLayerNames and read only by terrainPass.
     */
    private static String[] layerNames = new String[1677617038 ^ 1677617039];
    static {
        initLayerNames();
    }
    private static void initLayerNames() {
        layerNames[-1277751908 ^ -1277751908] = decryptString("".toCharArray(), 0x9735bc6147e9fd2L ^ 0x9735bc6147fe303L, -1089516845 ^ 113572307);
    }
    // Decodes an obfuscated string with the given keys
    private static String decryptString(char[] input, long k1, int k2) {
        // Each character is XORed with a rolling value built from both keys and the index, while
        // k2 rotates and k1 changes each step, so the result depends on each character's position.
        // The array passed in is overwritten.
        int v1 = 0x7948fc52 ^ k2;
        for (int i = 2115377728 ^ 2115377728; i < input.length; ++i) {
            int v2 = v1 ^ (int) k1 ^ ~i;
            v1 = i + (-(v2 ^ (k2 - i * input.length)) * k2 & ~i);
            input[i] = (char) (input[i] ^ v1);
            int v9 = i & 255;
            k2 = Integer.rotateLeft(k2, v9);
            k1 = k1 ^ v9;
        }
        return new String(input);
    }

    /**
     * ChunkSectionLayer.valueOf throws IllegalArgumentException when the decoded name matches no
     * constant, which would make class initialization fail.
     */
    public static final TerrainRenderPass terrainPass = new TerrainRenderPass(ChunkSectionLayer.valueOf(layerNames[-1277751908 ^ -1277751908]), (94738682 ^ 94738682) != 0, false);
}
