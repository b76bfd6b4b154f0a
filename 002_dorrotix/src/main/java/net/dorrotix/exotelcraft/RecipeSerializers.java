/*
 * Registers five recipe serializers in the built-in recipe serializer registry when the class is
 * initialised. Their registry names come from encodedStrings, which initStrings fills through
 * decodeString. One goes through registerNamespaced and gets its namespace from encodedStrings[0];
 * the others use the plain string overload of Registry.register. bootstrap has no body, but
 * calling it loads the class and so runs every registration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SingleItemRecipe;

public class RecipeSerializers {
   private static String[] encodedStrings = new String[6];

   static {
      initStrings();
   }

   public static final RecipeSerializer<QuadIngredientRecipe> stonecutterSerializer = registerNamespaced(encodedStrings[2], new QuadIngredientRecipe.Serializer());
   public static final RecipeSerializer<ExoCraftingRecipe> customSerializerA = register(encodedStrings[5], new CustomRecipe.Serializer(ExoCraftingRecipe::new));
   public static final RecipeSerializer<ExoCraftingRecipeTwo> customSerializerB = register(encodedStrings[4], new CustomRecipe.Serializer(ExoCraftingRecipeTwo::new));
   /**
    * The raw cast lets the generic type of SingleItemRecipe.Serializer be assigned to a field
    * typed for StonecutterRecipe.
    */
   public static final RecipeSerializer<StonecutterRecipe> singleItemSerializer = (RecipeSerializer)register(encodedStrings[3], new SingleItemRecipe.Serializer(StonecutterRecipe::new));
   public static final RecipeSerializer<DualIngredientCookingRecipe> mapExtendSerializer = register(encodedStrings[1], new DualIngredientCookingRecipe.Serializer());

   public static <S extends RecipeSerializer<T>, T extends Recipe<?>> S register(String string, S recipeSerializer) {
      return (S)(Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, string, recipeSerializer));
   }

   public static void bootstrap() {
   }

   public static <S extends RecipeSerializer<T>, T extends Recipe<?>> S registerNamespaced(String string, S recipeSerializer) {
      return (S)Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.fromNamespaceAndPath(encodedStrings[0], string), recipeSerializer);
   }

   // Decodes the given characters in place with a rolling key and returns them as a string.
   private static String decodeString(char[] chars, long key, int seed) {
      // Each character is XORed with a state mixed from key, seed and index. After each one, seed
      // rotates left and key absorbs the same shift, so every output character depends on the
      // characters before it.
      int state = seed ^ 0x5987CBFE;

      for(int index = 0; index < chars.length; ++index) {
         int mixed = state ^ (int)key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char)(chars[index] ^ state);
         int shift = index & 255;
         seed = Integer.rotateLeft(seed, shift);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      // Each entry's key and seed are given as two constants XORed together.
      encodedStrings[0] = decodeString("".toCharArray(), 0x9e2adc560953fd4bL ^ 0x9e2adc560952bd71L, (int) ((long) -528082002 ^ -1671612438));
      encodedStrings[1] = decodeString("".toCharArray(), 0xc0dcb8c668433dc2L ^ 0xc0dcb8c668439a1aL, (int) ((long) 1116687141 ^ 805149961));
      encodedStrings[2] = decodeString("".toCharArray(), 0x188be4285833e49fL ^ 0x188be4285832e451L, -1416967287 ^ 0x917306c9);
      encodedStrings[3] = decodeString("".toCharArray(), 0xbb53d2c7cf23a60dL ^ 0xbb53d2c7cf22da5fL, (int) ((long) -1810461305 ^ 1715089697));
      encodedStrings[4] = decodeString("".toCharArray(), 0x81f474829e378eddL ^ 0x81f474829e37925bL, 1002795844 ^ 0x7bb04415);
      encodedStrings[5] = decodeString("".toCharArray(), 0xabeca863dc79f8fdL ^ 0xabeca863dc79728bL, -1823861228 ^ 0xb53e2461);
   }
}
