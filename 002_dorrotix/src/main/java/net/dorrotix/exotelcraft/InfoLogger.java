/*
 * Keeps one message format, built once when the interface initializes, and a static helper that
 * logs a name through ExotelMod and then runs an action whenever an NBT reader reports that name
 * as a tag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;

import org.slf4j.event.Level;

public interface InfoLogger {
   String[] LOG_STRINGS = initLogStrings();
   /**
    * Must stay declared after LOG_STRINGS: fields initialize in source order, so checkReady needs
    * the array to exist before initStringTable writes slot 0, or it fails with a
    * NullPointerException.
    */
   boolean ready = checkReady();

   private static String[] initLogStrings() {
      return new String[1];
   }

   private static boolean checkReady() {
      initStringTable();
      return true;
   }

   // Decodes an obfuscated string constant in place
   static String decryptString(char[] string, long key, int seed) {
      int decryptionKey = seed ^ 0x77FA4F9C;
      // Each character is XORed with a running key mixed from seed, key and the index, and the
      // array passed in is changed in place.
      for (int stringIndex = 0; stringIndex < string.length; stringIndex++) {
         int mixedKey = decryptionKey ^ (int) key ^ ~stringIndex;
         int decryptionKeyModifier = seed - stringIndex * string.length;
         decryptionKey = stringIndex + ((-(mixedKey ^ decryptionKeyModifier) * seed) & ~stringIndex);

         string[stringIndex] ^= (char) decryptionKey;

         int bitsToShift = stringIndex & 0xFF;
         seed = (seed >>> ~bitsToShift + 1) | (seed << bitsToShift);
         key ^= bitsToShift;
      }
      return new String(string);
   }

   static void initStringTable() {
      LOG_STRINGS[0] = decryptString("".toCharArray(), 0xb3bf8198c98d2713L ^ 0xb3bf8198c98da34eL, -1769340054 ^ -981823184);
   }

   CompoundTag buildTag();

   // Logs the name and runs debugCode only when nbtReader.hasTag(name) is true
   static void logIfEnabled(String name, NbtTagReader nbtReader, Runnable debugCode) {
      // The action runs only after the message, with name as its format argument, has been logged.
      if (nbtReader.hasTag(name)) {
         ExotelMod.log2(Level.INFO, String.format(LOG_STRINGS[0], name));
         debugCode.run();
      }
   }
}
