/*
 * Registers three recipe book categories in the built-in registry during class initialization,
 * naming them with strings from decodeString. The static block fills stringTable before the
 * category fields read it, and calling the empty warmUp forces that initialization.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeBookCategory;

public class RecipeBookCategories {
    private static String[] stringTable = new String[4];

    static {
        // Must stay above firstCategory, since static initializers run in textual order and it
        // would otherwise read a null entry.
        initStringTable();
    }

    public static final RecipeBookCategory firstCategory = registerNamespaced(stringTable[2]);

    private static void initStringTable() {
        stringTable[0] = decodeString("".toCharArray(), 0x12292L, 539083356 ^ 0x4e873ef2);
        stringTable[1] = decodeString("".toCharArray(), 0x48D2L, -2043595973 ^ 0x8ca9e8e1);
        stringTable[2] = decodeString("".toCharArray(), 0xFDA6L, 1637560375 ^ 0x62239791);
        // Index 3 holds the namespace used by registerNamespaced
        stringTable[3] = decodeString("".toCharArray(), 0x1691AL, -998961078 ^ 1928651407);
    }

    public static final RecipeBookCategory secondCategory = registerCategory(stringTable[0]);

    public static final RecipeBookCategory thirdCategory = registerCategory(stringTable[1]);

    public RecipeBookCategories() {
    }

    public static void warmUp() {
    }

    /**
     * Pairs the namespace in stringTable[3] with the given path and returns the registered
     * category.
     */
    private static RecipeBookCategory registerNamespaced(String path) {
        return (RecipeBookCategory)Registry.register(
            BuiltInRegistries.RECIPE_BOOK_CATEGORY, Identifier.fromNamespaceAndPath(stringTable[3], path), new RecipeBookCategory()
        );
    }

    private static RecipeBookCategory registerCategory(String name) {
        // Uses the string overload, with no explicit namespace.
        return (RecipeBookCategory)Registry.register(BuiltInRegistries.RECIPE_BOOK_CATEGORY, name, new RecipeBookCategory());
    }

    private static String decodeString(char[] chars, long key, int seed) {
        int mask = (1088196553 ^ -1202460680) ^ seed;
        for(int i = 1606472246 ^ 0x5fc0d236; i < chars.length; ++i) {
            int mixed = mask ^ (int)key ^ ~i;
            int offset = seed - i * chars.length;
            mask = i + ((-(mixed ^ offset)) * seed & ~i);
            // Each character is XORed with a mask rebuilt from mask, key, seed and index, changing
            // the array in place.
            chars[i] = (char)(chars[i] ^ mask);
            int shift = i & 0xFF;
            // Rotating seed makes each mask depend on all earlier steps.
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long)shift;
        }
        return new String(chars);
    }
}
