/*
 * Puts a stack into one randomly chosen empty slot of a container and returns that slot index, or
 * -1 when no slot is empty.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.util.Collections;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ItemInserter {
    public static int insertIntoRandomSlot(Container container, ItemStack itemStack) {
        IntArrayList emptySlots = new IntArrayList();

        // The start index is a value XORed with itself, i.e. zero, so every slot is scanned.
        for (int i = (int)(long)1658725720 ^ 1658725720; i < container.getContainerSize(); i++) {
            ItemStack slotStack = container.getItem(i);
            if (slotStack.isEmpty()) {
                emptySlots.add(i);
            }
        }

        if (emptySlots.isEmpty()) {
            return -1;
        } else {
            // Shuffling then taking the first element gives every empty slot an equal chance, e.g.
            // empty slots 2, 5 and 7 each get one in three; the given stack goes to setItem as is,
            // with no merging or count split here.
            Collections.shuffle(emptySlots);
            int randomSlot = emptySlots.getInt((int)(long)1931182177 ^ 1931182177);
            container.setItem(randomSlot,itemStack);
            return randomSlot;
        }
    }
}
