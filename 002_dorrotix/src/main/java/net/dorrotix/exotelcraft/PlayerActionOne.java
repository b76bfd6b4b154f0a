/*
 * A CostData of type FIRST_ACTION whose description is a translatable component keyed by an entry
 * in a static string table, filled once when the class loads. apply throws an AssertionError
 * carrying another table entry on every call. decrypt produces the entries, and initStrings has to
 * run from the static block before getDescription or apply reads the array.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

class PlayerActionOne implements CostData {

    /**
     * Shared table of decoded texts; the indices used below have to stay within its length.
     */
    private static String[] strings = new String[(int)(618032330L ^ 618032328L)];

    static {
        PlayerActionOne.initStrings();
    }

    private static void initStrings() {
        // Each entry is decoded from its own fresh char array, since decrypt overwrites the array
        // it is given.
        PlayerActionOne.strings[(int)(-2066949386L ^ -2066949386L)] = decrypt("".toCharArray(), 0xE37A257DE4DAF737L ^ 0xE37A257DE4DA188AL, (int)(432747157L ^ 1693978081L));
        PlayerActionOne.strings[(281731912 | 0x10CAE349) - (281731912 & 0x10CAE349)] = decrypt("".toCharArray(), 0xAB32A47C8FCBF76L ^ 0xAB32A47C8FC5CA5L, -5648279 & ~-744236789 | 0xD3A3D90B & ~-5648279);
    }

    @Override
    public Component getDescription() {
        return Component.translatable(PlayerActionOne.strings[-596965264 & ~-596965263 | 0xDC6B0871 & ~-596965264]);
    }

    @Override
    public Type getType() {
        return CostData.Type.FIRST_ACTION;
    }

    @Override
    public boolean apply(ServerPlayer player, int level, boolean fromArtifact) {
        // Throws on every call, so no caller ever receives a boolean from apply.
        throw new AssertionError(PlayerActionOne.strings[(-224885806 | 0xF29883D2) & (~-224885806 | ~-224885806)]);
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] input, long cipher, int ip) {
        // cp2 starts as a fixed value XORed with ip; both change on each pass, so each character
        // gets a different key.
        int cp = (int)(-975010943L ^ 1844603465L);
        int cp2 = (cp | ip) - (cp & ip);
        for (int c = (int)(-1702865967L ^ -1702865967L); c < input.length; ++c) {
            int low = (int)cipher;
            // The forms (a|b)&(~a|~b) and (a|b)-(a&b) both compute XOR, so low, the index mask and
            // offset all fold into the key by XOR.
            int mixed = (cp2 | low) & (~low | ~cp2);
            int seed = 1312412302;
            int mask = seed & ~-1312412303 | 0xB1C62D71 & ~seed;
            int flipped = (c | mask) - (c & mask);
            int combined = mixed & ~flipped | flipped & ~mixed;
            int offset = ip - c * input.length;
            cp2 = c + ((~(combined & ~offset | offset & ~combined) + 1) * ip & ~c);
            char ch = input[c];
            // XORs the character with cp2 and writes it back into the input array.
            input[c] = (char)(ch & ~cp2 | cp2 & ~ch);
            // shift reduces to a constant ANDed with c, because (K | ~c) - ~c equals K & c.
            int shift = ((int)(1981093950L ^ 1981094081L) | ~c) - ~c;
            int high = ip >>> ~(shift - 1);
            // Rotates ip left by shift bits: ~(shift - 1) equals -shift, which Java masks to 32 -
            // shift for an int shift.
            ip = high + (ip << shift & ~high);
            cipher ^= (long)shift;
        }
        return new String(input);
    }
}
