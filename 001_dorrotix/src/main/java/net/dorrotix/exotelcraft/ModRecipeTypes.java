/*
 * Registers three recipe types in the game's recipe type registry when the class is initialized.
 * The static block fills the strings table first and then takes each registration name from it.
 * The first type goes through createType, which also reads its namespace from that table; the
 * other two use RecipeType.register.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public class ModRecipeTypes {
    public static final RecipeType<FourSlotRecipe> craftingType;
    public static final RecipeType<StonecutterRecipe> smeltingType;
    public static final RecipeType<CookingRecipe> blastingType;
    private static String[] strings;

    static {
        // This call must come before the field assignments below, because each of them indexes
        // into the table.
        initStrings();
        craftingType = createType(strings[(0xD5DFC5A7 ^ 0xD5DFC5A6) & (0x2A203A59 | 0x2A203A58)]);
        smeltingType = RecipeType.register(strings[(0x18A17875 | 0x18A17877) & (0xE75E8788 | 0xE75E878A)]);
        blastingType = RecipeType.register(strings[0x465B2B97 & 0xB9A4D46B | 0x465B2B94 & 0xB9A4D468]);
    }

    /**
     * The body is empty. Calling it only forces class initialization, which runs the static block
     * and so performs the registrations.
     */
    public static void init() {
    }

    public static <T extends Recipe<?>> RecipeType<T> createType(String path) {
        // The namespace is read from strings, so the table must already be filled. The anonymous
        // type's toString returns only the path, without the namespace.
        return Registry.register(BuiltInRegistries.RECIPE_TYPE, Identifier.fromNamespaceAndPath(strings[(int) (0xBC1E6112FD51744FL ^ 0xFFFFFFFFFD51744FL)], path), new RecipeType<T>() {
            @Override
            public final String toString() {
                return path;
            }
        });
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars, long key, int seed) {
        for(int index = 0; index < chars.length; ++index) {
            // Each char is XORed with the seed, the low 32 bits of key and the complement of its
            // index. Seed and key then change, so equal chars decode differently at each position.
            chars[index] = (char)(chars[index] ^ seed ^ (int)key ^ ~index);
            seed = Integer.rotateLeft(seed, 3) ^ index * 1850440538;
            key ^= (long)index;
        }

        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decodeString("".toCharArray(), 0xD85F1BBD246A2574L ^ 0x1C8119638173DA24L, 362053710);
        strings[1] = decodeString("".toCharArray(), 0xA40316BA8ACB734L ^ 0xF60E21F27513F8FBL, 1695725245);
        strings[2] = decodeString("".toCharArray(), 0x91F9F573B8598896L ^ 0x67EE0FE66BD88C63L, 482707954);
        strings[3] = decodeString("".toCharArray(), 0x8CEB128583BABFF0L ^ 0xD1B1BDE327536E3FL, -1473713447);
    }

    private static void initStrings() {
        strings = new String[4];
        fillStrings();
    }
}
