/*
 * An item that stacks to one, has common rarity, and adds one translated line after the default
 * tooltip lines. The translation key comes from a one-entry string table that the static
 * initializer builds once.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class TooltipItem2 extends Item {
   private static String[] strings = new String[1];

   public TooltipItem2(Item.Properties properties) {
      // These are applied on top of the caller's properties, so any stack size or rarity set there
      // is replaced.
      super(properties.stacksTo(1).rarity(Rarity.COMMON));
   }

   @Override
   public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
      // The parent runs first, so the extra line appears below the standard entries.
      super.appendHoverText(stack, context, display, tooltip, flag);
      tooltip.accept(Component.translatable(strings[0]));
   }

   private static void initStrings() {
      strings[0] = decodeChars("".toCharArray(), 0xDAC6L, 0xE96D8A9F);
   }

   // Decodes an entry of the obfuscated string table.
   private static String decodeChars(char[] chars, long key, int seed) {
      int state = 0x1EB60D54 ^ seed;

      for(int index = 0; index < chars.length; ++index) {
         int mixed = state ^ (int)key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char)(chars[index] ^ state);
         int shift = 255 & index;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   static {
      // Runs at class load, so strings[0] is set before any tooltip is built.
      initStrings();
   }
}
