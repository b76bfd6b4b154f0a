/*
 * Creates the text describing a RandomInt rule: the integer is passed to a translatable text whose
 * key is computed by decode when the class loads. keys is sized by its field initializer, which
 * runs ahead of the static block that calls initKeys.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

class RandomIntRule4 extends AbstractRandomNumberRule.RandomInt {
   private static String[] keys = new String[(int)(1163227562L ^ 1163227563L)];

   @Override
   protected Component createDescription(Integer pInteger) {
      return Component.translatable(keys[(int)(-863400378L ^ -863400378L)], pInteger);
   }

   static {
      initKeys();
   }

   private static void initKeys() {
      keys[(int)(3832565682L ^ 3832565682L)] = decode(
                  ""
                     .toCharArray(),
                  0xb8bd62ee1d6b4194L ^ 0xb8bd62ee1d6ba062L,
                  (int)(-1450844891L ^ 963317549L)
               );
   }

   RandomIntRule4(int value, IntProvider pMax) {
      super(value, pMax);
   }

   // Decodes an XOR-encoded string in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = (1053427248 ^ 0xb9a13fb3) ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int num = seed - i * chars.length;
         // ~(x - 1) equals -x, so the new state is i plus the negated mix times seed, masked by
         // the bits clear in i.
         state = i + (~((mixed ^ num) - 1) * seed & ~i);
         chars[i] = (char)(chars[i] ^ state);
         int shift = ((883406383 ^ 883406544) | ~i) - ~i;
         int high = seed >>> ~shift + 1;
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }
}
