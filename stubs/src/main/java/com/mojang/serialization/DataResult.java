// Stand-in for DataFixerUpper's DataResult: only the members this mod uses.
package com.mojang.serialization;

public class DataResult<T> {
    public static class Error {
    }
}
