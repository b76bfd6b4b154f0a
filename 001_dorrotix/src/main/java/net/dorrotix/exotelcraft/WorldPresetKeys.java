/*
 * Creates one world preset registry key when the class loads, from a two-slot string table that
 * the same static block fills first. Slot 1 supplies the path and slot 0 the namespace.
 * initStrings must run before createPresetKey because that method reads the table.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class WorldPresetKeys {
    public static final ResourceKey<WorldPreset> WORLD_PRESET_KEY;

    // ===== DECRYPTED STRING STORAGE =====
    private static String[] encryptedStrings;

    // ===== STATIC INITIALIZATION BLOCK =====
    static {
        // This must come before the next line, which reads both slots.
        initStrings();
        // The index is the XOR of the two constants, which is 1, so slot 1 is the path.
        WORLD_PRESET_KEY = createPresetKey(encryptedStrings[(0xe46b4fd9 | 0xe46b4fd8) - (0xe46b4fd9 & 0xe46b4fd8)]);
    }

    private static ResourceKey<WorldPreset> createPresetKey(String path) {
        // The namespace index evaluates to 0, so every key this method builds shares slot 0's
        // namespace.
        return ResourceKey.create(Registries.WORLD_PRESET, Identifier.fromNamespaceAndPath(encryptedStrings[(0x779752d6 | 0x779752d6) & (0x8868ad29 | 0x8868ad29)], path));
    }

    // ===== DECRYPTION METHODS =====
    private static String decrypt(char[] encryptedChars, long key, int seed) {
        // Changes the passed array in place; each char is XORed with the state, the key's low 32
        // bits and the complement of its index, then narrowed back to a char.
        int state = seed;
        for (int i = 0; i < encryptedChars.length; i++) {
            int keyByte = (int) (key);
            encryptedChars[i] ^= state ^ keyByte ^ (~i);
            // The state rotates left three bits and is XORed with the index times a fixed
            // multiplier before the next char.
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(encryptedChars);
    }

    // ===== STRING FILLER =====
    private static void fillStrings() {
        // Slot 0 becomes the namespace in createPresetKey.
        encryptedStrings[0] = decrypt("".toCharArray(), 0x7878d1b66863b23cL ^ 0xef54067d33f073f5L, -1_678_425_201);

        // Slot 1 becomes the path of WORLD_PRESET_KEY.
        encryptedStrings[1] = decrypt("".toCharArray(), 0xf1585be335996d74L ^ 0x18ac5139cb27f2afL, -1_498_141_040);
    }

    // ===== INIT METHOD =====
    private static void initStrings() {
        // Sized for the two slots that fillStrings writes; it must be allocated before fillStrings
        // runs.
        encryptedStrings = new String[2];
        fillStrings();
    }
}
