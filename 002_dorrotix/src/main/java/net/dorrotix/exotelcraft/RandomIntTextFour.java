/*
 * Random-integer rule whose description is a translatable text keyed by strings[0], with the
 * rule's value as its single argument; the key is produced by decryptString once, at class
 * initialization.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntTextFour extends AbstractRandomNumberRule.RandomInt {
   /**
    * Assigned here, before the static block below, because static initializers run in textual
    * order; initStrings needs the array to exist already.
    */
   private static String[] strings = new String[1];

   @Override
   protected Component createDescription(Integer value) {
      String translationKey = strings[0];
      return Component.translatable(translationKey, new Object[]{value});
   }

   static {
      initStrings();
   }

   // Decodes an obfuscated string in place from the given seeds.
   private static String decryptString(char[] chars, long seed, int key) {
      int mask = (int) ((long) 1600220279 ^ 1247637522);
      int state = (mask | key) & (~key | ~mask);

      for (int index = (int) ((long) 1639654331 ^ 1639654331); index < chars.length; index++) {
         int seedBits = (int) seed;
         int mixed = (state | seedBits) & (~seedBits | ~state);
         int allOnes = (int) ((long) -1909682925 ^ 1909682924);
         // The AND/OR forms here and below are XORs: a & ~b | b & ~a and (a | b) & (~a | ~b) both
         // equal a ^ b.
         int invertedIndex = index & ~allOnes | allOnes & ~index;
         int combined = (mixed | invertedIndex) & (~invertedIndex | ~mixed);
         int offset = key - index * chars.length;
         // The inner expression is -(combined ^ offset), so state becomes index plus that times
         // key, with index's set bits cleared.
         state = index + (~((combined | offset) - (combined & offset) - 1) * key & ~index);
         char c = chars[index];
         // Each char is XORed with the low 16 bits of state and written back into the caller's
         // array.
         chars[index] = (char) (c & ~state | state & ~c);
         int shiftBase = (int) -1133307293L;
         int shift = (shiftBase & ~-1133307236 | 0xbc731a9c & ~shiftBase | ~index) - ~index;
         int high = key >>> ~shift + 1;
         // high holds the bits shifted out, so key is rotated left by shift; shift 0 leaves key
         // unchanged.
         key = high + (key << shift & ~high);
         seed ^= (long) shift;
      }

      return new String(chars);
   }

   RandomIntTextFour(int value, IntProvider provider) {
      super(value, provider);
   }

   private static void initStrings() {
      strings[0] = decryptString(
         "".toCharArray(), 0xb6dc24815164ab1bL ^ 0xb6dc24815164b134L, (int) ((long) 669051054 ^ 1948355852)
      );
   }
}
