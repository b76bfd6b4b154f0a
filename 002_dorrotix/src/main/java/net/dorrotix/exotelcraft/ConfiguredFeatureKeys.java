/*
 * Builds two registry keys for configured features whose namespace and paths come from strings
 * that decryptString produces while the class initializes. encodedStrings must be filled before
 * featureKey runs, since every key takes its namespace from index 2. The array initializer
 * precedes the static block in source order, so the block finds the array ready.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class ConfiguredFeatureKeys {

   public static final ResourceKey<ConfiguredFeature<?,?>> primaryFeatureKey;
   public static final ResourceKey<ConfiguredFeature<?,?>> secondaryFeatureKey;

   private static String[] encodedStrings = new String[3];

   public static ResourceKey<ConfiguredFeature<?, ?>> featureKey (String name) {
      return ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.fromNamespaceAndPath(encodedStrings[2], name));
   }

   private static void decodeStrings() {
      encodedStrings[0] = decryptString("".toCharArray(), 0x4489L, 0x131B9363);
      encodedStrings[1] = decryptString("".toCharArray(), 0xD671L, 0xF9A00A4D);
      encodedStrings[2] = decryptString("".toCharArray(), 0x124D5L, 0xDB261740);
   }

   // XORs each char with a mask derived from the seed, the key and the position; the key is rotated after every char.
   private static String decryptString(char[] encryptedString, long seed, int key) {
      // The array is overwritten in place and returned as a string of equal length. At i = 0 the
      // shift is 0, so key and seed first change when i = 1.
      int mask = 0xCE4FF168 ^ key;

      for(int i = 0; i < encryptedString.length; i++) {
         int mixed = mask ^ (int) seed ^ ~i;
         int offset = key - i * encryptedString.length;
         mask = i + (-(mixed ^ offset) * key & ~i);
         encryptedString[i] = (char)(encryptedString[i] ^ mask);
         int shift = i & 0xFF;
         key = Integer.rotateLeft(key, shift);
         seed ^= (long) shift;
      }

      return new String(encryptedString);
   }

   static {
      decodeStrings();
      secondaryFeatureKey = featureKey(encodedStrings[1]);
      primaryFeatureKey = featureKey(encodedStrings[0]);
   }
}
