/*
 * Immutable list of weighted entries whose total weight is computed once at construction.
 * getRandom draws a number below that total and passes it to WeightedRandom.pickByWeight, while
 * randomSafe ignores the weights. codec maps a list codec to and from this type through create and
 * unwrap.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public class WeightedList2<E extends Weighted2> {
   private final int totalWeight;
   private final ImmutableList<E> entries;

   public List<E> unwrap() {
      return this.entries;
   }

   @SafeVarargs
   public static <E extends Weighted2> WeightedList2<E> of(E... weights) {
      return new WeightedList2(ImmutableList.copyOf(weights));
   }

   public static <E extends Weighted2> WeightedList2<E> create(List<E> weights) {
      return new WeightedList2(weights);
   }

   WeightedList2(List<? extends E> weights) {
      this.entries = ImmutableList.copyOf(weights);
      this.totalWeight = WeightedRandom.totalWeight(weights);
   }

   /**
    * Picks uniformly among the entries through Util.getRandomSafe and is empty only when there are
    * no entries.
    */
   public Optional<E> randomSafe(RandomSource random) {
      return Util.getRandomSafe(this.entries, random);
   }

   public static <E extends Weighted2> WeightedList2<E> empty() {
      return new WeightedList2(ImmutableList.of());
   }

   public static <E extends Weighted2> Codec<WeightedList2<E>> codec(Codec<E> weighted) {
      return weighted.listOf().xmap(WeightedList2::create, WeightedList2::unwrap);
   }

   public Optional<E> getRandom(RandomSource random) {
      // nextInt needs a positive bound, so a zero total yields empty. For example, weights 3 and 1
      // give a total of 4 and i in 0..3.
      if (this.totalWeight == 0) {
         return Optional.empty();
      } else {
         int i = random.nextInt(this.totalWeight);
         return WeightedRandom.pickByWeight(this.entries, i);
      }
   }

   public boolean isEmpty() {
      return this.entries.isEmpty();
   }
}
