/*
 * Registers one loot item condition type in the built-in loot condition registry, backed by
 * EntityLootConditions.CODEC. At class load the static block first fills lookupStrings through
 * initStrings, then registerCondition reads both the namespace and the path from that table, so
 * initStrings must run before any registration. bootstrap has an empty body; calling it only
 * forces the class to load, which runs that static block exactly once.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public class ModLootConditions {
    public static final LootItemConditionType CUSTOM_CONDITION_TYPE;

    // Decodes an obfuscated string in place
    private static String decryptString(char[] chars, long key, int seed) {
        int initialXor = -2056720961 ^ 296265875;
        // The running value starts as the seed XORed with a fixed constant, so different seeds
        // give different streams from the first character on.
        int currentValue = initialXor & ~seed | seed & ~initialXor;

        for (int startIdx = -72817314 ^ -72817314; true; startIdx++) {
            if (startIdx >= chars.length) {
                break;
            }

            int keyBits = (int) key;
            // Each step mixes the low 32 bits of key, the character index and the previous running
            // value by XOR, so every character depends on all earlier steps.
            int mixed = currentValue & ~keyBits | keyBits & ~currentValue;
            int invertMask = -1841382486 ^ 1841382485;
            int charIndex = (startIdx | invertMask) & (~invertMask | ~startIdx);
            int combined = mixed & ~charIndex | charIndex & ~mixed;
            int offset = seed - startIdx * chars.length;
            currentValue = startIdx + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~startIdx);
            char temp = chars[startIdx];
            // Each char is XORed with the low 16 bits of the running value and written back into
            // the caller's array.
            char decryptedChar = (char) ((temp | currentValue) - (temp & currentValue));
            chars[startIdx] = decryptedChar;
            int adjustedStep = ((-73567283 ^ -73567438) | ~startIdx) - ~startIdx;
            int shiftedBack = seed >>> ~(adjustedStep - 1);
            // The seed is rotated left by a step taken from the index, and the key changes by the
            // same step, so no two positions reuse the same mixing.
            seed = shiftedBack + (seed << adjustedStep & ~shiftedBack);
            key ^= (long) adjustedStep;
        }

        // The result is a new String built from the altered array; an empty array skips the loop.
        return new String(chars);
    }

    /**
     * Filled only by initStrings and read by fixed index in the static block and in
     * registerCondition.
     */
    private static String[] lookupStrings = new String[-2121793003 ^ -2121793001];

    private static void initStrings() {
        lookupStrings[-861325310 & ~-861325310 | 0xcca93802 & ~-861325310] = decryptString("".toCharArray(), 0xbe8a10a5404f3af6L ^ 0xbe8a10a5404f3201L, 719694438 ^ -767333627);
        lookupStrings[576448096 ^ 576448097] = decryptString("".toCharArray(), 0xc33f0a510c306224L ^ 0xc33f0a510c308525L, (1197085106 | 0x16ca25dc) & (~382346716 | ~1197085106));
    }

    static {
        initStrings();
        // Registration happens during class initialization, so the condition type exists as soon
        // as anything touches this class.
        CUSTOM_CONDITION_TYPE = registerCondition(lookupStrings[-403573811 ^ -403573811], EntityLootConditions.CODEC);
    }

    private static LootItemConditionType registerCondition(String id, MapCodec<? extends LootItemCondition> codec) {
        // Namespace comes from the lookup table and the path from id.
        return Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, Identifier.fromNamespaceAndPath(lookupStrings[-1473626485 & ~-1473626486 | 0xa82a3e8a & ~-1473626485], id), new LootItemConditionType(codec));
    }

    public static void bootstrap() {
    }
}
