// Stand-in for DataFixerUpper's MapCodec: only the members this mod uses.
package com.mojang.serialization;

public class MapCodec<T> {
}
