/*
 * Static helpers for DataResult values and lists: one unwraps a DataResult or throws a
 * caller-built exception, one measures the leading run that several lists share, and one shuffles
 * a list in place using a game RandomSource.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.DataResult;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.util.RandomSource;

public class DataResults {
   /**
    * If the result holds an error, its message goes to errorFactory and the resulting throwable is
    * thrown; otherwise the success value is returned.
    */
   public static <T, E extends Throwable> T unwrapResult(DataResult<T> result, Function<String, E> errorFactory) throws E {
      Optional<DataResult.Error<T>> error = result.error();
      if (error.isPresent()) {
         throw errorFactory.apply(error.get().message());
      } else {
         return result.result().orElseThrow();
      }
   }

   public static <T> int commonPrefixLength(Iterable<? extends List<T>> lists) {
      Iterator<? extends List<T>> iterator = lists.iterator();
      if (!iterator.hasNext()) {
         return 0;
      } else {
         List<T> first = iterator.next();
         int prefixLength = first.size();

         while (iterator.hasNext()) {
            List<T> other = iterator.next();
            int index = 0;

            while (index < Math.min(other.size(), prefixLength) && Objects.equals(other.get(index), first.get(index))) {
               index++;
            }

            // Each later list can only shrink the prefix; e.g. [a,b,c], [a,b,x], [a] gives 3, then
            // 2, then 1.
            prefixLength = index;
         }

         return prefixLength;
      }
   }

   public static <T> void shuffle(List<T> list, RandomSource random) {
      int size = list.size();

      for (int remaining = size; remaining > 1; remaining--) {
         int swapIndex = random.nextInt(remaining);
         // Fisher-Yates from the end: slot remaining-1 swaps with a random slot below remaining,
         // and set returns the displaced value so no temporary is needed.
         list.set(remaining - 1, list.set(swapIndex, list.get(remaining - 1)));
      }
   }
}
