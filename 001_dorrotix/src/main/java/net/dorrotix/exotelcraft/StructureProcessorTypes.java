/*
 * Registers ChanceBlockProcessor's codec as a structure processor type in the built-in registry.
 * The work happens in the static initializer: it fills the string table, then calls register with
 * strings[1] as the path. register builds the identifier with strings[0] as its namespace. init
 * has an empty body, so calling it only forces the class to load, and loading triggers the
 * registration.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;

public class StructureProcessorTypes {
    private static String[] strings;
    public static final MapCodec<ChanceBlockProcessor> codec;

    private static <P extends StructureProcessor> MapCodec<P> register(String name, MapCodec<P> codec) {
        // Registry.register returns the value it stored, so the codec field holds the same
        // instance that sits in the registry.
        return Registry.register(BuiltInRegistries.STRUCTURE_PROCESSOR, Identifier.fromNamespaceAndPath(strings[0], name), codec);
    }

    public static void init() {
    }

    // Decodes an obfuscated string in place.
    private static String decryptString(char[] encryptedChars, long key, int seed) {
        int currentKey = seed;
        for (int i = 0; i < encryptedChars.length; i++) {
            // The array passed in is modified in place, and each caller passes a new array.
            encryptedChars[i] ^= (char) (currentKey ^ (int) key ^ ~i);
            currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(encryptedChars);
    }
    static {
        initStrings();
        // register reads strings[0], so initStrings must come before this line.
        codec = register(strings[1], ChanceBlockProcessor.CODEC);
    }

    private static void initStringsPart0() {
        strings[0] = decryptString(new char[]{}, 0x903BBDF5C50FE1F7L ^ 0xD6AD223F6686D673L, 1125360849);
        strings[1] = decryptString(new char[]{}, 0xD8AF64E370836B05L ^ 0xB263BBF014366A32L, 1573397468);
    }


    private static void initStrings() {
        strings = new String[2];
        initStringsPart0();
    }

}
