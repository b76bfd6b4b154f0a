// Stand-in for DataFixerUpper's MapLike: only the members this mod uses.
package com.mojang.serialization;

public class MapLike<T> {
}
