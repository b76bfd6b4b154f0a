/*
 * Labels Shape2 options for an EnumCodecBase: describeOption ignores the element and returns one
 * translatable text whose key is computed once at class load by decode and held in keys.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.chat.Component;

class DyeColorFamily11 extends EnumCodecBase<Shape2> {
   /**
    * Created by this initializer, which runs before the static block because it comes first in the
    * source, so initKeys can store into it.
    */
   private static String[] keys = new String[(int)(-269955701L ^ -269955702L)];

   DyeColorFamily11(Shape2[] values, Shape2 defaultValue, MapCodec nameCodec) {
      super(values, defaultValue, nameCodec);
   }

   private static void initKeys() {
      keys[(int)(2099008745L ^ 2099008745L)] = decode(
                  ""
                     .toCharArray(),
                  0x50ffe1370ed89dbaL ^ 0x50ffe1370ed9b26dL,
                  (int)(-1291663756L ^ -303503008L)
               );
   }

   static {
      initKeys();
   }

   @Override
   protected Component describeOption(Shape2 pElement) {
      // Index 0, a value XORed with itself, is the only slot initKeys writes.
      return Component.translatable(keys[(int)(-1128242887L ^ -1128242887L)]);
   }

   // Decodes an XOR-encoded string in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = (-1883772823 ^ 0xb76d17ff) ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int num = seed - i * chars.length;
         state = i + (~((mixed ^ num) - 1) * seed & ~i);
         chars[i] = (char)(chars[i] ^ state);
         int shift = ((-1674096474 ^ 0x9c375059) | ~i) - ~i;
         int high = seed >>> ~(shift - 1);
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }
}
