/*
 * An item that keeps a text in its stack's custom data component and shows it as a green tooltip
 * line. setCustomName writes the text under a key taken from the strings array, and getCustomName
 * reads it back. appendHoverText adds the text ahead of the tooltip lines from the base Item.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

public class NamedItem extends Item {
    private static final String NAME_KEY = "name";
    private static String[] strings;

    static {
        // Fills strings before any static method reads the tag key.
        initStrings();
    }

    public NamedItem(Properties properties) {
        super(properties);
    }

    public static @Nullable String getCustomName(ItemStack stack) {
        // A stack without custom data falls back to CustomData.EMPTY. copyTag works on a copy, so
        // reading never changes the stack.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // getStringOr supplies an empty string when the key is absent.
        return tag!=null&&tag.getString(strings[0])!=null?tag.getStringOr(strings[0],""):null;
    }

    public static void setCustomName(ItemStack stack, String string) {
        // Other keys already in the tag are kept; only this key is overwritten.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putString(strings[0], string);
        // Components are held by value, so the edited copy must be set back on the stack for the
        // change to take effect.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> components, TooltipFlag flag) {
        String customName = getCustomName(stack);
        if (customName!=null) {
            components.accept(Component.literal(customName).withStyle(ChatFormatting.GREEN));
        }
        super.appendHoverText(stack, context,display, components, flag);
    }

    // XOR-decodes an obfuscated string with a rolling key
    private static String decode(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode("".toCharArray(), 0x747956406b2c323eL ^ 0x11e424b5dbf1c4ebL,
                -456342587);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
