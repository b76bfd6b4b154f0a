/*
 * Builds eighteen Identifier constants once, during class initialization, from a table of nineteen
 * strings. The static block first calls initStringTable, which allocates the table and fills every
 * slot through decodeString. Only then does it read two entries per constant, passing one as the
 * namespace and one as the path to Identifier.fromNamespaceAndPath. That order is required because
 * strings is null until initStringTable runs, so any earlier read would throw
 * NullPointerException. Nothing reassigns the constants after the static block, so they stay fixed
 * for the life of the class.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

public class ModIdentifiers2 {
    /**
     * Each of the eighteen constants is final and is assigned exactly once in the static block
     * below. Reading one from another class runs that block first.
     */
    public static final Identifier identifier0;
    public static final Identifier identifier1;
    public static final Identifier identifier2;
    public static final Identifier identifier3;
    public static final Identifier identifier4;
    public static final Identifier identifier5;
    public static final Identifier identifier6;
    public static final Identifier identifier7;
    public static final Identifier identifier8;
    public static final Identifier identifier9;
    public static final Identifier identifier10;
    public static final Identifier identifier11;
    public static final Identifier identifier12;
    public static final Identifier identifier13;
    public static final Identifier identifier14;
    public static final Identifier identifier15;
    public static final Identifier identifier16;
    public static final Identifier identifier17;
    /**
     * Table shared by the static block and the fill step. It is null until initStringTable assigns
     * a nineteen-slot array, and fillStringTable then writes slots 0 through 18.
     */
    private static String[] strings;

    static {
        // Must come first, because every following line indexes strings, which would still be null
        // here.
        initStringTable();
        // Each index is a constant int expression of bitwise and arithmetic operations on
        // literals, so the slot read is the same on every run. An index outside 0 to 18 would
        // throw ArrayIndexOutOfBoundsException inside class initialization and leave the class
        // unusable.
        identifier0 = Identifier.fromNamespaceAndPath(strings[(0xdc97c8d4 | 0xdc97c8d4) - (0xdc97c8d4 & 0xdc97c8d4)], strings[0xde43e6d9 & 0x21bc1927 | 0xde43e6d8 & 0x21bc1926]);

        identifier1 = Identifier.fromNamespaceAndPath(strings[(0x2b2a11c0 | 0x2b2a11c0) - (0x2b2a11c0 & 0x2b2a11c0)], strings[(0xcbadc1ce | 0xcbadc1cc) & (0x34523e33 | 0x34523e31)]);

        identifier2 = Identifier.fromNamespaceAndPath(strings[0x299ea674 & 0xd661598b | 0x299ea674 & 0xd661598b], strings[(0xb224a516 | 0xb224a515) & (0x4ddb5aea | 0x4ddb5ae9)]);

        identifier3 = Identifier.fromNamespaceAndPath(strings[0xa5dd194e & 0x5a22e6b1 | 0xa5dd194e & 0x5a22e6b1], strings[(0x8606613e | 0x8606613a) - (0x8606613e & 0x8606613a)]);

        identifier4 = Identifier.fromNamespaceAndPath(strings[0x41fa537a & 0xbe05ac85 | 0x41fa537a & 0xbe05ac85], strings[(0xf5fab217 | 0xf5fab212) - (0xf5fab217 & 0xf5fab212)]);

        identifier5 = Identifier.fromNamespaceAndPath(strings[(0xf2567b57 | 0xf2567b57) & (0xda984a8 | 0xda984a8)], strings[0x318998d1 & 0xce766728 | 0x318998d7 & 0xce76672e]);

        // The long XOR is cast to int, which keeps only the low 32 bits of the result as the
        // index.
        identifier6 = Identifier.fromNamespaceAndPath(strings[(int) (0x4753c3b8a7b63cffL ^ 0xffffffffa7b63cffL)], strings[0xa3357a54 & 0x5cca85ac | 0xa3357a53 & 0x5cca85ab]);

        identifier7 = Identifier.fromNamespaceAndPath(strings[(0x6508bca9 | 0x6508bca9) - (0x6508bca9 & 0x6508bca9)], strings[(int) (0x467f3f1b777fb2acL ^ 0x777fb2a4L)]);

        identifier8 = Identifier.fromNamespaceAndPath(strings[(0x7315a465 | 0x7315a465) & (0x8cea5b9a | 0x8cea5b9a)], strings[(int) (0x84bd260774e30718L ^ 0x74e30711L)]);

        identifier9 = Identifier.fromNamespaceAndPath(strings[(0x3ac74786 | 0x3ac74786) - (0x3ac74786 & 0x3ac74786)], strings[(0xc036ca95 | 0xc036ca9f) & (0x3fc93560 | 0x3fc9356a)]);

        identifier10 = Identifier.fromNamespaceAndPath(strings[(0x7ac5422f | 0x7ac5422f) - (0x7ac5422f & 0x7ac5422f)], strings[0x90579e72 & 0x6fa86186 | 0x90579e79 & 0x6fa8618d]);

        identifier11 = Identifier.fromNamespaceAndPath(strings[(0x957efa4 | 0x957efa4) & (0xf6a8105b | 0xf6a8105b)], strings[(0x9f7c8fe3 | 0x9f7c8fef) & (0x60837010 | 0x6083701c)]);

        identifier12 = Identifier.fromNamespaceAndPath(strings[(0x444313ae | 0x444313ae) - (0x444313ae & 0x444313ae)], strings[0xf74ff359 & 0x8b00cab | 0xf74ff354 & 0x8b00ca6]);

        identifier13 = Identifier.fromNamespaceAndPath(strings[0xe60c9978 & 0x19f36687 | 0xe60c9978 & 0x19f36687], strings[0xd29f7f19 & 0x2d6080e8 | 0xd29f7f17 & 0x2d6080e6]);

        identifier14 = Identifier.fromNamespaceAndPath(strings[0x834cacd4 & 0x7cb3532b | 0x834cacd4 & 0x7cb3532b], strings[(0xebad650a | 0xebad6505) & (0x14529afa | 0x14529af5)]);

        identifier15 = Identifier.fromNamespaceAndPath(strings[(0x9d5d3b44 | 0x9d5d3b44) - (0x9d5d3b44 & 0x9d5d3b44)], strings[(0xee42521e | 0xee42520e) - (0xee42521e & 0xee42520e)]);

        identifier16 = Identifier.fromNamespaceAndPath(strings[(int) (0x748f2fe0c5874dd3L ^ 0xffffffffc5874dd3L)], strings[(0x79324f27 | 0x79324f36) & (0x86cdb0c9 | 0x86cdb0d8)]);

        identifier17 = Identifier.fromNamespaceAndPath(strings[(int) (0x5ae88318b37afc4bL ^ 0xffffffffb37afc4bL)], strings[(int) (0xcdda86f1af6341ecL ^ 0xffffffffaf6341feL)]);
    }

    /**
     * Decodes chars in place and returns them as a new String, so the caller's array is modified.
     * Each character is XORed with the current state, the low 32 bits of key and the bitwise
     * complement of its index. The compound assignment keeps only the low 16 bits. Because state
     * and key change at every position, the same input character gives different output at
     * different indices.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;
        // Worked example with seed 1: at index 0 the mask uses ~0, which is -1, and state becomes
        // rotateLeft(1, 3) = 8 XOR 0 = 8. At index 1, state becomes 64 XOR 1850440538, and larger
        // index products wrap on int overflow. The key used at index 2 differs from the original
        // only in its lowest bit.
        for (int index = 0; index < chars.length; index++) {
            // Преобразуем в xor-пары с учётом поворота состояния
            chars[index] ^= state ^ (int) key ^ ~index;
            // Поворот состояния влево на 3 бита и XOR с произведением индекса на константу
            state = Integer.rotateLeft(state, 3) ^ (index * 1_850_440_538);
            // XOR ключа с индексом
            key ^= (long) index;
        }
        // new String copies the decoded chars, so later writes to the array do not reach the
        // returned value.
        return new String(chars);
    }

    private static void fillStringTable() {
        // Each entry gets its own seed and a key written as the XOR of two long literals. Only the
        // low 32 bits of the key reach the mask, because the index XOR never carries upward and
        // the cast drops the rest. The high 32 bits of each key therefore have no effect on the
        // output.
        strings[0] = decodeString("".toCharArray(), (0x67acf27fcccc04f1L ^ 0x43912daf5250ede5L), 2129092859);

        strings[1] = decodeString("".toCharArray(), (0x998d3888cbd5f2afL
                ^ 0xc0b76db565002a8bL), 1081714563);

        strings[2] = decodeString("".toCharArray(), (0xe0b8c6d40f972319L
                ^ 0x8a0a8a5e6616aa97L), 2085357747);

        strings[3] = decodeString("".toCharArray(), (0x53017546817fba1L
                ^ 0xcd2b955244c1c4e6L), 584525666);

        strings[4] = decodeString("".toCharArray(), (0x9ba23a0a9f05b03dL
                ^ 0xdd41ec4106a5e48eL), -1624567399);

        strings[5] = decodeString("".toCharArray(), (0xd1eee51cea2d41b4L ^ 0xd796a848bc970900L), -1016814952);

        strings[6] = decodeString("".toCharArray(), (0x55e1bfb7dff5588bL
                ^ 0xca7705109b8ce688L), -549529344);

        strings[7] = decodeString("".toCharArray(), (0x6af07330a9e26faeL
                ^ 0x9093604bc1f1b329L), -525729047);

        strings[8] = decodeString("".toCharArray(), (0x66ab45f6cf929559L
                ^ 0xe63ccbf614b03ae0L), -1931884293);

        strings[9] = decodeString("".toCharArray(), (0xc097ba8715487606L
                ^ 0x838197abaa3ca75bL), 1914305008);

        strings[10] = decodeString("".toCharArray(), (0x10b87cec55fd5300L
                ^ 0xd8b5565615cce61bL), 21801723);

        strings[11] = decodeString("".toCharArray(), (0xea1e37721ad3ecdaL
                ^ 0x6a785a32150f7c67L), -1266345836);

        strings[12] = decodeString("".toCharArray(), (0xf62148932241f283L
                ^ 0x10f6a61cb3e20490L), 615800677);

        strings[13] = decodeString("".toCharArray(), (0x2499d50ab40105baL
                ^ 0x6320e3be3cf60b6cL), -358284974);

        strings[14] = decodeString("".toCharArray(), (0x3bec5970a28d391cL
                ^ 0x3c30b3343150eee3L), -1132306457);

        strings[15] = decodeString("".toCharArray(), (0xf83286aa0b2b3fe1L
                ^ 0xa705e85f2b0c368bL), -1065947677);

        strings[16] = decodeString("".toCharArray(), (0x84b0372895abcf81L
                ^ 0x7a51d057ad7f9844L), -789754272);

        strings[17] = decodeString("".toCharArray(), (0xfa9233b3cead10b3L
                ^ 0x2954e3efbb2dd2b9L), 901842959);

        strings[18] = decodeString("".toCharArray(), (0x6eb668e370187084L
                ^ 0xa43f000ec9b101adL), -714299259);
    }

    /**
     * Allocates exactly the nineteen slots fillStringTable writes. Allocation must come before the
     * fill, because fillStringTable stores into this static array rather than returning one.
     */
    private static void initStringTable() {
        strings = new String[19];
        fillStringTable();
    }
}
