/*
 * Registers the floor chunk generator's codec in the built-in chunk generator registry when this
 * class is first initialized, and keeps the returned codec in CODEC. The registry key comes from
 * encodedStrings, which the static block fills before registering. bootstrap has an empty body, so
 * calling it only forces class initialization, which runs the static block once.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ChunkGeneratorRegistrar  {
    public static MapCodec<FloorChunkGenerator> CODEC;

    private static String[] encodedStrings;

    public static void bootstrap(){
    }

    // Decryption function
    private static String decryptString(char[] encoded, long modifiedTime, int keysize) {
        int key2 = keysize;
        for (int index = 0; index < encoded.length; ++index) {
            char c = encoded[index];
            // Each char is XORed with the running key2, the low 32 bits of modifiedTime and the
            // bitwise complement of its index, so the output for a char depends on its position as
            // well as on the two seeds.
            c ^= (char) (key2 ^ (int) modifiedTime ^ ~index);
            // key2 and modifiedTime are changed after each char, so the key stream only matches if
            // chars are processed strictly in order from index 0.
            key2 = Integer.rotateLeft(key2, 3) ^ index * 1850440538;
            modifiedTime ^= (long) (index);
            encoded[index] = c;
        }
        return new String(encoded);
    }

    private static void initEncodedStrings0() {
        encodedStrings[0] = decryptString("".toCharArray(), 0x27ea755cdb15678cL, 482100359);
    }

    private static void initEncodedStrings() {
        encodedStrings = new String[1];
        initEncodedStrings0();
    }

    static {

        initEncodedStrings();
        // This must come after initEncodedStrings, because the registry key is read from
        // encodedStrings[0].
        CODEC  = Registry.register(BuiltInRegistries.CHUNK_GENERATOR, encodedStrings[0], FloorChunkGenerator.CODEC);
    }
}
