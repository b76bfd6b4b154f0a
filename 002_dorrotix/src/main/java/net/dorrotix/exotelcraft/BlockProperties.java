/*
 * Defines three shared block-state properties: an integer count from 0 to 1104 inclusive, a
 * boolean flag and an enum over every TrophyType constant. Their names come from the strings
 * table, which the static block fills before it creates any property.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BlockProperties {

   public static final IntegerProperty countProperty;
   private static String[] strings = new String[3];
   public static final EnumProperty<TrophyType> stateProperty;
   public static final BooleanProperty enabledProperty;

   static {
      // strings already holds its array here because its initializer sits above this block; moving
      // the block higher would make initStrings write into a null array.
      initStrings();
      countProperty = IntegerProperty.create(strings[1], 0, 1104);
      enabledProperty = BooleanProperty.create(strings[0]);
      stateProperty = EnumProperty.create(strings[2], TrophyType.class, TrophyType.values());
   }

   // Decodes an obfuscated string in place, rotating the key after every character.
   private static String decryptString(char[] chars, long seed, int key) {
      // Each character is XORed with a mask rebuilt from the previous mask, seed, key and index;
      // key is then rotated left by index & 255 and seed XORed with that same amount.
      int mask = 0x6A70F679 ^ key;

      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         int offset = key - index * chars.length;
         mask = index + (-(mixed ^ offset) * key & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 255;
         int high = key >>> -shift;
         key = high + (key << shift & ~high);
         seed ^= shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0x1352BL, 0x7B24E5A5);
      strings[1] = decryptString("".toCharArray(), 0x718BL, 0x83E7C267);
      strings[2] = decryptString("".toCharArray(), 0xF690L, 0xCDB47517);
   }

}
