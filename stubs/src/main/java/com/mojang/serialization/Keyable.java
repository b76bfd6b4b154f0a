// Stand-in for DataFixerUpper's Keyable: only the members this mod uses.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface Keyable {
    <T> Stream<T> keys(DynamicOps<T> ops);
}
