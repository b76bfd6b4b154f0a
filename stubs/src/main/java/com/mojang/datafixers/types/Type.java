// Stand-in for DataFixerUpper's Type: only the members this mod uses.
package com.mojang.datafixers.types;

public class Type<A> {
    protected Type() {
    }
}
