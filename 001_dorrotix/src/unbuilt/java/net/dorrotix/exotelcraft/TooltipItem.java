/*
 * Item that stacks to one with common rarity and adds one translatable tooltip line, keyed by
 * decodedStrings[0], after the default lines. The key table is filled by the static initializer
 * when the class loads.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class TooltipItem extends Item {
    public TooltipItem(Properties properties) {
        super(properties
                .stacksTo(1)
                .rarity(Rarity.COMMON)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, TooltipDisplay tooltipDisplay, Consumer<Component> consumer, TooltipFlag tooltipFlag) {
        // The base lines are added first, so the extra line comes last.
        super.appendHoverText(itemStack, tooltipContext, tooltipDisplay, consumer, tooltipFlag);
        // The text is a translation key, so it is looked up in the language files when shown.
        consumer.accept(Component.translatable(decodedStrings[0]));
    }

    // Decodes an encoded string table entry in place
    private static String decodeString(char[] encoded, long seed, int seedBits) {
        // The same rolling XOR key changes each char in place: seedBits, the low 32 bits of seed
        // and the complement of the index, with the int rotated left by 3 per step.
        int i = seedBits;
        for (int j = 0; j < encoded.length; j++) {
            encoded[j] ^= i ^ (int) seed ^ ~j;
            i = Integer.rotateLeft(i, 3) ^ (j * 1850440538);
            seed ^= (long) j;
        }
        return new String(encoded);
    }

    private static void fillStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0xa6dd5a50d70009dL ^ 0x6c36f55cbae1b9a9L, 445324149);
    }

    private static final String[] decodedStrings;
    static {
        // The array is created before fillStrings fills its single slot.
        decodedStrings = new String[1];
        fillStrings();
    }
}
