package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Gives every block of a list that has no item yet its block item, through the given item
 * registration, and keeps the items it made.
 */
public class BlockItemRegistrar {
    private final List<Item> items;

    private BlockItemRegistrar(List<Item> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public static BlockItemRegistrar register(Iterable<Block> blocks, Function<Block, Item> registration) {
        List<Item> items = new ArrayList<>();
        for (Block block : blocks) {
            // Blocks already in Item.BY_BLOCK are skipped, so getItems lists only items made here,
            // in block order.
            if (!Item.BY_BLOCK.containsKey(block)) {
                items.add(registration.apply(block));
            }
        }
        return new BlockItemRegistrar(items);
    }

    public List<Item> getItems() {
        return this.items;
    }
}
