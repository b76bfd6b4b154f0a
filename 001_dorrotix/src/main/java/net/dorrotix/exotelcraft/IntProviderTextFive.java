/*
 * Labels an integer setting backed by an IntProvider, handing the fixed number 0 and the provider
 * to NumberSource.IntSource. describeValue turns each value into a translatable text whose only
 * argument is that number, using a key set once at class initialization.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

final class IntProviderTextFive extends NumberSource.IntSource {
   
   
   IntProviderTextFive(IntProvider intprovider){
      super(0,intprovider);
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
         encryptedValue[i] = (char)(encryptedValue[i] ^ ((int)key ^ (magic ^ ~i)));
         magic = Integer.rotateLeft(magic,3) ^ i * 1850440538;
         key = key ^ i;
      }
      return new String(encryptedValue);
   }
   
   private static void fillKeys() {
      translationKeys[0] = decryptKey("".toCharArray(), (0x4a289a42a04f990fL ^ (0xe261b4d39b7934dbL)), (-1504440594));
   }
   
   private static void initKeys(){
      // The array has to exist before fillKeys writes slot 0, or class initialization fails with a
      // NullPointerException.
      translationKeys = new String[1];
      fillKeys();
   }
}
