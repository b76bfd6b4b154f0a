/*
 * Gives SimpleContainer the ItemListSerializable methods. Both load methods clear the container
 * and then re-add each stack through addItem. Saving writes each non-empty slot together with its
 * index. Loading ignores any saved slot index, so stacks land wherever addItem places them.
 */
package net.dorrotix.exotelcraft.mixin.world;

import net.dorrotix.exotelcraft.ItemListSerializable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.ItemStackWithSlot;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(SimpleContainer.class)
public abstract class SimpleContainerMixin implements ItemListSerializable {

    @Shadow public abstract void clearContent();

    @Shadow public abstract ItemStack addItem(ItemStack stack);

    @Shadow public abstract int getContainerSize();

    @Shadow public abstract ItemStack getItem(int slot);

    @Override
    public void fromItemWithSlotList(ValueInput.TypedInputList<ItemStackWithSlot> list) {
        // Clearing first makes a load replace the contents rather than merge with them.
        this.clearContent();

        for (ItemStackWithSlot itemStackWithSlot : list) {
            // The saved slot index is not used; only the stack is passed to addItem.
            this.addItem(itemStackWithSlot.stack());
        }
    }

    @Override
    public void fromItemList(NonNullList<ItemStack> list) {
        this.clearContent();

        for (ItemStack itemStack : list) {
            this.addItem(itemStack);
        }
    }

    @Override
    public void storeAsItemWithSlotList(ValueOutput.TypedOutputList<ItemStackWithSlot> list) {
        // Each entry records its slot index i, and empty slots are skipped, so an empty container
        // writes nothing.
        for (int i = 0; i < this.getContainerSize(); i++) {
            ItemStack itemStack = this.getItem(i);
            if (!itemStack.isEmpty()) {
                list.add(new ItemStackWithSlot(i, itemStack));
            }
        }
    }
}
