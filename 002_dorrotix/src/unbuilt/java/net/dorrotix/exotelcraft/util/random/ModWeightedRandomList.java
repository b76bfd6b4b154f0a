/*
 * Immutable list of weighted entries that yields one element at random, either in proportion to
 * the entry weights or uniformly. The total weight is summed once at construction and drives the
 * weighted picks. The codec reads and writes the list as plain entries, so the total is recomputed
 * on every load.
 */
package net.dorrotix.exotelcraft.util.random;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.Util;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandom;

public class ModWeightedRandomList<E extends WeightedEntry> {
    private final int totalWeight;
    private final ImmutableList<E> items;

    /**
     * The stored list is immutable, and the total is summed from the same input, so the two stay
     * consistent.
     */
    ModWeightedRandomList(List<? extends E> list) {
        this.items = ImmutableList.copyOf(list);
        this.totalWeight = WeightedRandom.getTotalWeight(list);
    }

    public static <E extends WeightedEntry> ModWeightedRandomList<E> create() {
        return new ModWeightedRandomList<>(ImmutableList.of());
    }

    @SafeVarargs
    public static <E extends WeightedEntry> ModWeightedRandomList<E> create(E... entries) {
        return new ModWeightedRandomList<>(ImmutableList.copyOf(entries));
    }

    public static <E extends WeightedEntry> ModWeightedRandomList<E> create(List<E> list) {
        return new ModWeightedRandomList<>(list);
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public Optional<E> getRandom(RandomSource randomSource) {
        // A zero total, as with an empty list, returns empty instead of calling nextInt, which
        // needs a positive bound.
        if (this.totalWeight == 0) {
            return Optional.empty();
        } else {
            // Draws a point in [0, totalWeight), and getWeightedItem finds the entry whose
            // cumulative range covers it. For example, with weights 1 and 3, the draw 0 picks the
            // first entry and 1 to 3 pick the second.
            int i = randomSource.nextInt(this.totalWeight);
            return WeightedRandom.getWeightedItem(this.items, i);
        }
    }

    public Optional<E> getRandomUnweighted(RandomSource randomSource) {
        // Ignores the weights, and getRandomSafe gives empty when the list is empty.
        return Util.getRandomSafe(this.items, randomSource);
    }

    public List<E> unwrap() {
        return this.items;
    }

    public static <E extends WeightedEntry> Codec<ModWeightedRandomList<E>> codec(Codec<E> codec) {
        // Decodes through create(List) and encodes through unwrap.
        return codec.listOf().xmap(ModWeightedRandomList::create, ModWeightedRandomList::unwrap);
    }
}
