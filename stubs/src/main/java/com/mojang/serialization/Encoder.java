// Stand-in for DataFixerUpper's Encoder: only the members this mod uses.
package com.mojang.serialization;

public class Encoder<T> {
}
