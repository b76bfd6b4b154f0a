// Stand-in for Minecraft's SimpleBitStorage: only the members this mod uses.
package net.minecraft.util;

import org.apache.commons.lang3.Validate;

public class SimpleBitStorage {
    private final long[] data;
    private final int bits;
    private final long mask;
    private final int valuesPerLong;

    public SimpleBitStorage(int bits, int size) {
        this(bits, size, (long[]) null);
    }

    public SimpleBitStorage(int bits, int size, long[] data) {
        Validate.inclusiveBetween(1L, 32L, (long) bits);
        this.bits = bits;
        this.mask = (1L << bits) - 1L;
        this.valuesPerLong = bits == 0 ? 64 : (char) (64 / bits);
        int length = bits == 0 ? 0 : (size + this.valuesPerLong - 1) / this.valuesPerLong;
        if (data != null && data.length != length) throw new IllegalArgumentException("Invalid length given for storage, got: " + data.length + " but expected: " + length);
        this.data = data != null ? data : new long[length];
    }

    public int get(int index) {
        if (bits == 0) return 0;
        long word = data[index / valuesPerLong];
        int shift = (index % valuesPerLong) * bits;
        return (int) (word >> shift & mask);
    }

    /**
     * No index or value checks here: with bits 4, a value of 17 is stored as 1, while Minecraft's
     * set rejects both.
     */
    public void set(int index, int value) {
        if (bits == 0) return;
        int cell = index / valuesPerLong;
        int shift = (index % valuesPerLong) * bits;
        data[cell] = data[cell] & ~(mask << shift) | ((long) value & mask) << shift;
    }

    public long[] getRaw() {
        return data;
    }
}
