/*
 * Produces the description of a RandomInt rule: createDescription wraps the given integer in a
 * translatable text whose key is decoded once during class initialization. The keys array is sized
 * by its field initializer, which precedes the static block, and initKeys then fills slot 0.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntRule1 extends AbstractRandomNumberRule.RandomInt {
   private static String[] keys = new String[(int)(-1474639414L ^ -1474639413L)];

   RandomIntRule1(int value, IntProvider pMax) {
      super(value, pMax);
   }

   @Override
   protected Component createDescription(Integer pInteger) {
      return Component.translatable(keys[(int)(918460792L ^ 918460792L)], pInteger);
   }

   static {
      initKeys();
   }

   // Decodes an XOR-encoded string in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = (-78962475 ^ 932553752) ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int num = seed - i * chars.length;
         // Since ~x + 1 is -x, this adds i to the negated mix times seed, keeping only the bits
         // that are clear in i.
         state = i + ((~(mixed ^ num) + 1) * seed & ~i);
         chars[i] = (char)(chars[i] ^ state);
         int shift = ((728658121 ^ 0x2b6e7036) | ~i) - ~i;
         int high = seed >>> ~shift + 1;
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   private static void initKeys() {
      keys[(int)(-505809691L ^ -505809691L)] = decode(
                  ""
                     .toCharArray(),
                  0xb09a80c523c8f575L ^ 0xb09a80c523c87fe0L,
                  (int)(-587224438L ^ -1005958942L)
               );
   }
}
