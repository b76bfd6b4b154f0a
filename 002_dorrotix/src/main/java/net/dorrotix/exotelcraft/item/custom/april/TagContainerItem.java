/*
 * Stores one NBT tag of a fixed TagType in the stack's custom data and shows it in the tooltip.
 * For non-compound types the tag sits under the key "value" beside other keys. For the compound
 * type the whole custom-data compound is the value, so setTag replaces it outright. The tagType
 * field chooses this layout for both getTag and setTag.
 */
package net.dorrotix.exotelcraft.item.custom.april;

import java.util.List;

import javax.annotation.Nullable;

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

public class TagContainerItem<T extends Tag> extends Item
{

    private static final String TAG_VALUE = "value";

    private final TagType<T> tagType;

    public TagContainerItem(Properties properties, TagType<T> tagType)
    {
        super(properties);
        this.tagType = tagType;
    }

    public TagType<T> getTagType()
    {
        return tagType;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public T getTag(ItemStack stack)
    {
        CustomData component = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag nbt = component.copyTag();
        if (nbt == null) return null;
        if (tagType != CompoundTag.TYPE)
        {
            Tag value = nbt.get(TAG_VALUE);
            // The stored tag's type must be exactly the TagType given here; e.g. an item built for
            // IntTag.TYPE returns null if "value" holds a string tag.
            return value != null && value.getType() == tagType ? (T) value : null;
        }
        // For the compound type a fresh stack still yields the empty default compound, so the
        // tooltip line appears even before anything is set.
        return (T) nbt;
    }

    public void setTag(ItemStack stack, T tag)
    {
        if (tagType != CompoundTag.TYPE)
            CustomData.update(DataComponents.CUSTOM_DATA, stack, compound -> compound.put(TAG_VALUE, tag));
        else if (tag instanceof CompoundTag) CustomData.set(DataComponents.CUSTOM_DATA, stack, (CompoundTag) tag);
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents,
                                TooltipFlag pTooltipFlag)
    {
        T tag = getTag(pStack);
        if (tag != null) pTooltipComponents.add(Component.literal(tag.toString()).withStyle(ChatFormatting.GREEN));
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }
}
