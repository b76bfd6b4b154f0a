/*
 * A weighted random list in which each element is wrapped in a Weighted2.Wrapper with an integer
 * weight. Random selection comes from WeightedEntryList, and these methods only unwrap the chosen
 * wrapper's data. The list can be made through empty, of, the Builder, or the two codecs, which
 * read and write the list as a list of wrappers. The constructor is package-private, so code
 * outside this package must use those entry points.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;

public class WeightedList2<E> extends WeightedEntryList<Weighted2.Wrapper<E>> {

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }
    public Optional<E> getRandomElement(RandomSource random) {
        // Both random getters map the chosen wrapper to its data. Any difference between them
        // comes from the inherited getRandom and getRandomOrEmpty.
        return this.getRandom(random).map(Weighted2.Wrapper::getData);
    }
    WeightedList2(List<? extends Weighted2.Wrapper<E>> entries) {
        super(entries);
    }
    public Optional<E> getRandomElementOrEmpty(RandomSource random) {
        return this.getRandomOrEmpty(random).map(Weighted2.Wrapper::getData);
    }
    public static <E> Codec<WeightedList2<E>> codec(Codec<E> elementCodec) {
        // Decoding wraps the decoded wrapper list in a new WeightedList2. Encoding calls unwrap to
        // get the wrapper list back.
        return Weighted2.Wrapper.codec(elementCodec).listOf().xmap(WeightedList2::new, WeightedEntryList::unwrap);
    }
    public static <E> WeightedList2<E> empty() {
        return new WeightedList2<>(List.of());
    }
    public static <E> WeightedList2<E> of(E element) {
        // A single element gets weight 1.
        return new WeightedList2<>(List.of(Weighted2.ofWeight(element, 1)));
    }
    public static <E> Codec<WeightedList2<E>> nonEmptyCodec(Codec<E> elementCodec) {
        // nonEmptyList makes decoding fail on an empty list, so an empty list can still be made
        // through empty() but cannot be read from data.
        return ExtraCodecs.nonEmptyList(Weighted2.Wrapper.codec(elementCodec).listOf()).xmap(WeightedList2::new, WeightedEntryList::unwrap);
    }

    public static class Builder<E> {
        private final ImmutableList.Builder<Weighted2.Wrapper<E>> entries;

        public Builder<E> add(E element, int weight) {
            // The weight is passed unchanged to Weighted2.ofWeight, so any checks on it happen
            // there.
            this.entries.add(Weighted2.ofWeight(element, weight));
            return this;
        }

        public WeightedList2<E> build() {
            // Each build returns a new immutable snapshot. Entries added later appear only in
            // lists built afterwards.
            return new WeightedList2<>(this.entries.build());
        }

        public Builder() {
            this.entries = ImmutableList.builder();
        }
    }
}
