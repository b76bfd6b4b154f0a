/*
 * Registers one recipe display type, SmithingDisplay.TYPE, in the built-in recipe display registry
 * during class initialization. A two-entry string table is filled first, giving the path in entry
 * 0 and the namespace in entry 1. Calling the empty bootstrap method initializes the class and
 * thereby performs the registration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

public class RecipeDisplayRegistry {

    private static String[] strings;
    public static void bootstrap(){

    }
    public static final RecipeDisplay.Type<?> registeredRecipeDisplayType;
    static {
        // Two slots are needed: index 0 is the path and index 1 is the namespace. Both must be set
        // before the registration that follows.
        strings = new String[2];
        initStringTable();
        registeredRecipeDisplayType = registerRecipeDisplayType(RecipeDisplayRegistry.strings[0], SmithingDisplay.TYPE);
    }

    private static RecipeDisplay.Type<?> registerRecipeDisplayType(String string, RecipeDisplay.Type<?> type) {
        // Registry.register returns the instance it was given, so the field below ends up holding
        // SmithingDisplay.TYPE itself.
        return Registry.register(BuiltInRegistries.RECIPE_DISPLAY,
                Identifier.fromNamespaceAndPath(strings[1], string), type);
    }

    private static RecipeDisplay.Type<?> registerDirect(String key, RecipeDisplay.Type<?> type) {
        return Registry.register(BuiltInRegistries.RECIPE_DISPLAY, key, type);
    }

    // Reverses the character-wise XOR encoding of the string table entries.
    private static String decodeString(char[] chars, long key, int seed) {
        // The starting mask mixes this fixed constant with the seed. Each step then derives a new
        // mask, XORs the character with it, rotates the seed left by the index and XORs the index
        // into the key.
        int mask = 0xC6EB0874 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int spread = seed - index * chars.length;
            mask = index + (-(mixed ^ spread) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    private static void initStringTable() {
        strings[0] = decodeString("".toCharArray(), 0x630AL, 0xBD3630ED);
        strings[1] = decodeString("".toCharArray(), 0xA396L, 0xAB1175B7);
    }
}
