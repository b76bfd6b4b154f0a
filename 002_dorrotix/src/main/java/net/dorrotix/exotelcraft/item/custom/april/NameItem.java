/*
 * Holds a single string in the stack's custom data under the key "name". The static setter writes
 * it, the static getter reads it back, and the tooltip shows it in green ahead of the default
 * lines.
 */
package net.dorrotix.exotelcraft.item.custom.april;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public class NameItem extends Item
{

    private static final String TAG_NAME = "name";

    public NameItem(Properties properties) {
        super(properties);
    }

    @Nullable
    public static String getContainedName(ItemStack stack)
    {
        // Stacks without custom data fall back to CustomData.EMPTY, so a fresh stack simply yields
        // null.
        CustomData component = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag nbt = component.copyTag();
        // A missing key, or one holding a non-string tag, also gives null rather than a converted
        // value.
        if (nbt == null || !nbt.contains(TAG_NAME, Tag.TAG_STRING)) return null;
        return nbt.getString(TAG_NAME).orElse(null);
    }

    public static void setContainedName(ItemStack stack, String entityType)
    {
        // update writes the component back with the key set, replacing any earlier name and
        // keeping the other keys.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, nbt -> nbt.putString(TAG_NAME, entityType));
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents,
                                TooltipFlag pTooltipFlag)
    {
        String name = getContainedName(pStack);
        if (name != null) pTooltipComponents.add(Component.literal(name).withStyle(ChatFormatting.GREEN));
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }
}
