/*
 * A tooltip item that shows one decoded text line in a formatting picked at random each time the
 * tooltip is built. When use finishes on the client it also calls ScreenOpener2.openSecondScreen,
 * then falls through to the default behavior. The static block fills decodedStrings before any
 * instance can read it.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class RandomColorTextItem extends Item {
    private static String[] decodedStrings = new String[(int) ((long) -1257854259 ^ -1257854260)];
    /**
     * One generator shared by every instance, so the colour changes on every tooltip redraw, not
     * once per item.
     */
    private static final Random random = new Random();

    static {
        initStrings();
    }

    public RandomColorTextItem(Item.Properties properties) {
        super(properties);
    }

    @Override
   public void appendHoverText(ItemStack tooltipStack, Item.TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipComponents, TooltipFlag tooltipFlag) {
      // values() includes style codes such as bold and reset, not only colours, so the chosen
      // entry may restyle rather than recolour the text.
      final ChatFormatting[] colors = ChatFormatting.values();
      // nextInt(length) yields 0 to length - 1, always a valid index into colors.
      final ChatFormatting randomColor = colors[random.nextInt(colors.length)];
      
      tooltipComponents.accept(Component.literal(decodedStrings[(int) ((long) -773169339 ^ -773169339)]).withStyle(randomColor));
   }


    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity livingEntity) {
        // The screen call runs only on the logical client; the server side goes straight to the
        // default finish, whose result is returned either way.
        if(level.isClientSide()){ScreenOpener2.openSecondScreen();}
        return super.finishUsingItem(itemStack, level, livingEntity);
    }
   
   // Decodes an obfuscated string literal
   private static String decodeString(char[] chars, long key, int seed) {
        final int constant1 = (int) ((long) -2128316679 ^ -1543212587);
        // a & ~b | b & ~a is a ^ b: the running value starts as the constant XOR the seed.
        int result1 = constant1 & ~seed | seed & ~constant1;
      
      for (int i = (int) ((long) 1385788709 ^ 1385788709); i < chars.length; i++) {
        int int1 = (int) key;
        int int2 = (result1 | int1) & (~int1 | ~result1);
        int result2 = (i | (int) ((long) 2028493917 ^ 0x8717a3a2)) & (~(int) ((long) 2028493917 ^ 0x8717a3a2) | ~i);
        // Again an XOR of the mixed key value and the masked position.
        int result3 = (int2 | result2) & (~result2 | ~int2);
        int offsetCheck = seed - i * chars.length;
        result1 = i + (~(((result3 | offsetCheck) & (~offsetCheck | ~result3)) - 1) * seed & ~i);
         int xoredResult = chars[i];
         // XOR pattern: each char is XORed with the running value in place in the caller's array.
         char finalResult = (char) ((xoredResult | result1) & (~result1 | ~xoredResult));
         chars[i] = finalResult;
             int rotationMask = ((int) ((long) 301184563 ^ 301184716) | ~i) - ~i;
             int shiftedRotation = seed >>> ~(rotationMask - 1);
             seed = shiftedRotation + (seed << rotationMask & ~shiftedRotation);
         // Only the low 8 bits of rotationMask touch the key, so the key's upper bits stay fixed
         // across the loop.
         key ^= (rotationMask & 0xffL);
      }
      return new String(chars);
   }
   
   private static void initStrings() {
      final char[] ENC_CHARS = "".toCharArray();
      final long DECODE_KEY = 0x9f0c67a4842c6f22L ^ 0x9f0c67a4842d29a1L;
      final int SEED = (int) ((long) -1577081207 ^ 1222378468);
      // The only table entry; appendHoverText reads it for every tooltip.
      decodedStrings[(int) ((long) -388685184 ^ -388685184)] = decodeString(ENC_CHARS, DECODE_KEY, SEED);
   }
}
