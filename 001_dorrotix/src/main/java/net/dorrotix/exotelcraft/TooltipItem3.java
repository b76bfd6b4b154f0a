/*
 * Single-stack item of common rarity whose hover tooltip adds one translatable line after the base
 * tooltip text. The translation key sits in a static array filled once by the static initializer,
 * so it exists before any tooltip is built.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class TooltipItem3 extends Item {
    private static String[] strings;
    private static String decryptString(char[] chars, long keyLong, int startSeed) {
        int currentSeed = startSeed;
        for (int i = 0; i < chars.length; i++) {
            // Each char is changed in place, XORed with the running seed, the key's low 32 bits
            // and the complement of its index; the seed and key are then remixed, so every output
            // char depends on its position.
            chars[i] ^= currentSeed ^ (int)keyLong ^ ~i;
            currentSeed = Integer.rotateLeft(currentSeed, 3) ^ i * 1850440538;
            keyLong ^= i;
        }
        return new String(chars);
    }
    static {
        initStrings();
    }

    public TooltipItem3(Properties properties) {
        super(properties.stacksTo(1).rarity(Rarity.COMMON));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> textAdder, TooltipFlag type) {
        super.appendHoverText(stack, context, display, textAdder, type);
        textAdder.accept(Component.translatable(strings[0]));
    }
    private static void initStringsPart() {
        strings[0] = decryptString("".toCharArray(), 0xe1974c02aaed88b6L ^ 0xea2c1594ecabea49L, 23273764);
    }
    private static void initStrings() {
        strings = new String[1];
        initStringsPart();
    }
}
