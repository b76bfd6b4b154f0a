/*
 * Defines four recipe property set keys and adds matching ingredient extractors to the
 * RecipeManager's property set map. Each extractor pulls one ingredient out of a
 * QuadIngredientRecipe and yields empty for any other recipe. injectPropertySets copies the
 * current map through RecipeManagerAccessor, lets registerPropertySets put the four entries into
 * the copy, and writes the copy back. The key names come from decoded strings, so the order of the
 * static block matters.
 */
package net.dorrotix.exotelcraft;

import java.util.IdentityHashMap;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.dorrotix.exotelcraft.mixin.access.RecipeManagerAccessor;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipePropertySet;

public class RecipePropertySets {
    public static final ResourceKey<RecipePropertySet> PROPERTY_SET_FOUR;
    public static final ResourceKey<RecipePropertySet> PROPERTY_SET_TWO;
    public static final ResourceKey<RecipePropertySet> PROPERTY_SET_THREE;
    public static final ResourceKey<RecipePropertySet> PROPERTY_SET_ONE;
    public static final ResourceKey<? extends Registry<RecipePropertySet>> REGISTRY_KEY;
    private static String[] strings = new String[8];

    static {
        // REGISTRY_KEY must be set before createKey runs, since createKey reads it, and strings
        // must be filled before either.
        initStrings();
        REGISTRY_KEY = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(strings[2]));
        // The paths come from other slots than the field numbers suggest; each key shares the
        // namespace in strings[0].
        PROPERTY_SET_ONE = createKey(strings[4]);
        PROPERTY_SET_TWO = createKey(strings[3]);
        PROPERTY_SET_THREE = createKey(strings[5]);
        PROPERTY_SET_FOUR = createKey(strings[1]);
    }

    public static void registerPropertySets(BiConsumer<ResourceKey<RecipePropertySet>, RecipeManager.IngredientExtractor> consumer) {
        ModCommon.LOGGER.debug(strings[6]);
        // ONE takes secondIngredient and TWO takes firstIngredient. ofNullable turns a null
        // ingredient into the same empty result as a non-matching recipe.
        consumer.accept(PROPERTY_SET_ONE, recipeHolder -> recipeHolder instanceof QuadIngredientRecipe ? Optional.ofNullable(((QuadIngredientRecipe) recipeHolder).secondIngredient) : Optional.empty());
        consumer.accept(PROPERTY_SET_TWO, recipeHolder -> recipeHolder instanceof QuadIngredientRecipe ? Optional.ofNullable(((QuadIngredientRecipe) recipeHolder).firstIngredient) : Optional.empty());
        consumer.accept(PROPERTY_SET_THREE, recipeHolder -> recipeHolder instanceof QuadIngredientRecipe ? Optional.ofNullable(((QuadIngredientRecipe) recipeHolder).thirdIngredient) : Optional.empty());
        consumer.accept(PROPERTY_SET_FOUR, recipeHolder -> recipeHolder instanceof QuadIngredientRecipe ? Optional.ofNullable(((QuadIngredientRecipe) recipeHolder).fourthIngredient) : Optional.empty());
        ExotelMod.info(strings[7]);
    }

    private static ResourceKey<RecipePropertySet> createKey(String name) {
        // Uses the strings[0] namespace, unlike REGISTRY_KEY, which uses the default namespace.
        return ResourceKey.create(REGISTRY_KEY, Identifier.fromNamespaceAndPath(strings[0], name));
    }

    private static ResourceKey<RecipePropertySet> createDefaultKey(String name) {
        return ResourceKey.create(REGISTRY_KEY, Identifier.withDefaultNamespace(name));
    }

    public static void injectPropertySets() {
        // IdentityHashMap matches keys by reference, so a second call replaces the same four
        // entries rather than adding more.
        IdentityHashMap<ResourceKey<RecipePropertySet>, RecipeManager.IngredientExtractor> propertySets = new IdentityHashMap<>(RecipeManagerAccessor.getRecipePropertySets());
        registerPropertySets(propertySets::put);
        // Only the copy is changed and then swapped in whole, so the map the accessor returned is
        // not modified.
        RecipeManagerAccessor.setRecipePropertySets(propertySets);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xace9f8a424fa1789L ^ 0xace9f8a424fa4943L, 419922140 ^ 1865575513);
        strings[1] = decodeString("".toCharArray(), 0xeb5031e251e65953L ^ 0xeb5031e251e7476dL, -630838772 ^ 317700191);
        strings[2] = decodeString("".toCharArray(), 0xa3f5013c838ebba2L ^ 0xa3f5013c838e8166L, 1459839506 ^ -1558212822);
        strings[3] = decodeString("".toCharArray(), 0x2ecbb5d9498951a0L ^ 0x2ecbb5d949891847L, -1955355629 ^ 43968246);
        strings[4] = decodeString("".toCharArray(), 0xad835f2c0c42b932L ^ 0xad835f2c0c43a78eL, -1791876304 ^ 677564455);
        strings[5] = decodeString("".toCharArray(), 0x70eca07c22937badL ^ 0x70eca07c22936146L, 945473506 ^ 158540545);
        strings[6] = decodeString("".toCharArray(), 0x482e4a418104d4e3L ^ 0x482e4a4181040cacL, -1875110805 ^ 0x8589e3c9);
        strings[7] = decodeString("".toCharArray(), 0x86c0cbe5537cc7cL ^ 0x86c0cbe5537fa0bL, -795115439 ^ 700178016);
    }

    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] cs, long key, int state) {
        // The mask feeds forward: each character's mask depends on the previous mask, the running
        // key and state, and the index.
        int mask = (272165102 ^ 887431311) ^ state;
        for (int i = 0; i < cs.length; i++) {
            int mixed = mask ^ (int) key ^ ~i;
            int offset = state - i * cs.length;
            mask = i + (-(mixed ^ offset) * state & ~i);
            cs[i] = (char) (cs[i] ^ mask);
            int shift = i & 0xff;
            state = Integer.rotateLeft(state, shift);
            key ^= shift;
        }
        return new String(cs);
    }
}
