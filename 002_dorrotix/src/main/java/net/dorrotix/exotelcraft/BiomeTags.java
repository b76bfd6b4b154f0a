/*
 * Builds four biome tag keys when the class loads. All four share one namespace, taken from
 * decoded entry 0, and each uses a different one of the other decoded entries as its path. The
 * static block fills the string table before any key is created, because createBiomeTag reads
 * entry 0 every time. The fields are not filled in index order: the first tag takes entry 4, the
 * second entry 3, the third entry 1 and the fourth entry 2.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags
{

    /**
     * Entry 0 holds the namespace shared by every tag, and entries 1 to 4 hold the tag paths.
     */
    private static String[] strings
            = new String[5];
    public static final TagKey<Biome> firstBiomeTag;
    public static final TagKey<Biome> secondBiomeTag;
    public static final TagKey<Biome> thirdBiomeTag;
    public static final TagKey<Biome> fourthBiomeTag;

    static {
        // Must come before the createBiomeTag calls, or they would read null from the table.
        setStrings();
        firstBiomeTag = createBiomeTag(BiomeTags.strings[4]);
        fourthBiomeTag = createBiomeTag(BiomeTags.strings[2]);
        thirdBiomeTag = createBiomeTag(BiomeTags.strings[1]);
        secondBiomeTag = createBiomeTag(BiomeTags.strings[3]);
    }


    private static void setStrings() {
        BiomeTags.strings[0]
                = decryptString("".toCharArray(),
                                0x99B9L,
                                0xB9B32201);
        BiomeTags.strings[1]
                = decryptString("".toCharArray(),
                                0x10CFL,
                                0x388312B6);
        BiomeTags.strings[2]
                = decryptString("".toCharArray(),
                                0x7008L,
                                0x3451A233);
        BiomeTags.strings[3]
                = decryptString("".toCharArray(),
                                0x28E1L,
                                0xB17F3FF0);
        BiomeTags.strings[4]
                = decryptString("".toCharArray(),
                                0x16FD2L,
                                0x3D2274A7);
    }

    /**
     * The tag's namespace comes from the table, not from a parameter, so only the path varies
     * between the four keys.
     */
    private static TagKey<Biome> createBiomeTag(String string) {
        return TagKey.create(Registries.BIOME,
                             Identifier.fromNamespaceAndPath(BiomeTags.strings[0],
                                                             string));
    }

    // Rolling XOR decoder: each character is masked with a value derived from its position,
    // the long seed and a key that is rotated after every step.
    private static String decryptString(char[] input, long key, int xorKey) {
        int rotationKey = 0x0C6F33DB ^ xorKey;
        for (int i = 0;
             i < input.length; i++) {
            int mixed = rotationKey ^ (int) key ^ ~i;
            // Because this term depends on the array length, the same characters decode
            // differently in inputs of different lengths.
            int offset = xorKey - i * input.length;
            rotationKey = i + (-(mixed ^ offset) * xorKey & ~i);
            // The char cast keeps only the low 16 bits of the rolling key.
            input[i] = (char) (input[i] ^ rotationKey);
            int shift = i & 0xFF;
            // Java masks shift counts to 5 bits, so -shift acts as 32 minus (i mod 32). Together
            // with the next line this rotates xorKey left by i mod 32. At i = 0 both shifts are 0,
            // so xorKey + (xorKey & ~xorKey) leaves it unchanged.
            int carried = xorKey >>> -shift;
            xorKey = carried + (xorKey << shift & ~carried);
            // shift is below 256, so only the low byte of the long seed changes at each step.
            key ^= shift;
        }
        return new String(input);
    }

}
