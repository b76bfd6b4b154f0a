/*
 * Adds two placed features to the vegetal decoration step of world generation through Fabric's
 * biome modification API. addPlacedFeatures gives one feature to plains, sunflower plains, forest
 * and flower forest, and gives another to every biome. Both resource keys are built from a static
 * string table that the static initializer fills at class load, before any call can reach it.
 */
package net.dorrotix.exotelcraft;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;

public class BiomeVegetationInjector {
    public static void addPlacedFeatures() {
        // The index expressions evaluate to 1 and 2, so the namespace and path come from table
        // entries 1 and 2.
        BiomeModifications.addFeature(BiomeSelectors.includeByKey(Biomes.PLAINS, Biomes.SUNFLOWER_PLAINS, Biomes.FOREST, Biomes.FLOWER_FOREST), GenerationStep.Decoration.VEGETAL_DECORATION,
                ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(stringTable[1156714475 ^ 1156714474], stringTable[1 ^ 3])));

        // This key uses the default namespace, with table entry 0 as its path.
        BiomeModifications.addFeature(BiomeSelectors.all(), GenerationStep.Decoration.VEGETAL_DECORATION,
                ResourceKey.create(Registries.PLACED_FEATURE, Identifier.withDefaultNamespace(stringTable[0])));
    }

    private static String[] stringTable = new String[(int)((long)524309100 ^ 524309103)];

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = (-955422049 ^ 0xd2019bcb) ^ seed;
        for (int i = 0; i < chars.length; i++) {
            // Each character's mask is rebuilt from the previous mask, the key's low 32 bits, the
            // index, the seed and the array length. Seed and key also change after every
            // character, so each output character depends on all earlier steps.
            int mixed = mask ^ (int)key ^ ~i;
            mask = i + (-(mixed ^ (seed - i * chars.length)) * seed & ~i);
            chars[i] ^= (char)mask;
            int shift = i & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }
    private static void initStrings() {
        stringTable[0] =
                decodeString("".toCharArray(), 0xa22dfe233f9c81e5L ^ 0xa22dfe233f9c609aL, (int)((long)-2003090255 ^ 1889409735));
        stringTable[1] =
                decodeString("".toCharArray(), 0xbb92abf9485dbcf6L ^ 0xbb92abf9485d2f1eL, 1151118233 ^ -1883422420);
        stringTable[2] =
                decodeString("".toCharArray(), 0xd8ecc0660314c140L ^ 0xd8ecc0660314f948L, -2073044842 ^ -1589660774);
    }
    static {
        initStrings();
    }
}
