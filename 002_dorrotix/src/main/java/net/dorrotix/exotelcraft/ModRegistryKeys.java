/*
 * Creates seven registry keys in the default namespace, one for each registry of mod types, each
 * named by an entry of a string table. Static initializers run in textual order, so the block that
 * fills the table must stay above the key fields that read it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class ModRegistryKeys {

    private static String[] stringTable = new String[604418915 ^ 604418916];

    static {
        initStrings();
    }

    /**
     * Each key reads a fixed table index that does not follow field order: this one reads entry 4,
     * and providerRegistryKey reads entry 0.
     */
    public static final ResourceKey<Registry<Unlockable>> worldgenRegistryKey = registryKey(stringTable[4]);

    public static final ResourceKey<Registry<IntProviderType2<?>>> sourceRegistryKey = registryKey(stringTable[2]);

    public static final ResourceKey<Registry<Unlock>> decoratorRegistryKey = registryKey(stringTable[3]);

    public static final ResourceKey<Registry<RuleSource>> placementRegistryKey = registryKey(stringTable[5]);
    public static final ResourceKey<Registry<PotionRecipe>> targetRegistryKey = registryKey(stringTable[1]);

    public static final ResourceKey<Registry<MapCodec<? extends ConfigType>>> mapCodecRegistryKey = registryKey(stringTable[6]);

    public static final ResourceKey<Registry<PieceCollection>> providerRegistryKey = registryKey(stringTable[0]);

    private static void initStrings() {
        stringTable[0] = decryptString("".toCharArray(), 0x52d1a3f6dde1c6f0L ^ 0x52d1a3f6dde14121L, 136975545 ^ 46598090);
        stringTable[1] = decryptString("".toCharArray(), 0x17f9dfcd2e72c0e7L ^ 0x17f9dfcd2e72be65L, -604370697 ^ 0x3b180e53);
        stringTable[2] = decryptString("".toCharArray(), 0xebb27e9a5fb58ce8L ^ 0xebb27e9a5fb52356L, -1591129789 ^ 0x50929bbf);
        stringTable[3] = decryptString("".toCharArray(), 0xf2d2a83ca8df8555L ^ 0xf2d2a83ca8df0ffbL, -129866950 ^ -2141597004);
        stringTable[4] = decryptString("".toCharArray(), 0x965df3b716ccaa09L ^ 0x965df3b716ccee51L, 531295647 ^ 0x4da7a253);
        stringTable[5] = decryptString("".toCharArray(), 0x7d4f507c8d24e84eL ^ 0x7d4f507c8d24852aL, 152291676 ^ 0xe23a8c10);
        stringTable[6] = decryptString("".toCharArray(), 0xa28196af6359f0faL ^ 0xa28196af6358d9d8L, 456187269 ^ 0x351c40c8);
    }

    /**
     * T is inferred from the field the result is assigned to. The name is placed in the default
     * namespace before it becomes a registry key.
     */
    private static <T> ResourceKey<Registry<T>> registryKey(String name) {
        return ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name));
    }

    // Each char is XORed with a rolling state derived from the key and the magic value.
    private static String decryptString(char[] charArray, long key, int magic) {
        // The starting state mixes this class's own constant into magic, so the output depends on
        // that constant as well as on the arguments.
        int i = 0x2de81a07 ^ magic;
        for (int j = 0; j < charArray.length; j++) {
            int mixed = i ^ (int) key ^ ~j;
            int offset = magic - j * charArray.length;
            i = j + (-(mixed ^ offset) * magic & ~j);
            // The state never reads the characters, so running the routine again on its output
            // with the same arguments restores the input.
            charArray[j] ^= i;
            int shift = j & 255;
            int high = magic >>> -shift;
            magic = high + (magic << shift & ~high);
            key ^= shift;
        }
        return new String(charArray);
    }
}
