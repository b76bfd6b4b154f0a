/*
 * Builds three structure registry keys once, when the class loads. The static block first fills
 * encodedStrings through initStrings and decode, then passes each entry to createKey. Every key
 * field is final and assigned only there.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureKeys {
    public static final ResourceKey<Structure> firstKey;
    public static final ResourceKey<Structure> secondKey;
    public static final ResourceKey<Structure> thirdKey;

    private static ResourceKey<Structure> createKey(String id) {
        // withDefaultNamespace places each id in the minecraft namespace.
        return ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(id));
    }

    // Decodes an encoded string literal in place
    private static String decode(char[] chars, long key, int seed) {
        for (int i = 0; i < chars.length; i++) {
            // Uses the same per-character mask and seed and key updates as ActionButton.decode,
            // with an explicit cast narrowing the int mask to char.
            chars[i] ^= (char) (seed ^ (int) key ^ ~i);
            seed = Integer.rotateLeft(seed, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(chars);
    }

    private static String[] encodedStrings;

    private static void fillStrings() {
        encodedStrings[0] = decode("".toCharArray(), 0x6747f7ce6f363a65L ^ 0xb325cb7ff439fd30L, 1569851797);
        encodedStrings[1] = decode("".toCharArray(), 0xb468fd6414975c4dL ^ 0x8d36db7cb66e6db3L, -948346760);
        encodedStrings[2] = decode("".toCharArray(), 0x59c8074be10890cbL ^ 0x2daf8437e8c1cc41L, -768695199);
    }

    private static void initStrings() {
        encodedStrings = new String[3];
        fillStrings();
    }

    static {
        // Must run first, because createKey below reads encodedStrings, which is null until
        // initStrings allocates and fills it.
        initStrings();
        firstKey = createKey(encodedStrings[0]);
        secondKey = createKey(encodedStrings[1]);
        thirdKey = createKey(encodedStrings[2]);
    }
}
