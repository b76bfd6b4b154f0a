/*
 * A common-rarity item that stacks to one. Its tooltip adds one translatable line after the
 * default lines, using a key decoded once at class load into translationKeys.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class TranslatedTooltipItem extends Item {
    public TranslatedTooltipItem(Properties pProperties) {
        // Stack size and rarity are set after the caller's properties, so they win over whatever
        // those properties held.
        super(pProperties.stacksTo(1).rarity(Rarity.COMMON));
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> consumer, TooltipFlag isAdvanced) {
        super.appendHoverText(itemStack, context, tooltipDisplay, consumer, isAdvanced);
        // Component.translatable resolves the key through the client's language files; a key with
        // no entry is shown as the raw key.
        consumer.accept(Component.translatable(translationKeys[0]));
    }

    // Decodes an obfuscated string with the given keys
    private static String decryptString(char[] input, long k1, int k2) {
        // Decodes in place, XORing each character with a value that changes with the index and
        // both keys, so the same input with other keys gives different output.
        int v1 = 0xe102023f ^ k2;
        for (int i = 0; i < input.length; ++i) {
            int v2 = v1 ^ (int) k1 ^ ~i;
            v1 = i + (-(v2 ^ (k2 - i * input.length)) * k2 & ~i);
            input[i] = (char) (input[i] ^ v1);
            int v9 = i & 255;
            k2 = Integer.rotateLeft(k2, v9);
            k1 = k1 ^ v9;
        }
        return new String(input);
    }

    private static String[] translationKeys = new String[1];
    static {
        initTranslationKeys();
    }

    private static void initTranslationKeys() {
        // Called from the static block, so the key exists before any tooltip can be built, since
        // class initialization precedes instance use.
        translationKeys[4245953 ^ 4245953] = decryptString("".toCharArray(), 0xaba3b20306f559ebL ^ 0xaba3b20306f5052bL, 1210393588 ^ -639001132);
    }
}
