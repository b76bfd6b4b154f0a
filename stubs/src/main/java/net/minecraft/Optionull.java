// Stand-in for Minecraft's Optionull: only the members this mod uses.
package net.minecraft;

import java.util.function.Function;

public class Optionull {
    public static <T, R> R mapOrDefault(T value, Function<T, R> mapper, R defaultValue) {
        return value == null ? defaultValue : mapper.apply(value);
    }
}
