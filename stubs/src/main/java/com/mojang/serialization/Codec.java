// Stand-in for DataFixerUpper's Codec: only the members this mod uses.
package com.mojang.serialization;

public interface Codec<T> {
    public static class ResultFunction {
    }
}
