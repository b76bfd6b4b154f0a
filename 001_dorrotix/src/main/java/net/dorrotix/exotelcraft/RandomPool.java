/*
 * Immutable weighted pool that returns an entry at random in proportion to its weight. The
 * constructor copies the list and caches the summed weight through WeightedRandomPicker. sample
 * draws a number below that total and hands it, with the entries, to WeightedRandomPicker.
 * sampleSafe ignores weights and picks through Util.getRandomSafe. The codec maps a serialized
 * list straight to and from the entries.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public class RandomPool<E extends Weighted2> {
    private final int totalWeight;
    private final ImmutableList<E> entries;

    RandomPool(List<? extends E> list) {
        this.entries = ImmutableList.copyOf(list);
        this.totalWeight = WeightedRandomPicker.totalWeight(list);
    }

    public static <E extends Weighted2> RandomPool<E> empty() {
        return new RandomPool<>(ImmutableList.of());
    }

    @SafeVarargs
    public static <E extends Weighted2> RandomPool<E> of(E... entrys) {
        return new RandomPool<>(ImmutableList.copyOf(entrys));
    }

    public static <E extends Weighted2> RandomPool<E> fromList(List<E> list) {
        return new RandomPool<>(list);
    }

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    public Optional<E> sample(RandomSource randomSource) {
        // A zero total, whether from an empty pool or from all-zero weights, returns empty here,
        // because nextInt needs a positive bound.
        if (this.totalWeight == 0) {
            return Optional.empty();
        } else {
            // i is uniform over 0 to totalWeight - 1. For example, a total of 4 gives 0, 1, 2 or
            // 3.
            int i = randomSource.nextInt(this.totalWeight);
            return WeightedRandomPicker.getItemAtWeight(this.entries, i);
        }
    }

    public Optional<E> sampleSafe(RandomSource randomSource) {
        return Util.getRandomSafe(this.entries, randomSource);
    }

    public List<E> getEntries() {
        return this.entries;
    }

    public static <E extends Weighted2> Codec<RandomPool<E>> codec(Codec<E> codec) {
        // Decoding builds the pool through fromList, and encoding writes back the stored entries.
        // A pool therefore round-trips as a plain list.
        return codec.listOf().xmap(RandomPool::fromList, RandomPool::getEntries);
    }
}
