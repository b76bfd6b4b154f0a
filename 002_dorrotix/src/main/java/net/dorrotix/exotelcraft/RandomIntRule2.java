/*
 * Describes a RandomInt rule by handing the integer to a translatable text. Class initialization
 * first allocates keys, then initKeys decodes a char array into slot 0; reversing those two lines
 * in the static block would make initKeys store into a null array and throw NullPointerException.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntRule2 extends AbstractRandomNumberRule.RandomInt {
   private static String[] keys;

   @Override
   protected Component createDescription(Integer pInteger) {
      return Component.translatable(keys[(int)(1375934919L ^ 1375934919L)], pInteger);
   }

   static {
      keys = new String[-975435564 ^ 0xc5dc08d5];
      initKeys();
   }

   RandomIntRule2(int value, IntProvider pMax) {
      super(value, pMax);
   }

   private static void initKeys() {
      keys[(int)(3670646532L ^ 3670646532L)] = decode(
                  ""
                     .toCharArray(),
                  0xe29e0a6a6f8c13b8L ^ 0xe29e0a6a6f8cc69eL,
                  1856478178 ^ 0xc9fa6726
               );
   }

   // Decodes an XOR-encoded string in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = (1463741132 ^ 0x29e4c8e6) ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int num = seed - i * chars.length;
         state = i + ((~(mixed ^ num) + 1) * seed & ~i);
         chars[i] = (char)(chars[i] ^ state);
         int shift = ((1311759019 ^ 0x4e2fda54) | ~i) - ~i;
         int high = seed >>> ~shift + 1;
         // high already holds the top bits shifted down, and seed << shift leaves those low bits
         // zero, so adding them rotates seed left by shift.
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }
}
