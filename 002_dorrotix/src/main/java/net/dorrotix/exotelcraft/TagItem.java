/*
 * An item that stores one NBT tag of a fixed type in its custom data component and shows it in
 * green in the tooltip. For the compound type the whole custom data is the tag. For any other type
 * the tag sits under a single key inside the custom data, and getTag checks the stored tag's type
 * before returning it.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

public class TagItem<T extends Tag> extends Item {
    private static final String VALUE_KEY = "value";
    /**
     * Filled by the static initializer; its only entry is the key that setTag and getTag use for
     * non-compound tags.
     */
    private static String[] strings;
    private final TagType<T> tagType;

    public void setTag(ItemStack itemStack, T tag) {
        // A non-compound tag is merged into the existing custom data; a compound tag replaces the
        // custom data outright, dropping any other keys.
        if (tagType != CompoundTag.TYPE)
            CustomData.update(DataComponents.CUSTOM_DATA, itemStack, compound -> compound.put(strings[0], tag));
        else if (tag instanceof CompoundTag compoundTag)
            CustomData.set(DataComponents.CUSTOM_DATA, itemStack, compoundTag);
    }

    public @Nullable T getTag(ItemStack itemStack) {
        T tag;
        // copyTag gives a copy, so changes to the returned tag do not reach the stack until they
        // are passed back to setTag.
        CompoundTag compoundTag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (compoundTag == null) return null;
        // A stored tag of another type yields null instead of being returned under the wrong type.
        if (tagType != CompoundTag.TYPE && (tag = (T) compoundTag.get(strings[0])) != null && tag.getType() == tagType)
            return tag;
        else if (tagType == CompoundTag.TYPE)
            return (T) compoundTag;
        return null;
    }

    public TagType<T> getTagType() {
        return tagType;
    }

    public TagItem(Properties properties, TagType<T> tagType) {
        super(properties);
        this.tagType = tagType;
    }

    @Override
    public void appendHoverText(
            ItemStack itemStack,
            TooltipContext tooltipContext,
            TooltipDisplay tooltipDisplay,
            Consumer<Component> consumer,
            TooltipFlag tooltipFlag
    ) {
        T tag = getTag(itemStack);
        // For the compound type a line appears whenever copyTag yields a compound, including the
        // empty default when the stack has no custom data.
        if (tag != null) consumer.accept(Component.literal(tag.toString()).withStyle(ChatFormatting.GREEN));
        // The tag line comes before the lines added by the superclass.
        super.appendHoverText(itemStack, tooltipContext, tooltipDisplay, consumer, tooltipFlag);
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(char[] chars, long seed, int key) {
        int mask = 0x423E843B ^ key;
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

    private static void initStrings(){
        strings[0] = decryptString("\u1f48\u5f90\u3f0a\uf826\u9d58".toCharArray(), 97562L, 0x1E77212F);
    }

    static {
        strings = new String[1];
        initStrings();
    }
}
