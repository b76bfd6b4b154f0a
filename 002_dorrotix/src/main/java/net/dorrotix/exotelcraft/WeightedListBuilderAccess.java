package net.dorrotix.exotelcraft;

import net.minecraft.util.random.WeightedList;

/**
 * Lets the entries added to a weighted list builder be removed again.
 */
public interface WeightedListBuilderAccess {
    // Removes all entries added so far and returns the same builder for chaining.
    WeightedList.Builder<?> clear();
}
