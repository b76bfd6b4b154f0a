package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

/**
 * Turns values of an integer setting into translatable text, passing a fixed number and an
 * IntProvider to NumberSource.IntSource. Its one translation key is built by the static block and
 * shared by all instances.
 */
final class IntProviderTextSeven extends NumberSource.IntSource {
   IntProviderTextSeven(IntProvider intprovider){
      // The first argument is the XOR of two long constants cast to int, so only its low 32 bits
      // are kept.
      super((int)(0xB0FA74CAA0D43EDAL ^ (0xFFFFFFFFA0D43E12L)),intprovider);
   }
   
   @Override
   protected final Component describeValue(Integer number) {
      Integer value = (Integer)number;
      return Component.translatable(translationKeys[0], value);
   }
   
   private static String[] translationKeys;
   
   static {
      initKeys();
   }
   
   // Decodes an obfuscated string in place.
   private static String decryptKey(char[] encryptedValue, long key, int additionalKey) {
      int magic = additionalKey;
      for (int i = 0; i < encryptedValue.length; i ++){
         // The input array is overwritten char by char, so the caller must pass an array it does
         // not need afterwards; fillKeys passes a fresh one from toCharArray.
         encryptedValue[i] = (char)(encryptedValue[i] ^ ((int)key ^ (magic ^ ~i)));
         magic = Integer.rotateLeft(magic,3) ^ i * 1850440538;
         key = key ^ i;
      }
      return new String(encryptedValue);
   }
   
   private static void fillKeys() {
      translationKeys[0] = decryptKey("".toCharArray(), (0xf4f5e2438cf58d99L ^ (0x4c0cbf038f9452c1L)), (-331488439));
   }
   
   private static void initKeys(){
      translationKeys = new String[1];
      fillKeys();
   }
}
