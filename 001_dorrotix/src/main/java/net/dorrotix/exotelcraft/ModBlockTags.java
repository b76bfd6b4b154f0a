/*
 * Declares block tag keys. One key is in the mod's namespace and two are in the default namespace,
 * with their paths taken from a string table built when the class loads, plus a bush_soil tag in
 * the mod's namespace.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModBlockTags {
    /**
     * Index 0 holds the namespace and indexes 1 to 3 hold tag paths.
     */
    private static String[] strings;

    // The string table has to be filled before the tag fields below are created.
    static {
        initStrings();
    }

    public static final TagKey<Block> MOD_BLOCK_TAG = modTag(strings[1]);

    public static final TagKey<Block> VANILLA_TAG_ONE = vanillaTag(strings[2]);

    public static final TagKey<Block> VANILLA_TAG_TWO = vanillaTag(strings[3]);

    // The mod's own soil a bush may be placed on (BushBlockMixin).
    public static final TagKey<Block> BUSH_SOIL = modTag("bush_soil");

    /**
     * Uses strings[0] as the namespace, so it works only after the static block above has filled
     * the table.
     */
    static TagKey<Block> modTag(String path) {
        return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(strings[0], path));
    }

    /**
     * Does not use the string table; only the path varies.
     */
    static TagKey<Block> vanillaTag(String path) {
        return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
    }

    /**
     * Rewrites each char in place by XOR with a value mixed from the key, a rolling hash and the
     * index.
     */
    private static String decodeString(char[] chars, long key, int hash){
        int keyHash = hash;
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] ^= keyHash ^ (int)key ^ (~i);
            keyHash = Integer.rotateLeft(keyHash, 3) ^ i * 1850440538;
            key ^= ((long) i);
        }
        return new String(chars);
    }

    private static void initStringsPart() {
        strings[0] = decodeString("".toCharArray(), 0x6c80db45c04b859L ^ 0x1742e271fc6a6338L, -60564236);
        strings[1] = decodeString("".toCharArray(), 0xf50576e673888fe6L ^ 0xfe5be19213d7b570L, -1786680302);
        strings[2] = decodeString("".toCharArray(), 0x5aabdb7219604d65L ^ 0x19529944e20af3cL, -367661246);
        strings[3] = decodeString("".toCharArray(), 0x733a16a0c6275a46L ^ 0x38b406deed0d6f7L, 417596447);
    }

    private static void initStrings() {
        strings = new String[4];
        initStringsPart();
    }
}
