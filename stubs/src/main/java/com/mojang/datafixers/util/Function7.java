// Stand-in for DataFixerUpper's Function7: only the members this mod uses.
package com.mojang.datafixers.util;

public class Function7<T, U, V, W, X, Y> {
}
