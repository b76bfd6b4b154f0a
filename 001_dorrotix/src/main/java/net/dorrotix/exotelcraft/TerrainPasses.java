/*
 * Holds one Sodium terrain render pass, built when the class loads. The pass takes its chunk
 * section layer from an enum name read out of a string table that is filled in the same static
 * block.
 */
package net.dorrotix.exotelcraft;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

public class TerrainPasses {
    public static final TerrainRenderPass terrainPass;
    private static String[] strings;

    static {
        initStrings();
        // initStrings must run first, because strings[0] supplies the name passed to
        // ChunkSectionLayer.valueOf.
        terrainPass = new TerrainRenderPass(ChunkSectionLayer.valueOf(strings[0]), false, false);
    }

    // Decodes an obfuscated string literal in place.
    private static String decrypt(char[] chars, long key, int seed) {
        // Each char is XORed with the running mask, the low 32 bits of key and the complement of
        // its index. The mask then rotates left by 3 and mixes in the index, so each position gets
        // a different value.
        int mask = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= mask ^ (int) key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decrypt("".toCharArray(),
                0x3c80773006b59058L ^ 0x35c9fcf3a0ce45adL, -1513940016);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
