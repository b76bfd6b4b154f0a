/*
 * Describes a range option built from two IntProviders and a UniformInt, which are handed to
 * AbstractRangeOption. The displayed text is a translatable component whose single argument is the
 * inherited describeRange result, under a key computed once at class initialization.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;

final class UniformIntTextTen extends AbstractRangeOption {
   UniformIntTextTen(IntProvider intprovider, IntProvider intprovider1, UniformInt uniformint){
      super(intprovider,intprovider1,uniformint);
   }
   
   @Override
   protected final Component describeRangeValue(UniformInt uniformint) {
      // describeRange comes from AbstractRangeOption; its result becomes the only format argument,
      // so the range's own wording is nested inside this key's text.
      return Component.translatable(translationKeys[0], describeRange(uniformint));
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
      translationKeys[0] = decryptKey("".toCharArray(), (0x3cb52e609c129501L ^ (0x57e036fa24bea527L)), (-1707983850));
   }
   
   private static void initKeys(){
      translationKeys = new String[1];
      // Called only from the static block, so the key is ready before any instance can describe a
      // range.
      fillKeys();
   }
   
}
