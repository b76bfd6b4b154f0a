// Stand-in for DataFixerUpper's Type: only the members this mod uses.
package com.mojang.datafixers.types;

public class Type<A> {
    private final String name;

    public Type(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
