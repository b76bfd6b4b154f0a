/*
 * Holds one translatable chat component whose key is stringTable[0], built once when the class
 * loads.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;

public class ExotelMessages {
   private static String[] stringTable;
   static {
   // Static initializers run in textual order, so this block fills stringTable before the message
   // field reads it.
   initStrings();
   }
    /**
     * The cast keeps only the low 32 bits of the index expression, and those are zero, so it reads
     * index 0.
     */
    public static final Component message = Component.translatable(stringTable[(int)(0x24d86edc4a3add9dL ^ 0x4a3add9dL)]);
   private static String decodeString(char[] c, long k11, int k2) {
      int key = k2;
      for(int i = 0; i < c.length; ++i) {
         c[i] ^= key ^ (int)k11 ^ ~i;
         key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
         k11 ^= (long)i;
      }
      return new String(c);
   }
   private static void fillStrings() {
      stringTable[0] = decodeString("".toCharArray(), 0x638ab0905aae6ce6L ^ 0x695ac27ce2e71d24L, -107036727);
   }
   private static void initStrings() {
      stringTable = new String[1];
      fillStrings();
   }
}
