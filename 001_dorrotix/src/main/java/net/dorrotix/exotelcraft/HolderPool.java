/*
 * Picks from a fixed list of entries. The builder drops any entry whose weight is zero or less,
 * and build keeps the rest with their weights in a parallel array. getRandom and getRandomAlt both
 * read only that frozen state.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

/**
 * A fixed pool of entries with weights, built once (ModRegistry's vote rules). getRandom picks by
 * weight; getRandomAlt picks any entry with the same chance, whatever its weight.
 */
public final class HolderPool<T> {
    private final List<T> entries;
    private final int[] weights;
    private final int totalWeight;

    private HolderPool(List<T> entries, int[] weights) {
        this.entries = List.copyOf(entries);
        this.weights = weights;
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }
        this.totalWeight = total;
    }

    public Optional<T> getRandom(RandomSource random) {
        // An empty pool has a total of 0 and yields nothing.
        if (this.totalWeight <= 0) {
            return Optional.empty();
        }
        // With weights 3 and 1 the total is 4: rolls 0 to 2 take the first entry and a roll of 3
        // takes the second.
        int roll = random.nextInt(this.totalWeight);
        for (int i = 0; i < this.entries.size(); i++) {
            roll -= this.weights[i];
            if (roll < 0) {
                return Optional.of(this.entries.get(i));
            }
        }
        return Optional.empty();
    }

    public Optional<T> getRandomAlt(RandomSource random) {
        return this.entries.isEmpty() ? Optional.empty() : Optional.of(this.entries.get(random.nextInt(this.entries.size())));
    }

    public static final class HolderPoolBuilder<T> {
        private final List<T> entries = new ArrayList<>();
        private final List<Integer> weights = new ArrayList<>();

        public HolderPoolBuilder<T> add(T entry, int weight) {
            // Skipped entries never come back from getRandomAlt either.
            if (weight > 0) {
                this.entries.add(entry);
                this.weights.add(weight);
            }
            return this;
        }

        public HolderPool<T> build() {
            return new HolderPool<>(this.entries, this.weights.stream().mapToInt(Integer::intValue).toArray());
        }
    }
}
