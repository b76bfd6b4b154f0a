// Stand-in for Minecraft's ByIdMap: only the members this mod uses.
package net.minecraft.util;

import java.util.Arrays;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ByIdMap {
    /**
     * Ignores the strategy and always wraps, while Minecraft also honours ZERO and CLAMP.
     */
    public static <T> IntFunction<T> continuous(ToIntFunction<T> idGetter, T[] values, OutOfBoundsStrategy strategy) {
        T[] byId = Arrays.copyOf(values, values.length);
        for (T value : values) byId[idGetter.applyAsInt(value)] = value;
        return id -> byId[Math.floorMod(id, byId.length)];
    }

    public enum OutOfBoundsStrategy {
        WRAP;
    }
}
