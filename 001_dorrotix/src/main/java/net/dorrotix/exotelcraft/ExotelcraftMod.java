/*
 * Holds the mod's id, its display name and a shared SLF4J logger named by STRINGS[0]. The static
 * block must fill STRINGS before the logger is created.
 */
package net.dorrotix.exotelcraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExotelcraftMod {
   public static final String MOD_ID = "exotelcraft";
   public static final String MOD_NAME = "Exotelcraft";
   public static final Logger LOGGER;
   private static String[] STRINGS;

   /**
    * Uses the same per-char XOR scheme as ExotelcraftItem.decryptString and writes into the passed
    * array.
    */
   private static String decryptString(final char[] chars, long key, final int seedKey) {
      int seed = seedKey;

      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= seed ^ (int)key ^ ~i;
         seed = Integer.rotateLeft(seed, 3) ^ i * 1850440538;
         key ^= i;
      }

      return new String(chars);
   }

   private static void initStrings0() {
      STRINGS[0] = decryptString("".toCharArray(), 0xa64d121702328fa7L ^ 0x54317cd08c9b8bf0L, 1121079282);
   }

   static {
      initStrings();
      LOGGER = LoggerFactory.getLogger(STRINGS[0]);
   }

   private static void initStrings() {
      STRINGS = new String[1];
      initStrings0();
   }
}
