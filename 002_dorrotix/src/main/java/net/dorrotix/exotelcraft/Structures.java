/*
 * Registers four structure types in the built-in structure type registry when the class first
 * loads. Five strings are computed first: four become the type paths and the fifth is the
 * namespace shared by every identifier. Each type is a lambda returning its structure's codec and
 * is kept in a public constant. Calling init only forces that loading.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class Structures {
    /**
     * Slots 0 to 3 hold paths and slot 4 the namespace; slot numbers do not follow registration
     * order.
     */
    private static String[] strings = new String[5];
    public static final StructureType<ExotelStructure> structureTypeA;
    public static final StructureType<StartStructure> structureTypeB;
    public static final StructureType<RuinStructure> structureTypeC;
    public static final StructureType<ExoStructure> structureTypeD;

    static {
        // Must come before the register calls, which read the paths and strings[4].
        initStrings();
        // Registration runs in the order B, A, D, C; D uses ExoStructure.CODEC2 where the others
        // use CODEC.
        structureTypeB = register(strings[2],StartStructure.CODEC);
        structureTypeA = register(strings[0],ExotelStructure.CODEC);
        structureTypeD = register(strings[3],ExoStructure.CODEC2);
        structureTypeC = register(strings[1],RuinStructure.CODEC);
    }
    private static void initStrings() {
        strings[0]=decrypt("".toCharArray(), 0x6400L, 0xB3A82CA4);
        strings[1]=decrypt("".toCharArray(), 0x9F9AL, 0xB1132036);
        strings[2]=decrypt("".toCharArray(), 0x8006L, 0x29833D19);
        strings[3]=decrypt("".toCharArray(), 0x1031EL, 0x6E3AE886);
        strings[4]=decrypt("".toCharArray(), 0x9CFEL, 0xD8DB91F5);
    }

    // Decodes an obfuscated string in place, rotating the int key per character.
    private static String decrypt(char[] cypher, long key, int encrKey) {
        char[] text = cypher;
        long key1 = key;
        int key2 = encrKey;
        // Same routine as in Messages except for the seed constant mixed into t.
        int t = 0x2B02A44D ^ key2;
        for (int i = 0; i < text.length; i++) {
            int mixed = t ^ (int) key1 ^ ~i;
            t = i + (~((mixed ^ (key2 - i * text.length)) - 1) * key2 & ~i);
            char c = (char) text[i];
            c = (char) (c ^ t);
            text[i] = c;
            int shift = i & 0xFF;
            // As in Messages, the negative count makes this a left rotation of key2 by shift mod
            // 32.
            int high = key2 >>> -shift;
            key2 = high + (key2 << shift & ~high);
            key1 ^= shift;
        }
        return new String(text);
    }
    private static <S extends Structure> StructureType<S> register(String name, com.mojang.serialization.MapCodec<S> codec) {
        // The identifier joins namespace strings[4] with the given path; the lambda serves as the
        // StructureType, whose single method returns the codec.
        return Registry.register(BuiltInRegistries.STRUCTURE_TYPE, Identifier.fromNamespaceAndPath(strings[4],name),(StructureType<S>) () -> codec);
    }
    /**
     * The first call runs the static block above if the class is not yet loaded; later calls do
     * nothing.
     */
    public static void init(){};
}
