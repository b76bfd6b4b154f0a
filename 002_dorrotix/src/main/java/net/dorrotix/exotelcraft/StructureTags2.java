/*
 * Creates a single structure tag key in the structure registry. Both its namespace and its path
 * come from a two-slot string table that a static initializer fills by decoding character arrays.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags2 {

    /**
     * Set once in the static block below and read by other code as the tag to match structures
     * against.
     */
    public static TagKey<Structure> STRUCTURE_TAG;

    private static TagKey<Structure> createStructureTag(String name) {
        // Reads the namespace from the string table, so it may only run once initStrings has
        // filled it.
        return TagKey.create(Registries.STRUCTURE, Identifier.fromNamespaceAndPath(strings[(int) ((long) -231221642 ^ -231221641)], name));
    }
    private static String[] strings = new String[(int) ((long) -2005687289 ^ -2005687291)];
    static {initStrings(); STRUCTURE_TAG = createStructureTag(strings[(int) ((long) -1284563644 ^ -1284563644)]);}
    private static void initStrings() {
        int firstIndex = (int) -1858745398L;
        strings[firstIndex & ~-1858745398 | 0x9135cbca & ~firstIndex] = decodeString((char[])("").toCharArray(), 0x8c21e2772a55a7f4L ^ 0x8c21e2772a54ee38L, (int) ((long) 226268278 ^ 1984888397));
        int secondIndex = (int) -998412486L;
        strings[(secondIndex | 0xc47d6f3b) - (secondIndex & 0xc47d6f3b)] = decodeString((char[])("").toCharArray(), 0xadf6f843711c6d94L ^ 0xadf6f843711c0d91L, (int) ((long) 1994305787 ^ -1740633863));
    }
    /**
     * Works on the array in place. Each character is XORed with a key mixed from keyA, keyB and
     * its index. keyB is then rotated left by an index-dependent shift, and keyA is XORed with
     * that shift.
     */
    private static String decodeString(char[] cs, long keyA, int keyB) {
        int seed = (int) 882257807L;
        int mask = (seed | 0xae1cf5af) & (~-1373833809 | ~seed);
        int keyC = mask & ~keyB | keyB & ~mask;
        int start = (int) 1427457312L;
        for (int i = start & ~1427457312 | 0x55154520 & ~start; i < cs.length; i++) {
            int keyE = (int)keyA;
            int keyD = (keyC | keyE) & (~keyE | ~keyC);
            int allOnes = (int) ((long) -1492506159 ^ 1492506158);
            int indexBits = (i | allOnes) - (i & allOnes);
            int keyF = keyD & ~indexBits | indexBits & ~keyD;
            int offset = keyB - i * cs.length;
            keyC = i + (~((keyF & ~offset | offset & ~keyF) - 1) * keyB & ~i);
            char c2 = cs[i];
            // (c2 | keyC) - (c2 & keyC) is the same as c2 ^ keyC.
            cs[i] = (char)((c2 | keyC) - (c2 & keyC));
            int shiftSeed = (int) 977473483L;
            int shift = ((shiftSeed | 0x3a430f34) & (~977473332 | ~shiftSeed) | ~i) - ~i;
            int rotated = keyB >>> ~(shift - 1);
            // The two disjoint parts add up to keyB rotated left by shift bits.
            keyB = rotated + (keyB << shift & ~rotated);
            keyA ^= (long) shift;
        }
        return new String(cs);
    }
}
