/*
 * Formats the value of a range option: describeRangeValue feeds the superclass's describeRange
 * output for a UniformInt into a translatable text. Its key sits in slot 0 of keys, which the
 * static block allocates before initKeys runs decode on a char array; the constructor forwards the
 * three providers unchanged.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;

class RangeOption13 extends AbstractRangeOption {
   private static String[] keys;

   RangeOption13(IntProvider pMinInclusive, IntProvider pMaxInclusive, UniformInt pDefaultValue) {
      super(pMinInclusive, pMaxInclusive, pDefaultValue);
   }

   @Override
   protected Component describeRangeValue(UniformInt pRange) {
      return Component.translatable(keys[(int)(-1634516156L ^ -1634516156L)], describeRange(pRange));
   }

   static {
      keys = new String[901532444 ^ 901532445];
      initKeys();
   }

   private static void initKeys() {
      keys[(int)(-565262011L ^ -565262011L)] = decode(
                  ""
                     .toCharArray(),
                  0x79431dc491d4ebedL ^ 0x79431dc491d59bd9L,
                  900470002 ^ 0x960e522f
               );
   }

   // Decodes an XOR-encoded string in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = (-1456975000 ^ -937299154) ^ seed;

      // The mask sequence depends only on key, seed, the array length and the index, never on the
      // characters, so equal arguments always give equal masks.
      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int num = seed - i * chars.length;
         state = i + ((~(mixed ^ num) + 1) * seed & ~i);
         chars[i] = (char)(chars[i] ^ state);
         int shift = ((2000673233 ^ 2000673070) | ~i) - ~i;
         int high = seed >>> ~shift + 1;
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }
}
