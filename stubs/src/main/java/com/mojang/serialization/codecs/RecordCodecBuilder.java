// Stand-in for DataFixerUpper's RecordCodecBuilder: only the members this mod uses.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder<T, U> {
    public static class Instance {
    }
    public static class Mu {
    }
}
