/*
 * Registers two entity sub-predicate codecs in the built-in registry while the class initializes,
 * one under a namespace taken from the string table and one under the default namespace. The
 * public fields hold the codecs that Registry.register hands back. Calling the empty init method
 * is enough to trigger class initialization, and with it the registration.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.advancements.predicates.entity.EntitySubPredicate;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class EntitySubPredicates {
    public static final Codec<ModEntityPredicate> strongholdCodec;

    public static final Codec<DefaultEntityPredicate> defaultCodec;

    private static String[] stringTable;

    static {
        // Must run first, since the identifiers passed below and the namespace used inside
        // registerCodec are all read from stringTable.
        initStringTable();
        strongholdCodec = registerCodec(stringTable[(0xdf0ec352 | 0xdf0ec353) & (0x20f13cac | 0x20f13cad)], ModEntityPredicate.CODEC);
        defaultCodec = registerVanillaCodec(stringTable[(0x7c340446 | 0x7c340444) - (0x7c340446 & 0x7c340444)], DefaultEntityPredicate.CODEC);
    }

    private static <T extends EntitySubPredicate> Codec<T> registerCodec(String path, Codec<T> codec) {
        // Only the path comes from the caller; the namespace is fixed from the string table for
        // every codec registered here.
        return Registry.register(BuiltInRegistries.ENTITY_SUB_PREDICATE_TYPE, Identifier.fromNamespaceAndPath(stringTable[(0xd6a16560 | 0xd6a16560) & (0x295e9a9f | 0x295e9a9f)], path), codec);
    }

    private static <T extends EntitySubPredicate> Codec<T> registerVanillaCodec(String path, Codec<T> codec) {
        // Uses the default namespace, so the entry sits beside the game's own sub-predicate types.
        return Registry.register(BuiltInRegistries.ENTITY_SUB_PREDICATE_TYPE, Identifier.withDefaultNamespace(path), codec);
    }

    /**
     * Calling this forces the static block to run, if it has not already.
     */
    public static void init() {}

    // Decodes an encrypted string literal in place
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;

        for (int index = 0; index < chars.length; index++) {
            int previous = state;
            state = Integer.rotateLeft(state, 3);
            state ^= index * 1850440538;
            chars[index] ^= (char)(previous ^ (int)key ^ ~index);
            key ^= index;
        }

        return new String(chars);
    }

    private static void fillStringTable() {
        byte index = 0;
        stringTable[index] = decodeString("".toCharArray(), 0xb1c57f18572f2822L ^ 0x132ede3ea6cedd0aL, -1268201667);
        index++;
        stringTable[index] = decodeString("".toCharArray(), 0xbd0dca62c9655084L ^ 0x506f27d04dad508aL, 1586927319);
        index++;
        stringTable[index] = decodeString("".toCharArray(), 0x6a51278bc6fca8e8L ^ 0xfd30b725d744aa94L, 306562003);
    }

    private static void initStringTable() {
        stringTable = new String[3];
        fillStringTable();
    }
}
