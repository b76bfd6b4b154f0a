/*
 * Builds an identifier in a namespace taken from a static string table. If the path starts with
 * another table entry, a leading part of the path is dropped first.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

/**
 * Helper for Identifier creation.
 */
public class IdentifierFactory {
    public Identifier toIdentifier(String path) {
        // The index expression reduces to a value ANDed with its own complement, which is 0, so
        // the prefix tested is entry 0.
        if (path.startsWith(stringTable[((int)-1790068981 | 0x954db70b) & (~-1790068981 | ~(int)-1790068981)])) {
            // The argument evaluates to 1, so exactly one character is removed, whatever the
            // length of entry 0.
            path = path.substring(((int)1311453836 & -1311453838 | 0x4e2b328d & ~(int)1311453836));
        }
        // Entry 1 is the namespace; a null path has already thrown at startsWith.
        return Identifier.fromNamespaceAndPath(stringTable[1], path);
    }

    private static String[] stringTable = new String[(int)((long)-2117500788 ^ -2117500786)];

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = (307198328 ^ 0x7f60a049) ^ seed;
        for (int i = 0; i < chars.length; i++) {
            int mixed = mask ^ (int)key ^ ~i;
            mask = i + (-(mixed ^ (seed - i * chars.length)) * seed & ~i);
            chars[i] ^= (char)mask;
            int shift = i & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }
    private static void initStrings() {
        stringTable[0] =
                decodeString("".toCharArray(), 0x4146d22665264235L ^ 0x4146d226652605f1L, (int)((long)194976036 ^ 860305089));
        stringTable[1] =
                decodeString("".toCharArray(), 0xb786d62fe5db76f1L ^ 0xb786d62fe5db27f5L, (int)((long)-663654052 ^ -1403800545));
    }
    static {
        initStrings();
    }
}
