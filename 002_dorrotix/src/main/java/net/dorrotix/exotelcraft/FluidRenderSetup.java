/*
 * Registers client-side render handlers for three pairs of mod fluids, each pair being a source
 * fluid and its flowing variant, and gives each pair a still texture identifier and a flowing
 * texture identifier. The parts of these identifiers come from a seven-entry string table. A
 * static initializer fills that table once, when the class loads, by passing each entry through
 * decryptString, so the table is ready before registerFluidRenderers reads it. All six identifiers
 * use entry 3 as their namespace.
 */
package net.dorrotix.exotelcraft;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.minecraft.resources.Identifier;

public class FluidRenderSetup {
    private static String[] lookupStrings;

    static {
        // The size of seven covers indices 0 to 6, which initLookupStrings writes and
        // registerFluidRenderers reads, so adding an entry means growing this array too.
        lookupStrings = new String[7];
        initLookupStrings();
    }

    public static void registerFluidRenderers() {
        // In each SimpleFluidRenderHandler the first identifier is the still texture and the
        // second is the flowing texture; this pair uses entries 4 and 2 as paths.
        FluidRenderHandlerRegistry.INSTANCE.register(
                ModFluids.waterSource, ModFluids.waterFlowing,
                new SimpleFluidRenderHandler(
                        Identifier.fromNamespaceAndPath(lookupStrings[3], lookupStrings[4]),
                        Identifier.fromNamespaceAndPath(lookupStrings[3], lookupStrings[2])
                )
        );

        FluidRenderHandlerRegistry.INSTANCE.register(
                ModFluids.lavaSource, ModFluids.lavaFlowing,
                new SimpleFluidRenderHandler(
                        Identifier.fromNamespaceAndPath(lookupStrings[3], lookupStrings[5]),
                        Identifier.fromNamespaceAndPath(lookupStrings[3], lookupStrings[1])
                )
        );

        FluidRenderHandlerRegistry.INSTANCE.register(
                ModFluids.altSource, ModFluids.altFlowing,
                new SimpleFluidRenderHandler(
                        Identifier.fromNamespaceAndPath(lookupStrings[3], lookupStrings[6]),
                        Identifier.fromNamespaceAndPath(lookupStrings[3], lookupStrings[0])
                )
        );
    }

    private static void initLookupStrings() {
        // Each seed and key is the XOR of two constants, and each index must stay in line with the
        // index that registerFluidRenderers reads for that texture.
        lookupStrings[0] = decryptString("".toCharArray(), 0x379382481c416ca8L ^ 0x379382481c419ce2L, -1483345655 ^ 0x1549f3e0);
        lookupStrings[1] = decryptString("".toCharArray(), 0x64abc55a1172a089L ^ 0x64abc55a1173bd75L, 1851009272 ^ -1632399918);
        lookupStrings[2] = decryptString("".toCharArray(), 0xf79e502d6b772a70L ^ 0xf79e502d6b77fe95L, -291556841 ^ 0x4c341ab0);
        lookupStrings[3] = decryptString("".toCharArray(), 0xfca22ac3cb895070L ^ 0xfca22ac3cb8928b3L, 198568270 ^ 0xc1199ef4);
        lookupStrings[4] = decryptString("".toCharArray(), 0x88a85c7c7ee63047L ^ 0x88a85c7c7ee62bcfL, -1569518636 ^ -1715747279);
        lookupStrings[5] = decryptString("".toCharArray(), 0x7539e13c1f6ec52aL ^ 0x7539e13c1f6e465eL, 2068263064 ^ 0x672324dc);
        lookupStrings[6] = decryptString("".toCharArray(), 0x254a749cde516705L ^ 0x254a749cde5171d9L, -1586598182 ^ 0xe6eb7bef);
    }

    // Decodes the characters in place with a rolling key derived from the seed and key
    private static String decryptString(char[] encryptedData, long seed, int xorKey) {
        // For each character, keyStream is rebuilt from the current seed, the position, the array
        // length and the current xorKey, and is then XORed into that character, so the array
        // passed in is changed in place.
        int keyStream = (1507378774 ^ 0x4c63ee6f) ^ xorKey;
        for (int i = 0; i < encryptedData.length; i++) {
            int baseKey = keyStream ^ (int) seed;
            int keyMask = baseKey ^ ~i;
            int lengthTerm = xorKey - i * encryptedData.length;
            keyStream = i + (~((keyMask ^ lengthTerm) - 1) * xorKey & ~i);

            encryptedData[i] = (char) (encryptedData[i] ^ keyStream);

            // Rotate the key left by the low byte of the position
            int shift = i & 255;
            int shiftedOut = xorKey >>> -shift;
            // shiftedOut and the masked left shift share no set bits, so the sum acts as a bitwise
            // OR, giving a left rotation by shift mod 32, because Java keeps only the low five
            // bits of an int shift count. At i = 0, shiftedOut equals xorKey and the masked term
            // is 0, so the key is unchanged. At i = 33 the key rotates by 1.
            xorKey = shiftedOut + (xorKey << shift & ~shiftedOut);

            // shift is below 256, so only the low eight bits of seed ever flip.
            seed ^= (long) shift;
        }
        return new String(encryptedData);
    }
}
