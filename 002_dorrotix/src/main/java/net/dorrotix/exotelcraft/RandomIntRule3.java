/*
 * Gives a RandomInt rule its description: the integer becomes the argument of a translatable text
 * whose key initKeys decodes once, after the static block creates keys.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntRule3 extends AbstractRandomNumberRule.RandomInt {
   private static String[] keys;

   RandomIntRule3(int value, IntProvider pMax) {
      super(value, pMax);
   }

   private static void initKeys() {
      // 941728798 and 0x3821a41e are the same value, so this writes index 0, the slot
      // createDescription reads.
      keys[941728798 ^ 0x3821a41e] = decode(
                  ""
                     .toCharArray(),
                  0x1ea2e7c2e0c93d7bL ^ 0x1ea2e7c2e0c87830L,
                  2125210831 ^ 0xde81798
               );
   }

   static {
      keys = new String[959820864 ^ 0x3935b441];
      initKeys();
   }

   @Override
   protected Component createDescription(Integer pInteger) {
      return Component.translatable(keys[(int)(-376373630L ^ -376373630L)], pInteger);
   }

   // Decodes an XOR-encoded string in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = (-999756677 ^ 0x633f6a28) ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int num = seed - i * chars.length;
         state = i + ((~(mixed ^ num) + 1) * seed & ~i);
         // The cast keeps only the low 16 bits of state.
         chars[i] = (char)(chars[i] ^ state);
         int shift = ((584740177 ^ 584740270) | ~i) - ~i;
         int high = seed >>> ~shift + 1;
         seed = high + (seed << shift & ~high);
         // Folding shift into key gives each later character a different key contribution.
         key ^= (long)shift;
      }

      return new String(chars);
   }
}
