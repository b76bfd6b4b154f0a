/*
 * Defines two item tag keys in the default namespace, with paths taken from the string table built
 * in the static block. The table is filled before either key is created, because both keys read
 * their path from it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ItemTags2 {
   public static final TagKey<Item> COMMON_TAG;
   public static final TagKey<Item> RARE_TAG;
   private static String[] encodedStrings;

   static {
      initStrings();
      // Both tags depend on initStrings having run just above; otherwise encodedStrings is null
      // here.
      COMMON_TAG = createItemTag(encodedStrings[(0x4fef977 | 0x4fef977) - (0x4fef977 & 0x4fef977)]);
      RARE_TAG = createItemTag(encodedStrings[(int)(0xda173361daf72ed6L ^ 0xffffffffdaf72ed7L)]);
   }

   static TagKey<Item> createItemTag(String path) {
      // Only a key is made here; which items belong to the tag is decided by loaded tag data, not
      // by this code.
      return TagKey.create(Registries.ITEM,Identifier.withDefaultNamespace(path));
   }

   // Decodes an encoded string constant in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = seed;

      for (int index = 0; index < chars.length; index++) {
         // Each char is XORed with the rolling state, the low 32 bits of key and the complement of
         // its index; the state is then rotated and mixed with the index.
         chars[index] = (char)(chars[index] ^ state ^ (int)key ^ ~index);
         state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
         key ^= (long)index;
      }

      return new String(chars);
   }

   private static void fillStrings() {
      encodedStrings[0] = decode("".toCharArray(), 0x5b3f9fab7da41a81L ^ 0xb5cadb38377df6a3L, 903984340);
      encodedStrings[1] = decode("".toCharArray(), 0x3f6fa8fefe3c8064L ^ 0x322f089465f4feeL, -921555525);
   }

   private static void initStrings() {
      encodedStrings = new String[2];
      fillStrings();
   }
}
