/*
 * Holds one key into the jukebox song registry, built once in the static initializer from a name
 * that decryptString rebuilds from its arguments. The initializer must call initStrings before
 * createKey, because the key is made from strings[0].
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.JukeboxSong;

public class JukeboxSongKeys {
   /**
    * Set only by the static initializer. It is not final, so other code in the package can
    * reassign it.
    */
   static ResourceKey<JukeboxSong> songKey;
   private static String[] strings = new String[(int)((long)-8347273 ^ -8347274)];

   private static ResourceKey<JukeboxSong> createKey(String name) {
      // The name is placed under the minecraft namespace within the JUKEBOX_SONG registry.
      return ResourceKey.create(Registries.JUKEBOX_SONG, Identifier.withDefaultNamespace(name));
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0x43d403cc744111b1L ^ 0x43d403cc7441a06bL, (int)-508591924L ^ 0x449ab72f);
   }

   // Decodes an obfuscated string constant.
   private static String decryptString(char[] chars, long seed, int seedInt) {
      int state = (int)((long)1115058932 ^ 1548533111);
      state = state & ~seedInt | seedInt & ~state;
      int startBase = (int)740388355L;

      for (int index = (startBase | 0x2c216e03) - (startBase & 0x2c216e03); index < chars.length; index++) {
         // Each character is XORed with a rolling state that mixes the low 32 bits of seed, the
         // index and seedInt, and the state carries over to the next character.
         int keyLow = (int)seed;
         int mixed = state & ~keyLow | keyLow & ~state;
         int maskBase = (int)-1457977091L;
         int mask = (maskBase | 0x56e6f702) & (~1457977090 | ~maskBase);
         int indexMask = (index | mask) - (index & mask);
         int combined = (mixed | indexMask) & (~indexMask | ~mixed);
         int offset = seedInt - index * chars.length;
         state = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * seedInt & ~index);
         char keyChar = chars[index];
         // (a | b) - (a & b) equals a XOR b, and the char cast keeps the low 16 bits of the state.
         chars[index] = (char)((keyChar | state) - (keyChar & state));
         int shiftBase = (int)-663228570L;
         int shift = ((shiftBase | 0xd877ef99) - (shiftBase & 0xd877ef99) | ~index) - ~index;
         // These two lines rotate seedInt left by shift bits, since the high part is shifted down
         // by 32 minus shift and added back into the low bits.
         int high = seedInt >>> ~shift + 1;
         seedInt = high + (seedInt << shift & ~high);
         seed ^= (long)shift;
      }

      return new String(chars);
   }

   static {
      initStrings();
      songKey = createKey(strings[(int)(2249947416534432838L ^ 2249947416534432838L)]);
   }
}
