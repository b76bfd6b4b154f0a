/*
 * Item that stacks to one, has common rarity and adds one translated line to its tooltip. The
 * translation key in strings[0] is computed once when the class loads. The tooltip reads that key
 * on each hover, after the default tooltip lines.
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
        // The stack size and rarity set here replace whatever the passed properties held for them.
        super(properties.stacksTo(1).rarity(Rarity.COMMON));
    }
    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        // The default lines come first, so the custom line is always the last one added here.
        super.appendHoverText(itemStack, tooltipContext, tooltipDisplay, tooltipAdder, tooltipFlag);
        // If no translation exists for the key, the client shows the key text itself.
        tooltipAdder.accept(Component.translatable(strings[0x0]));
    }

    /**
     * This array is declared above the static block so it exists before initStrings writes into
     * it.
     */
    private static String[] strings=new String[1];

    static {
        initStrings();
    }


    private static void initStrings() {
        strings[0x0]=decryptString("".toCharArray(),0xb740b7343dd8466eL^0xb740b7343dd9159fL,104097402^-2102082757);
    }

    // Decodes the characters in place with a rolling key derived from the seed and key.
    private static String decryptString(char[] chars, long seed, int key) {
        int mask = (-261255045 ^ 0xe402834e) ^ key;
        // Characters are processed in index order, because each mask depends on the key, seed and
        // mask left by the earlier steps.
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            mask = index + (-(mixed ^ (key - index * chars.length)) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }
}
