/*
 * Labels an integer setting backed by an IntProvider, passing the fixed number 50 and the provider
 * to NumberSource.IntSource. The key for the translatable text is built once, when the static
 * block calls initKeys, and describeValue reads it for each value.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;

final class IntProviderTextThirteen extends NumberSource.IntSource {
   
   
   IntProviderTextThirteen(IntProvider intprovider){
      super(50,intprovider);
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
      translationKeys[0] = decryptKey("".toCharArray(), (0x781d703837a77aacL ^ (0xbb05fca2b66b244L)), (1025975875));
   }
   
   private static void initKeys(){
      // Allocating exactly one slot matches fillKeys, which writes only index 0; describeValue
      // reads that same index.
      translationKeys = new String[1];
      fillKeys();
   }
}
