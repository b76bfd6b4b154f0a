/*
 * Labels an integer setting backed by an IntProvider, passing a fixed number and the provider to
 * NumberSource.IntSource. describeValue wraps each value in a translatable component whose key is
 * computed once by the static block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

final class IntProviderTextTwo extends NumberSource.IntSource {
   
   
   IntProviderTextTwo(IntProvider intprovider){
      // The number is the low 32 bits of the XOR of two long constants, taken by the int cast.
      super((int)(0xED3E40E0D3166D6L ^ (0xD3166D4L)),intprovider);
   }
   
   @Override
   protected final Component describeValue(Integer number) {
      Integer value = (Integer)number;
      return Component.translatable(
         translationKeys[0], value
      );
   }
   
   private static String[] translationKeys;
   
   static {
      initKeys();
   }
   
   // Decodes an obfuscated string in place.
   private static String decryptKey(char[] encryptedValue, long key, int additionalKey) {
      int magic = additionalKey;
      for (int i = 0; i < encryptedValue.length; i ++){
         encryptedValue[i] = (char)(encryptedValue[i] ^ ((int)key ^ (magic ^ ~i)));
         magic = Integer.rotateLeft(magic,3) ^ i * 1850440538;
         key = key ^ i;
      }
      return new String(encryptedValue);
   }
   
   private static void fillKeys() {
      translationKeys[0] = decryptKey("".toCharArray(), (0x2ccf13a11fff353bL ^ (0x9a819a03fb3b6aecL)), (815106001));
   }
   
   private static void initKeys(){
      translationKeys = new String[1];
      // fillKeys can only run after the array is allocated here, since it assigns
      // translationKeys[0] directly.
      fillKeys();
   }
}
