/*
 * Turns a material name into an Identifier. If the name starts with one string-table entry, a
 * fixed number of leading characters is cut off, and another entry becomes the namespace. The
 * static initializer fills the table before toIdentifier can be called.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

public class IdentifierHelper {
    private static String[] stringTable;

    static {
        IdentifierHelper.initStringTable();
    }

    public Identifier toIdentifier(String materialName) {
        // A null materialName throws NullPointerException here, before any identifier is built.
        if (materialName.startsWith(stringTable[(int) (0x2f58dc3dd2f8f58cL ^ 0xffffffffd2f8f58cL)])) {
            materialName = materialName.substring((0xdec3f9ef | 0xdec3f9ee) & (0x213c0611 | 0x213c0610));
        }
        return Identifier.fromNamespaceAndPath(stringTable[0x9670cd01 & 0x698f32ff | 0x9670cd00 & 0x698f32fe], materialName);
    }

    private static String decryptString(char[] chars, long key, int seed) {
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            // Same in-place XOR as in the renderer; each table entry has its own key and seed.
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(chars);
    }

    private static void fillStringTable() {
        char[] temp = "".toCharArray();
        long k = 0x8b21f5d21d0cc1ecL ^ 0xca5cde6e081a252bL;
        int seed = -829684050;
        IdentifierHelper.stringTable[0] = IdentifierHelper.decryptString(temp, k, seed);
        temp = "".toCharArray();
        k = 0xcaeea80bd9e2442dL ^ 0x2d9f46d30b348fe3L;
        seed = -1423705766;
        IdentifierHelper.stringTable[1] = IdentifierHelper.decryptString(temp, k, seed);
    }

    private static void initStringTable() {
        IdentifierHelper.stringTable = new String[2];
        IdentifierHelper.fillStringTable();
    }
}
