/*
 * Declares a clear method that returns a WeightedList builder.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.random.WeightedList;

public interface WeightedListClearer {
    WeightedList.Builder clear();
}
