/*
 * Helpers that walk a container slot by slot from index 0 to its size. filter gathers the
 * non-empty stacks that pass a predicate into a new list, in slot order, by going through
 * forEachNonEmpty; anyMatch tests every slot itself and stops at the first match.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ContainerItems {
    public static List<ItemStack> filter(Container cont, Predicate<ItemStack> predicate) {
        List<ItemStack> items = Lists.newArrayList();
        forEachNonEmpty(cont, (item) -> {
            if (predicate.test(item)) {
                items.add(item);
            }
        });
        return items;
    }
    /**
     * Empty stacks are skipped before the consumer runs, so predicates passed in through filter
     * never see them.
     */
    public static void forEachNonEmpty(Container cont, Consumer<ItemStack> consumer) {
        for(int i = 0; i < cont.getContainerSize(); ++i) {
            ItemStack itemstack = cont.getItem(i);
            if (!itemstack.isEmpty()) {
                consumer.accept(itemstack);
            }
        }
    }
    /**
     * Unlike filter, empty stacks are also tested here, so a predicate that accepts empty stacks
     * returns true for a container with an empty slot.
     */
    public static boolean anyMatch(Container cont, Predicate<ItemStack> predicate) {
        for(int i = 0; i < cont.getContainerSize(); ++i) {
            ItemStack itemstack = cont.getItem(i);
            if (predicate.test(itemstack)) {
                return true;
            }
        }
        return false;
    }
}
