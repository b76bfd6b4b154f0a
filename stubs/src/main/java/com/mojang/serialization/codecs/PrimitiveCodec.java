// Stand-in for DataFixerUpper's PrimitiveCodec: only the members this mod uses.
package com.mojang.serialization.codecs;

public class PrimitiveCodec<T> {
}
