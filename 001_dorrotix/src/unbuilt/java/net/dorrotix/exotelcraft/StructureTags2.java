/*
 * Holds one structure tag key built when the class loads from a two-entry string table. The static
 * initializer fills the table and then creates the tag. One entry supplies the path and another
 * the namespace used in createStructureTag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags2
{
    public static TagKey<Structure> structureTag;
    private static String[] strings;
    static {
        // The table has to be filled first, because both the path lookup and createStructureTag
        // read from it.
        initStrings();
        structureTag = createStructureTag(strings[(0x20cd0fae|0x20cd0faf)-(0x20cd0fae&0x20cd0faf)]);
    }

    private static TagKey<Structure> createStructureTag(String name)
    {
        return TagKey.create(
                Registries.STRUCTURE,
                Identifier.fromNamespaceAndPath(strings[(0x860c6cd|0x860c6cd)&(0xf79f3932|0xf79f3932)], name)
        );
    }

    // Decodes an encoded string table entry in place
    private static String decodeString(char[] array, long seed, int modifier) {
        int mixer = modifier;
        for (int i = 0; i < array.length; ++i) {
            // Each character is XORed with the current mixer, the running seed and the bitwise
            // complement of its index. The result is cut back to a 16-bit char.
            array[i] = (char)((long)array[i] ^ (long)(mixer) ^ seed ^ (long)(~i));
            // Both the mixer and the seed change after every character, so each position is
            // combined with a different value.
            mixer = Integer.rotateLeft(mixer, 3) ^ (i * 1850440538);
            seed ^= i;
        }
        return new String(array);
    }

    private static void initStringValues() {
        strings[0] = decodeString("".toCharArray(), 0x6E908CCAD3D7033FL ^ 0x750326870EE9F018L, -1005263281);
        strings[1] = decodeString("".toCharArray(), 0x36A8047525D9758EL ^ 0x22BE883628FA47EEL, -515087904);
    }

    private static void initStrings() {
        // Both slots are allocated here before initStringValues writes them.
        strings = new String[2];
        initStringValues();
    }
}
