/*
 * Declares one method that hands implementers' callers a WeightedList.Builder.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.random.WeightedList;

public interface WeightedListProvider {
    WeightedList.Builder createBuilder();
}
