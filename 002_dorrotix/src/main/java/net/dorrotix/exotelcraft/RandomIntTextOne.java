/*
 * Random-integer rule whose description is a translatable text keyed by strings[0], with the
 * rule's value as its only argument; decryptString produces the key when the class initializes.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntTextOne extends AbstractRandomNumberRule.RandomInt {
   private static String[] strings;

   static {
      // The array is created before initStrings runs, because initStrings stores into it.
      strings = new String[1];
      initStrings();
   }

   RandomIntTextOne(int value, IntProvider provider) {
      super(value, provider);
   }

   @Override
   protected Component createDescription(Integer value) {
      String translationKey = strings[0];
      return Component.translatable(translationKey, new Object[]{value});
   }

   // Decodes an obfuscated string in place from the given seeds.
   private static String decryptString(char[] chars, long seed, int key) {
      int mask = (int) ((long) 1123574970 ^ 1961438925);
      int state = mask & ~key | key & ~mask;
      int start = (int) 1137349919L;

      for (int index = start & ~1137349919 | 0x43ca951f & ~start; index < chars.length; index++) {
         int seedBits = (int) seed;
         int mixed = (state | seedBits) & (~seedBits | ~state);
         int allOnes = (int) ((long) -1460124629 ^ 1460124628);
         int invertedIndex = index & ~allOnes | allOnes & ~index;
         // mixed, invertedIndex and combined chain XORs: state with the low seed bits, index with
         // allOnes, then the two results together.
         int combined = mixed & ~invertedIndex | invertedIndex & ~mixed;
         int offset = key - index * chars.length;
         // Since ~x + 1 is -x, state becomes index plus (-(combined ^ offset) * key) with index's
         // set bits cleared.
         state = index + ((~((combined | offset) - (combined & offset)) + 1) * key & ~index);
         char c = chars[index];
         // (c | state) - (c & state) is c ^ state; the result is cut to 16 bits and stored back in
         // place.
         chars[index] = (char) ((c | state) - (c & state));
         int shiftBase = (int) 1565712429L;
         // (a | ~i) - ~i equals a & i, so shift keeps only the bits of index that the constant
         // allows.
         int shift = ((shiftBase | 0x5d52e0d2) - (shiftBase & 0x5d52e0d2) | ~index) - ~index;
         int high = key >>> ~(shift - 1);
         // high holds the bits shifted out, which makes this a left rotation of key by shift; seed
         // then absorbs shift.
         key = high + (key << shift & ~high);
         seed ^= (long) shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0xa444d9aab2eef04bL ^ 0xa444d9aab2ee8f38L, (int) ((long) 22180183 ^ 327430674));
   }
}
