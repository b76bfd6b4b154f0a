/*
 * Common, single-stack item that adds one translated line below the standard tooltip.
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

    public TooltipItem2(Item.Properties settings) {
        // stacksTo(1) and rarity(COMMON) are set on the caller's properties before Item receives
        // them, so they replace any stack size or rarity set earlier on the same properties.
        super(settings.stacksTo(1).rarity(Rarity.COMMON));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> textConsumer, TooltipFlag type) {
        super.appendHoverText(stack, context, tooltipDisplay, textConsumer, type);
        // Runs after the superclass lines, so the extra line comes last; its translation key is
        // strings[0], set once when the class initializes.
        textConsumer.accept(Component.translatable(strings[0]));
    }

private static String[] strings;
static {
    initStrings();
}

// Decodes an obfuscated string constant in place
private static String decodeString(char[] chars, long salt, int seed) {
    int s = seed;
    for (int i = 0; i < chars.length; i++) {
        chars[i] ^= (char) (s ^ (int) salt ^ i ^ 0xFFFFFFFF);
        s = Integer.rotateLeft(s, 3) ^ (i * 0x6e4b7b5a);
        salt = salt ^ (long) i;
    }
    return new String(chars);
}

private static void populateStrings() {
    {
        char[] encoded = "".toCharArray();
        strings[(int) 0] = decodeString(encoded, 0x47aeb0e3631b2490L, -307368071);
    }
}

private static void initStrings() {
    // One slot, matching the single entry that populateStrings writes.
    strings = new String[(int) 1];
    populateStrings();
}
}
