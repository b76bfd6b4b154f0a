/*
 * Random-integer rule whose description is a translatable text keyed by strings[0], with the value
 * as its one argument; strings[0] is filled by decryptString when the class initializes.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntTextTwo extends AbstractRandomNumberRule.RandomInt {
   private static String[] strings;

   RandomIntTextTwo(int value, IntProvider provider) {
      super(value, provider);
   }

   @Override
   protected Component createDescription(Integer value) {
      String translationKey = strings[0];
      return Component.translatable(translationKey, new Object[]{value});
   }

   // Decodes an obfuscated string in place from the given seeds.
   private static String decryptString(char[] chars, long seed, int key) {
      int mask = (int) ((long) 2095581512 ^ -1940802694);
      int state = (mask | key) & (~key | ~mask);

      for (int index = (int) ((long) 1196782815 ^ 1196782815); index < chars.length; index++) {
         int seedBits = (int) seed;
         // (a | b) - (a & b) is a ^ b, because a | b equals (a ^ b) + (a & b); combined below uses
         // the same form.
         int mixed = (state | seedBits) - (state & seedBits);
         int onesBase = (int) 542397761L;
         int allOnes = onesBase & ~-542397762 | 0xdfabaabe & ~onesBase;
         int invertedIndex = index & ~allOnes | allOnes & ~index;
         int combined = (mixed | invertedIndex) - (mixed & invertedIndex);
         int offset = key - index * chars.length;
         // ~(x - 1) equals -x, so state is index plus (-(combined ^ offset) * key) with index's
         // set bits cleared.
         state = index + (~((combined & ~offset | offset & ~combined) - 1) * key & ~index);
         char c = chars[index];
         // (c | state) & (~state | ~c) is c ^ state, truncated to a char and written back in
         // place.
         chars[index] = (char) ((c | state) & (~state | ~c));
         // (a | ~i) - ~i equals a & i, so shift is the constant ANDed with index.
         int shift = ((int) ((long) -1160380030 ^ -1160380035) | ~index) - ~index;
         int high = key >>> ~(shift - 1);
         // high holds the bits shifted out, so this rotates key left by shift; shift 0 leaves key
         // unchanged.
         key = high + (key << shift & ~high);
         seed ^= (long) shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      char[] chars = "".toCharArray();
      int keyBase = (int) 1227009899L;
      // The key argument is keyBase XOR the constant, written in the (a | b) - (a & b) form.
      strings[0] = decryptString(chars, 0xa103da96dd3566fcL ^ 0xa103da96dd35506cL, (keyBase | 0xda8cdffe) - (keyBase & 0xda8cdffe));
   }

   static {
      strings = new String[1];
      initStrings();
   }
}
