// Stand-in for DataFixerUpper's DSL: the type references that Schema.getType takes.
package com.mojang.datafixers;

public interface DSL {
    interface TypeReference {
        String typeName();
    }
}
