/*
 * Range option whose description is a translatable text keyed by strings[0], with describeRange's
 * output for the UniformInt as its one argument; decryptString produces the key when the class
 * initializes.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;

class UniformIntText extends AbstractRangeOption {
   /**
    * Created in the field initializer, which runs before the static block, so initStrings can
    * store into it.
    */
   private static String[] strings = new String[1];

   static {
      initStrings();
   }

   @Override
   protected Component describeRangeValue(UniformInt range) {
      return Component.translatable(
         strings[0],
         new Object[]{describeRange(range)}
      );
   }

   UniformIntText(IntProvider firstProvider, IntProvider secondProvider, UniformInt range) {
      super(firstProvider, secondProvider, range);
   }

   private static void initStrings() {
      char[] chars = "".toCharArray();
      int keyBase = (int) -986534746L;
      strings[0] = decryptString(
         chars, 0x45ef7f898de5bcbbL ^ 0x45ef7f898de5db5dL, (keyBase | 0x71d252cc) - (keyBase & 0x71d252cc)
      );
   }

   // Decodes an obfuscated string in place from the given seeds.
   private static String decryptString(char[] chars, long seed, int key) {
      int maskBase = (int) -847590241L;
      int mask = maskBase & ~1996387326 | 0x76fe73fe & ~maskBase;
      // state begins as mask ^ key: (a | b) - (a & b) is XOR, since a | b equals (a ^ b) + (a &
      // b).
      int state = (mask | key) - (mask & key);
      int start = (int) -1040146194L;

      for (int index = start & ~-1040146194 | 0xc200a0ee & ~start; index < chars.length; index++) {
         int seedBits = (int) seed;
         int mixed = (state | seedBits) - (state & seedBits);
         int allOnes = (int) ((long) 50637901 ^ -50637902);
         int invertedIndex = index & ~allOnes | allOnes & ~index;
         // mixed, invertedIndex and combined are chained XORs of state, the low seed bits, index
         // and allOnes.
         int combined = mixed & ~invertedIndex | invertedIndex & ~mixed;
         int offset = key - index * chars.length;
         // ~(x - 1) equals -x, so state is index plus (-(combined ^ offset) * key) with index's
         // set bits cleared.
         state = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * key & ~index);
         char c = chars[index];
         // The char is XORed with state's low 16 bits and written back into the caller's array.
         chars[index] = (char) (c & ~state | state & ~c);
         // (a | ~i) - ~i equals a & i, so shift is the constant ANDed with index; the next two
         // lines rotate key left by shift.
         int shift = ((int) ((long) -1763299593 ^ -1763299832) | ~index) - ~index;
         int high = key >>> ~(shift - 1);
         key = high + (key << shift & ~high);
         seed ^= (long) shift;
      }

      return new String(chars);
   }
}
