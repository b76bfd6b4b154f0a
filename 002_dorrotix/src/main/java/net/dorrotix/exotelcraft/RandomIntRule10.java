/*
 * Builds the description of a RandomInt rule by passing the integer as the argument of a
 * translatable text. The key comes from decode, called by initKeys inside the static block right
 * after that block allocates keys; createDescription reads slot 0, a value XORed with itself.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntRule10 extends AbstractRandomNumberRule.RandomInt {
   private static String[] keys;

   RandomIntRule10(int value, IntProvider pMax) {
      super(value, pMax);
   }

   private static void initKeys() {
      keys[(int)(-1355806399L ^ -1355806399L)] = decode(
                  ""
                     .toCharArray(),
                  0x11e59cc49ef5d778L ^ 0x11e59cc49ef5366cL,
                  -842938248 ^ 0xe053f73d
               );
   }

   @Override
   protected Component createDescription(Integer pInteger) {
      return Component.translatable(keys[(int)(293912146L ^ 293912146L)], pInteger);
   }

   // Decodes an XOR-encoded string in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = (920781728 ^ 651848352) ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int num = seed - i * chars.length;
         state = i + (~((mixed ^ num) - 1) * seed & ~i);
         chars[i] = (char)(chars[i] ^ state);
         int shift = ((65243324 ^ 0x3e38843) | ~i) - ~i;
         // ~(shift - 1) equals -shift, and Java masks int shift counts to five bits, so this
         // brings the top shift bits of seed down to the bottom.
         int high = seed >>> ~(shift - 1);
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   static {
      keys = new String[-162137786 ^ 0xf655f947];
      initKeys();
   }
}
