// Stand-in for DataFixerUpper's Dynamic: only the members this mod uses.
package com.mojang.serialization;

public class Dynamic<T> {
}
