// Stand-in for DataFixerUpper's RecordBuilder: only the members this mod uses.
package com.mojang.serialization;

public class RecordBuilder<T> {
}
