/*
 * Builds a ResourceKey in the world-preset registry whose identifier namespace and path both come
 * from strings decoded at class load. The static block must run initStrings before
 * createPresetKey, because the namespace is read back out of the same decodedStrings array.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class WorldPresets3 {
    private static String[] decodedStrings = new String[(-1515034307 | 0xa5b2693f) & (~-1515034305 | ~-1515034307)];
    static {
        // Must come first, or createPresetKey would read an unfilled (null) slot as its namespace.
        initStrings();
        worldPresetKey = createPresetKey(decodedStrings[(-91437532 | 0xfa8cc624) & (~-91437532 | ~-91437532)]);
    }

    private static void initStrings() {
        decodedStrings[(int) (788092727L ^ 788092727L)] = decodeString("".toCharArray(), 0x9b82a772f37f7e48L ^ 0x9b82a772f37f6f3eL, (int) (1025662745L ^ 1570827899L));
        decodedStrings[-1865617665 & ~-1865617666 | 0x90cceefe & ~-1865617665] = decodeString("".toCharArray(), 0x729d8df74c330356L ^ 0x729d8df74c3337c0L, (-1568884141 | 0x14efa854) & (~351250516 | ~-1568884141));
    }

    /**
     * Declared after the static block yet assigned inside it, which Java allows for a simple-name
     * assignment.
     */
    public static final ResourceKey<WorldPreset> worldPresetKey;

    private static ResourceKey<WorldPreset> createPresetKey(String path) {
        return ResourceKey.create(Registries.WORLD_PRESET, Identifier.fromNamespaceAndPath(decodedStrings[(int) (-1438174417L ^ -1438174418L)], path));
    }

    // Decodes an obfuscated string in place using the given key and seed
    private static String decodeString(char[] chars, long key, int seed) {
        int initialMask = (int) (-73699113L ^ -581510098L);
        // The (a | b) & (~a | ~b) pattern used throughout is XOR written out, so mask starts as
        // seed XOR a constant.
        int mask = (initialMask | seed) & (~seed | ~initialMask);
        int start = (int) 2104853403L;
        for (int i = (start | 0x7d75839b) & (~2104853403 | ~start); i < chars.length; i++) {
            int keyLow = (int) key;
            int mixed = (mask | keyLow) & (~keyLow | ~mask);
            int base = (int) -315653529L;
            int one = (base | 0x12d07d98) & (~315653528 | ~base);
            int indexMix = (i | one) - (i & one);
            int combined = (mixed | indexMix) & (~indexMix | ~mixed);
            int offset = seed - i * chars.length;
            // Mask for the current char, derived from the key, the index, the seed and the array
            // length.
            mask = i + (~((combined & ~offset | offset & ~combined) - 1) * seed & ~i);

            char encryptedChar = chars[i];
            // XOR with mask, written over the caller's array in place.
            chars[i] = (char) ((encryptedChar | mask) & (~mask | ~encryptedChar));

            int move = ((int) (-1853667987L ^ -1853667950L) | ~i) - ~i;
            // ~move + 1 equals -move, and shift counts use only the low five bits. Together with
            // the next line, this rotates seed left by move bits before the next char.
            int high = seed >>> ~move + 1;
            seed = high + (seed << move & ~high);
            key ^= (long) move;
        }
        return new String(chars);
    }
}
