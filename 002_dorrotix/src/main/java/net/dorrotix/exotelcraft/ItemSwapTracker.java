/*
 * Remaps items and counts how many set and remove operations have changed the mapping. resolveItem
 * turns an item into its mapped registry entry, falling back to the original item. A static
 * initializer fills the string passed to the parent constructor, so it is ready before any
 * instance exists.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ItemSwapTracker extends ItemRemapper {
    /**
     * Goes up by one for each set and each remove, including ones the parent might treat as
     * no-ops.
     */
    private int changeCount;

    public int getChangeCount() {
        return this.changeCount;
    }

    public ItemSwapTracker() {
        // Reads a value written during class initialization, which always finishes before this
        // constructor can run.
        super(encodedStrings[0]);
    }

    /**
     * Declared before the static block, so the array exists when initStrings writes to it.
     */
    private static String[] encodedStrings = new String[1];

    static {
        initStrings();
    }

    public Item resolveItem(Item item) {
        ResourceKey<Item> key = this.keyOf(item);
        // Falls back to the given item in two cases: it has no key, or the registry returns null
        // for that key.
        return key != null ? Objects.requireNonNullElse(BuiltInRegistries.ITEM.getValue(key), item) : item;
    }

    @Override
    protected void onSet(ResourceKey<Item> from, ResourceKey<Item> to) {
        // Counted before delegating, so the count goes up even if the parent call throws.
        this.changeCount += 1;
        super.onSet(from, to);
    }

    @Override
    protected void onRemove(ResourceKey<Item> from) {
        this.changeCount += 1;
        super.onRemove(from);
    }

    private static void initStrings() {
        String decoded = ItemSwapTracker.decodeString("".toCharArray(), 0xfbb651185762b19aL ^ 0xfbb6511857633137L, (int) ((long) -372047177 ^ 629706161));
        ItemSwapTracker.encodedStrings[0] = decoded;
    }

    // Decodes an obfuscated string literal in place using the given seed and key.
    private static String decodeString(char[] chars, long seed, int key) {
        int base = (int) 31893018L;
        // The expression (a | b) - (a & b) equals a XOR b; the same form is used for the other
        // mask mixes below.
        int baseMask = (base | 0xdb9cef2c) - (base & 0xdb9cef2c);
        int mask = baseMask & ~key | key & ~baseMask;
        int start = (int) -1417529596L;
        for (int index = (start | 0xab823704) & (~-1417529596 | ~start); index < chars.length; index++) {
            int seedBits = (int) seed;
            int mixed = mask & ~seedBits | seedBits & ~mask;
            int allBits = (int) ((long) -520514477 ^ 520514476);
            int inverted = (index | allBits) & (~allBits | ~index);
            int combined = (mixed | inverted) - (mixed & inverted);
            int offset = key - index * chars.length;
            mask = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * key & ~index);
            char ch = chars[index];
            // XORs the character with the current mask and writes the result back into the array
            // passed in.
            chars[index] = (char) (ch & ~mask | mask & ~ch);
            int shift = ((int) ((long) 77966650 ^ 77966789) | ~index) - ~index;
            int high = key >>> ~(shift - 1);
            key = high + (key << shift & ~high);
            seed ^= (long) shift;
        }
        return new String(chars);
    }
}
