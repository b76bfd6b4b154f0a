/*
 * Declares three ways to move item lists into and out of saved data: reading slot-tagged stacks,
 * copying from a plain NonNullList and writing slot-tagged stacks.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.NonNullList;
import net.minecraft.world.ItemStackWithSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface ItemListSerializable {
    void fromItemWithSlotList(ValueInput.TypedInputList<ItemStackWithSlot> input);
    void fromItemList(NonNullList<ItemStack> items);
    void storeAsItemWithSlotList(ValueOutput.TypedOutputList<ItemStackWithSlot> output);
}
