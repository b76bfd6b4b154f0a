/*
 * Independent static helpers that need no shared state: one measures the common leading run of
 * several lists, one shuffles a list in place with a game RandomSource, and one turns a failed
 * DataResult into a caller-chosen exception.
 */
package net.dorrotix.exotelcraft.util;

import com.mojang.serialization.DataResult;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.util.RandomSource;

public class ModUtil {
    /**
     * Compares each later list only with the first and shrinks the length to the first mismatch.
     * For example, [a,b,c], [a,b,x], [a] gives 3, then 2, then 1, and no lists at all gives 0.
     */
    public static <T> int calculatePrefixSize(Iterable<? extends List<T>> lists) {
        Iterator<? extends List<T>> iterator = lists.iterator();
        if (!iterator.hasNext()) {
            return 0;
        }

        List<T> firstList = iterator.next();
        int prefixLength = firstList.size();

        while (iterator.hasNext()) {
            List<T> nextList = iterator.next();
            int i;
            for (i = 0; i < Math.min(nextList.size(), prefixLength) && Objects.equals(nextList.get(i), firstList.get(i)); i++) {
                // Empty loop body
            }
            prefixLength = i;
        }

        return prefixLength;
    }

    public static <T> void shuffle(List<T> list, RandomSource random) {
        int sz = list.size();
        // Walks down from the end and swaps slot i-1 with a random index below i. The inner set
        // returns the old value at r, which the outer set then stores at i-1.
        for (int i = sz; i > 1; i--) {
            int r = random.nextInt(i);
            list.set(i - 1, list.set(r, list.get(i - 1)));
        }
    }

    public static <T, E extends Throwable> T getOrThrow(DataResult<T> dataResult, Function<String, E> exceptionProvider) throws E {
        // An error is thrown even if it carries a partial result. The success branch's orElseThrow
        // only runs when no error is present.
        Optional<DataResult.Error<T>> optional = dataResult.error();
        if (optional.isPresent()) {
            DataResult.Error<T> error = optional.get();
            throw exceptionProvider.apply(error.message());
        } else {
            return dataResult.result().orElseThrow();
        }
    }
}
