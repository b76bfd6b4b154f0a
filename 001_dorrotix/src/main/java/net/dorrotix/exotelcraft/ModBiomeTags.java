/*
 * Declares two biome tag keys. MOD_TAG takes its namespace from strings[0], and VANILLA_TAG uses
 * the default namespace. The static block sits above the field declarations because Java runs
 * static initialisers in textual order. Moving the fields above it would make them read a null
 * array.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomeTags {

    private static String[] strings;

    static {
        initStrings();
    }

    public static final TagKey<Biome> MOD_TAG = modTag(strings[1]);
    public static final TagKey<Biome> VANILLA_TAG = vanillaTag(strings[2]);

    private static TagKey<Biome> modTag(String path) {
        // Namespace comes from strings[0], so initStrings must already have run.
        return TagKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath(strings[0], path));
    }

    private static TagKey<Biome> vanillaTag(String path) {
        // withDefaultNamespace puts the path under the game's own namespace.
        return TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace(path));
    }

    /**
     * Rolling XOR applied in place to the given array, then wrapped as a String.
     */
    private static String decryptString(char[] chars, long magic, int mixin) {
        int i = mixin;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= i ^ (int) magic ^ ~index;
            i = Integer.rotateLeft(i, 3) ^ (index * 1850440538);
            magic ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decryptString("".toCharArray(), 0x35160edb18f0d656L ^ 0x9bb677a6a9a4f99eL, 717323056);
        strings[1] = decryptString("".toCharArray(), 0x3a3b21f44023af7cL ^ 0xf6d5abd15c876a1fL, 306931688);
        strings[2] = decryptString("".toCharArray(), 0x33003e86266fca37L ^ 0x14f5fc2f9840c68eL, -696068016);
    }

    private static void initStrings() {
        strings = new String[3];

        fillStrings();
    }
}
