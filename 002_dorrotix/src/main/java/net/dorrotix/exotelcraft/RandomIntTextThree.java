/*
 * Random-integer rule that describes itself with a translatable text keyed by strings[0], passing
 * the value as the single argument; the key comes from decryptString during class initialization.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntTextThree extends AbstractRandomNumberRule.RandomInt {
   /**
    * Assigned only in the static block at the end of the class, which still runs at class
    * initialization, before any instance can call createDescription.
    */
   private static String[] strings;

   RandomIntTextThree(int value, IntProvider provider) {
      super(value, provider);
   }

   @Override
   protected Component createDescription(Integer value) {
      String translationKey = strings[0];
      return Component.translatable(translationKey, new Object[]{value});
   }

   // Decodes an obfuscated string in place from the given seeds.
   private static String decryptString(char[] chars, long seed, int key) {
      int mask = (int) ((long) -1535820065 ^ -617824861);
      int state = mask & ~key | key & ~mask;
      int start = (int) 1750783353L;

      for (int index = (start | 0x685ad579) - (start & 0x685ad579); index < chars.length; index++) {
         int seedBits = (int) seed;
         // This and the next three lines are XOR chains: state with the low seed bits, index with
         // allOnes, then both results together.
         int mixed = state & ~seedBits | seedBits & ~state;
         int allOnes = (int) ((long) -1788745035 ^ 1788745034);
         int invertedIndex = (index | allOnes) & (~allOnes | ~index);
         int combined = (mixed | invertedIndex) & (~invertedIndex | ~mixed);
         int offset = key - index * chars.length;
         // ~x + 1 is -x, so state becomes index plus (-(combined ^ offset) * key) with index's set
         // bits cleared.
         state = index + ((~(combined & ~offset | offset & ~combined) + 1) * key & ~index);
         char c = chars[index];
         // (c | state) - (c & state) equals c ^ state; the char is changed in the caller's array.
         chars[index] = (char) ((c | state) - (c & state));
         int shiftBase = (int) -872716996L;
         // Because (a | ~i) - ~i equals a & i, shift is the constant ANDed with index.
         int shift = ((shiftBase | 0xcbfb65c3) & (~-872716861 | ~shiftBase) | ~index) - ~index;
         int high = key >>> ~shift + 1;
         // high holds the bits shifted out, so key is rotated left by shift; a shift of 0 leaves
         // key as it was.
         key = high + (key << shift & ~high);
         seed ^= (long) shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0x36965781990b69c3L ^ 0x36965781990a595fL, (int) ((long) 574794961 ^ 1379651623));
   }

   static {
      strings = new String[1];
      initStrings();
   }
}
