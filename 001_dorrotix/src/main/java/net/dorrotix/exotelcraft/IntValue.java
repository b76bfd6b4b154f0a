/*
 * Immutable wrapper for a non-negative int, with a Codec that reads and writes it as a plain
 * integer. of returns the shared ONE instance for one particular amount and validates every other
 * amount before wrapping it. Negative amounts throw, and zero logs a warning only when running in
 * an IDE. The static block fills the two-entry message table that validate reads.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.minecraft.SharedConstants;
import net.minecraft.util.Util;

import org.slf4j.Logger;

public class IntValue
{
    /**
     * Decoding goes through of, so a negative integer in the data makes the codec throw rather
     * than produce a value.
     */
    public static final Codec<IntValue> CODEC = Codec.INT.xmap(IntValue::of, IntValue::getValue);
    private static final IntValue ONE = new IntValue((0x9d8572da | 0x9d8572db)-(0x9d8572da & 0x9d8572db));
    private static final Logger LOGGER = LogUtils.getLogger();
    private final int value;

    private IntValue(int value) {
        this.value = value;
    }

    public static IntValue of(int amount) {
        if (amount == (0x1b586bf4 | 0x1b586bf5)-(0x1b586bf4 & 0x1b586bf5)) {
            return ONE;
        } else {
            validate(amount);
            return new IntValue(amount);
        }
    }

    public int getValue() {
        return this.value;
    }

    private static void validate(int amount) {
        if (amount < 0) {
            throw Util.pauseInIde(new IllegalArgumentException(strings[(int) (0x513febee40170378L^ 0x40170378L)]));
        } else if (amount == 0 && SharedConstants.IS_RUNNING_IN_IDE) {
            LOGGER.warn(strings[(0x76a9610f & 0x89569ef1)+(0x76a9610e & 0x89569ef0)]);
        }
    }

    public String toString() {
        return Integer.toString(this.value);
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return ((0x3f401eaa | 0x3f401eab) & (0xc0bfe154 | 0xc0bfe155)) != 0;
        } else {
            // True only for another IntValue holding the same int, so instances built separately
            // by of still compare equal.
            return other instanceof IntValue && this.value == ((IntValue)other).value?
                    (0x6b17c0e8 | 0x6b17c0e9)-(0x6b17c0e8 & 0x6b17c0e9) != 0: (0xbc5e4198 | 0xbc5e4198)-(0xbc5e4198 & 0xbc5e4198) != 0;
        }
    }
    private static String[] strings = null;
    private static String decode(char[] cBuf, long l, int i) {
        char[] cChars = cBuf;
        long lCode = l;
        int iCode = i;
        // Each char is XORed with a key mixed from both running codes and its index, and both
        // codes change on every step.
        for (int j = 0; j < cChars.length; lCode ^= j++) {
            cChars[j] ^= iCode ^ (int)lCode ^ ~j;
            iCode = Integer.rotateLeft(iCode, 3) ^ j*1850440538;
        }
        return new String(cChars);
    }
    private static void initStrings0() {
        strings[0] = decode(
                ""
                        .toCharArray(), 0x1c8a50c6a45710fL^ 0xdada1fba2bf0a140L, -1431586460);
        strings[1] = decode(
                ""
                        .toCharArray(), 0xf74a3f7097de17c9L^ 0xc3419930e02e7851L, 901745165);
    }
    private static void initStrings() {
        strings = new String[2];
        initStrings0();
    }

    static {
        initStrings();
    }
}
