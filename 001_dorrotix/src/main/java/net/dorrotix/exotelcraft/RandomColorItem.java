/*
 * An item that shows one tooltip line in a color picked at random each time the tooltip is built.
 * When use finishes on the client, it also opens a second screen through ScreenOpener2. The
 * tooltip text comes from a static string table that is filled once during class initialization:
 * One sizes the table, then calls Two to compute its single entry.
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

public class RandomColorItem extends Item {

    /**
     * One generator is shared by every instance rather than created per tooltip call.
     */
    private static final Random RANDOM = new Random();

    public RandomColorItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity livingEntity) {
        // Screen opening is client-side only, so on the server only the parent's finish logic
        // runs.
        if (level.isClientSide()) {
            ScreenOpener2.openSecondScreen();
        }
        return super.finishUsingItem(itemStack, level, livingEntity);
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, TooltipDisplay tooltipDisplay, Consumer<Component> consumer, TooltipFlag tooltipFlag) {
        // values() includes every ChatFormatting constant, formatting codes as well as colors, and
        // the index is drawn uniformly from 0 to length-1.
        ChatFormatting[] colors = ChatFormatting.values();
        ChatFormatting randomColor = colors[RANDOM.nextInt(colors.length)];
        consumer.accept(Component.literal(strings[0]).withStyle(randomColor));
    }

    private static String[] strings;
    static {
        One();
    }
    private static void One() {
        strings = new String[1];
        Two();
    }
    private static void Two() {
        long mult_stamp = 0xcd92a18e9524d918L;
        long mul_hex = 0x2bf98198bbb5f3c2L;
        long dirty_stamp = mul_hex ^ mult_stamp;
        int obf_id = -1727127961;
        String decode_id = decodeString("".toCharArray(), dirty_stamp, obf_id);

        strings[0] = decode_id;
    }

    /**
     * XORs each char with a mix of the key, the low 32 bits of the stamp and ~i. After each char
     * the key is rotated left by 3 and XORed with i times a constant, and the stamp is XORed with
     * i.
     */
    private static String decodeString (char[] array, long dirty_stamp, int obf_id){
        int key = obf_id;
        for (int i = 0; i < array.length; i++) {
            // Because ~i differs by position, identical chars at different indexes get different
            // masks.
            array[i] ^= key ^ (int)dirty_stamp ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            dirty_stamp ^= i;
        }
        return new String(array);
    }
}
