/*
 * Registers one loot context parameter set whose only required parameter is ORIGIN, and publishes
 * it as ORIGIN_CONTEXT_SET. The static initializer first builds a one-entry string table, then
 * uses that entry as the registration name.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContextSets {
    public static final ContextKeySet ORIGIN_CONTEXT_SET;

    static {
        // Must run before the register call below, which reads stringTable while the array would
        // otherwise still be null.
        initStringTable();

        ORIGIN_CONTEXT_SET = LootContextParamSets.register(LootContextSets.stringTable[(0xa365d025 | 0xa365d025) & (0x5c9a2fda | 0x5c9a2fda)], builder -> builder.required(LootContextParams.ORIGIN));
    }

    // Decodes an obfuscated string with a rolling XOR key.
    private static String decodeString(char[] chars, long key, int seed) {
        for (int index = 0; index < chars.length; index++) {
            // Each character is XORed with seed, key and the complemented index, and both seed and
            // key then change per position.
            chars[index] ^= (char) (seed ^ key ^ ~index);
            seed = Integer.rotateLeft(seed, 3) ^ (index * 1850440538);
            key ^= index;
        }
        return new String(chars);
    }

    private static String stringTable[];

    private static void fillStringTable() {
        stringTable[0] = decodeString(("").toCharArray(), 0x2fc8f623ac1a67d8L ^ 0x4b468bcf3ce97c4bL, 1536658859);
    }

    private static void initStringTable() {
        stringTable = new String[1];
        fillStringTable();
    }
}
