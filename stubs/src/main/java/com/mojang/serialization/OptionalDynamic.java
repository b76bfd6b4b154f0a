// Stand-in for DataFixerUpper's OptionalDynamic: only the members this mod uses.
package com.mojang.serialization;

public class OptionalDynamic<T> {
}
