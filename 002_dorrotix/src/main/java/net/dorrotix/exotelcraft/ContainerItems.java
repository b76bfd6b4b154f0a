/*
 * Helpers over a Minecraft Container that visit slots by index from 0 up to getContainerSize() -
 * 1, in order. filterItems builds on forEachNonEmpty, so empty stacks never reach its predicate,
 * while anyMatch tests every slot, empty ones included. addToContainer writes into the first empty
 * slot. The list from filterItems holds the stacks exactly as getItem returned them.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ContainerItems {
    public static List<ItemStack> filterItems(Container container, Predicate<ItemStack> predicate) {
        List<ItemStack> list = Lists.newArrayList();
        forEachNonEmpty(container, (itemStack) -> {
            if (predicate.test(itemStack)) {
                list.add(itemStack);
            }

        });
        return list;
    }

    /**
     * Stops at the first slot whose stack passes the predicate and returns true; a container of
     * size 0 returns false before any test.
     */
    public static boolean anyMatch(Container container, Predicate<ItemStack> predicate) {
        int i = 0;

        ItemStack itemStack;
        // The size check runs before each read, so getItem only sees indexes in range; i is
        // advanced before the predicate decides whether to loop again.
        do {
            if (i >= container.getContainerSize()) {
                return false;
            }

            itemStack = container.getItem(i);
            ++i;
        } while(!predicate.test(itemStack));

        return true;
    }

    // Puts the stack into the first empty slot; returns that slot, or -1 when none is empty.
    public static int addToContainer(Container container, ItemStack stack) {
        // The stack is stored whole as given; partially filled stacks of the same item are never
        // merged into.
        for(int i = 0; i < container.getContainerSize(); ++i) {
            if (container.getItem(i).isEmpty()) {
                container.setItem(i, stack);
                return i;
            }
        }

        return -1;
    }

    /**
     * The consumer receives only non-empty stacks, in slot order.
     */
    public static void forEachNonEmpty(Container container, Consumer<ItemStack> consumer) {
        for(int i = 0; i < container.getContainerSize(); ++i) {
            ItemStack itemStack = container.getItem(i);
            if (!itemStack.isEmpty()) {
                consumer.accept(itemStack);
            }
        }

    }
}
