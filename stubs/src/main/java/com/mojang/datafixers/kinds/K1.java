// Stand-in for DataFixerUpper's K1: the marker type that RecordCodecBuilder's App needs.
package com.mojang.datafixers.kinds;

public interface K1 {
}
