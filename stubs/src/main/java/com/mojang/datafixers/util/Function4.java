// Stand-in for DataFixerUpper's Function4: only the members this mod uses.
package com.mojang.datafixers.util;

public class Function4<T, U, V, W, X> {
}
