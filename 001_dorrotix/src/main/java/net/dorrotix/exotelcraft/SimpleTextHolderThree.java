/*
 * Supplies an enum-style option over Shape2 values, handing the values, default and codec to
 * EnumCodecBase. Every option is described by the same translatable text, whose key is built once
 * during class initialization through initKeys, fillKeys and decryptKey.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.chat.Component;

final class SimpleTextHolderThree extends EnumCodecBase {
   SimpleTextHolderThree(Shape2[] values, Shape2 default1, MapCodec codec){
      super(values,default1,codec);
   }
   
   @Override
   protected final Component describeOption(Object object) {
      // The cast throws ClassCastException for a non-Shape2 argument, but the returned component
      // does not depend on which shape is given.
      Shape2 shape = (Shape2)object;
      return Component.translatable(translationKeys[0]);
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
      translationKeys[0] = decryptKey("".toCharArray(), (0x9f9bc0ba745eb0b0L ^ (0x50cd0f10655b9aadL)), (427050585));
   }
   
   private static void initKeys(){
      translationKeys = new String[1];
      fillKeys();
   }
}
