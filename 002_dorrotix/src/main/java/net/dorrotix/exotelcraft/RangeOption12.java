/*
 * Describes a range option built on AbstractRangeOption: describeRangeValue wraps the superclass's
 * describeRange text for the given UniformInt in a translatable text. The key is decoded once in
 * the static block, after keys is allocated, and kept in slot 0; the constructor only passes the
 * minimum, maximum and default providers upward.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;

class RangeOption12 extends AbstractRangeOption {
   private static String[] keys;

   @Override
   protected Component describeRangeValue(UniformInt pRange) {
      return Component.translatable(keys[(int)(202625751L ^ 202625751L)], describeRange(pRange));
   }

   static {
      keys = new String[(int)(173049238L ^ 173049239L)];
      initKeys();
   }

   private static void initKeys() {
      keys[(int)(571138151L ^ 571138151L)] = decode(
                  ""
                     .toCharArray(),
                  0x337fbf63026dcd33L ^ 0x337fbf63026cde02L,
                  1334541215 ^ 0x717868ad
               );
   }

   RangeOption12(IntProvider pMinInclusive, IntProvider pMaxInclusive, UniformInt pDefaultValue) {
      super(pMinInclusive, pMaxInclusive, pDefaultValue);
   }

   // Decodes an XOR-encoded string in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = (1327366685 ^ 2055388191) ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int num = seed - i * chars.length;
         state = i + ((~(mixed ^ num) + 1) * seed & ~i);
         // Each character is XORed with the low 16 bits of state, and state never depends on the
         // characters, so applying the same key and seed again restores the input.
         chars[i] = (char)(chars[i] ^ state);
         int shift = ((-30297049 ^ 0xfe31b4d8) | ~i) - ~i;
         int high = seed >>> ~shift + 1;
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }
}
