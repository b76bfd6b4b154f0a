// Stand-in for DataFixerUpper's Either: only the members this mod uses.
package com.mojang.datafixers.util;

public class Either<T, U> {
}
