/*
 * Registers three recipe book categories in the built-in registry when the class initializes.
 * Their identifiers are read from a string table, which must be filled first. Entry 0 serves as
 * the namespace for the first category's path in entry 1, while entries 2 and 3 are used whole as
 * registry keys. init has an empty body; calling it only forces the static initializer to run.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeBookCategory;

public class RecipeBookCategories {
   public static final RecipeBookCategory mainCategory;
   public static final RecipeBookCategory secondCategory;
   public static final RecipeBookCategory thirdCategory;
   private static String[] encodedStrings;

   static {
      // Must run before the registrations below, since each of them reads encodedStrings.
      initStringTable();
      mainCategory = register(encodedStrings[1]);
      secondCategory = registerByKey(encodedStrings[2]);
      thirdCategory = registerByKey(encodedStrings[3]);
   }

   private static RecipeBookCategory register(String path) {
      // Builds the identifier from the table's namespace entry plus the given path, unlike
      // registerByKey, which takes the whole key as one string.
      return Registry.register(BuiltInRegistries.RECIPE_BOOK_CATEGORY, Identifier.fromNamespaceAndPath(encodedStrings[0], path), new RecipeBookCategory());
   }

   private static RecipeBookCategory registerByKey(String key) {
      return Registry.register(BuiltInRegistries.RECIPE_BOOK_CATEGORY, key, new RecipeBookCategory());
   }

   public static void init() {
   }

   // XOR-decodes a string table entry in place.
   private static String decodeString(char[] chars, long key, int seed) {
      int state = seed;
      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= (char) (state ^ (int) key ^ ~i);
         state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
         key ^= i;
      }
      return new String(chars);
   }

   private static void initStringTable() {
      encodedStrings = new String[4];
      fillStringTable();
   }

   private static void fillStringTable() { encodedStrings[0] = RecipeBookCategories.decodeString("".toCharArray(), 0x2d6e230a151edffaL ^ 0x20ab449d8b7ed0bdL, 822781451); encodedStrings[1] = RecipeBookCategories.decodeString("".toCharArray(), 0x7b8ff9b698ab8412L ^ 0xd87eb6928b831a89L, -697691757); encodedStrings[2] = RecipeBookCategories.decodeString("".toCharArray(), 0xbf7a0a046c97576fL ^ 0xf9ae6c77b8970232L, 889703736); encodedStrings[3] = RecipeBookCategories.decodeString("".toCharArray(), 0x3a7077530a9f63d4L ^ 0x4d825f776bd13105L, 2044944047); }
}
