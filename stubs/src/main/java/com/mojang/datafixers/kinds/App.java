// Stand-in for DataFixerUpper's App: only the members this mod uses.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
