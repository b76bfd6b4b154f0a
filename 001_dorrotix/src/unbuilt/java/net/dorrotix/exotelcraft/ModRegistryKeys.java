/*
 * Declares registry keys for seven custom registries. Six of them sit under the default namespace
 * through createVanillaRegistryKey; one sits under a namespace held in the string table, through
 * createModRegistryKey. Every registry path is read from a static string table that is filled when
 * the class initializes.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class ModRegistryKeys {
    private static String[] stringTable;

    static {
        // This block must stay above the key fields: static initializers run in textual order, and
        // the fields below index stringTable, which would otherwise still be null and throw during
        // class initialization.
        initStringTable();
    }

    public static final ResourceKey<Registry<EntryProvider>> DATA_TYPE_KEY = createVanillaRegistryKey(stringTable[(int) (0xf8e2965c45c0f8d2L ^ 0x45c0f8d3L)]);
    public static final ResourceKey<Registry<Unlock>> STRUCTURE_KEY = createVanillaRegistryKey(stringTable[(0x42dcfd97 | 0x42dcfd95) - (0x42dcfd97 & 0x42dcfd95)]);
    public static final ResourceKey<Registry<PotionRecipe>> RECIPE_KEY = createVanillaRegistryKey(stringTable[0x6039d12e & 0x9fc62ed2 | 0x6039d12d & 0x9fc62ed1]);
    public static final ResourceKey<Registry<MapCodec<? extends ModChunkGenerator>>> CHUNK_GENERATOR_CODEC_KEY = createVanillaRegistryKey(stringTable[(0x5cb3c32d | 0x5cb3c329) & (0xa34c3cd6 | 0xa34c3cd2)]);
    public static final ResourceKey<Registry<Unlockable>> LOOT_ITEM_KEY = createVanillaRegistryKey(stringTable[(0xe6c77d13 | 0xe6c77d16) & (0x193882e9 | 0x193882ec)]);
    public static final ResourceKey<Registry<PieceCollection>> BLOCK_EFFECT_KEY = createVanillaRegistryKey(stringTable[0xeb2a89d9 & 0x14d57620 | 0xeb2a89df & 0x14d57626]);

    /**
     * Unlike the keys above, this one uses the namespace read from the string table instead of the
     * default one.
     */
    public static final ResourceKey<Registry<MapCodec<? extends UnlockTrigger>>> DECORATOR_CODEC_KEY = createModRegistryKey(stringTable[(int) (0x3f8d5f821b6611bfL ^ 0x1b6611b8L)]);

    /**
     * T is fixed by the declared type of the field that receives the key; the helper itself only
     * builds the identifier.
     */
    private static <T> ResourceKey<Registry<T>> createModRegistryKey(String path) {
        return ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath(stringTable[(0x249919ff | 0x249919ff) - (0x249919ff & 0x249919ff)], path));
    }

    private static <T> ResourceKey<Registry<T>> createVanillaRegistryKey(String path) {
        // withDefaultNamespace places the path under the minecraft namespace.
        return ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(path));
    }

    /**
     * Same in-place transform as in ExotelCow: each char is XORed with the running hash, the low
     * 32 bits of key and the complement of its index.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int hash = seed;

        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= (hash ^ (int) key) ^ ~index;
            hash = Integer.rotateLeft(hash, 3) ^ index * 1850440538;
            key ^= (long) index;
        }

        return new String(chars);
    }

    private static void populateStringTable() {
        stringTable[0] = decodeString("".toCharArray(), 0x4d24c3143e65a8a1L ^ 0x65a60724d4fa5f1fL, -137070609);
        stringTable[1] = decodeString("".toCharArray(), 0x4d7d034ddcf9cbc9L ^ 0x3a5265113206f621L, 853536098);
        stringTable[2] = decodeString("".toCharArray(), 0xb584b9a35f8841d9L ^ 0xd0d09039136f5defL, 196529431);
        stringTable[3] = decodeString("".toCharArray(), 0x5b3ea9b8c6ce541bL ^ 0x290eb30bdd5aad88L, 1228195857);
        stringTable[4] = decodeString("".toCharArray(), 0xa31a595ccadf6466L ^ 0x81f8fb0f98a7fe68L, 637335455);
        stringTable[5] = decodeString("".toCharArray(), 0x29099abe504b9186L ^ 0xc95a97a1b79960aeL, -1842267810);
        stringTable[6] = decodeString("".toCharArray(), 0x6c9a581a0f156372L ^ 0x4fbe36025e5802f6L, 2054023563);
        stringTable[7] = decodeString("".toCharArray(), 0xd8aa8d8d3b9fa86L ^ 0x71ab919af3a259dcL, -680507540);
    }

    private static void initStringTable() {
        // The size must cover every index that the key fields and createModRegistryKey read, or
        // class initialization fails with an index error.
        stringTable = new String[8];
        populateStringTable();
    }
}
