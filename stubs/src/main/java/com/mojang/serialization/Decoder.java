// Stand-in for DataFixerUpper's Decoder: only the members this mod uses.
package com.mojang.serialization;

public class Decoder<T> {
}
