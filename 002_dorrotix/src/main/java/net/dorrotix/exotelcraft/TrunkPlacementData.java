/*
 * An immutable record of a display name, a start, a duration and a list of costs, with a map codec
 * for reading and writing it. The codec's four field keys come from the strings array, so
 * initStrings runs in the static block before the codec is built. getEnd derives the closing point
 * from start and duration.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.chat.Component;

public record TrunkPlacementData(Component displayName, long start, long duration, List<CostData.Cost> cost) {
    private static String[] strings = new String[4];

    public static final MapCodec<TrunkPlacementData> CODEC;

    static {
        initStrings();
        // Field names are read from strings when the codec is constructed, not when it is used.
        // Filling the array later would leave the codec built with null keys.
        CODEC = RecordCodecBuilder.mapCodec(a -> a
                .group(
                        CodecHelpers.componentCodec
                                .fieldOf(strings[3])
                                .forGetter(TrunkPlacementData::displayName),
                        Codec.LONG.fieldOf(strings[2])
                                .forGetter(TrunkPlacementData::start),
                        Codec.LONG.fieldOf(strings[0])
                                .forGetter(TrunkPlacementData::duration),
                        CostData.Cost.MAP_CODEC.codec()
                                .listOf()
                                .fieldOf(strings[1])
                                .forGetter(TrunkPlacementData::cost)
                )
                .apply(a, (displayName, start, duration, cost) -> new TrunkPlacementData(displayName, start, duration, cost))
        );
    }

    public long getEnd() {
        // Example: start 100 and duration 40 give an end of 140. Very large values wrap around, as
        // long addition does in Java.
        return this.start + this.duration;
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x3a2ef1394e99d7d1L ^ 0x3a2ef1394e992a80L, -1940269000 ^ 0x6e339b13);
        strings[1] = decodeString("".toCharArray(), 0x450e0160f965ec7fL ^ 0x450e0160f964bf14L, -597817378 ^ -206302272);
        strings[2] = decodeString("".toCharArray(), 0xfa95d7461d18e994L ^ 0xfa95d7461d18f9afL, 876382078 ^ 0x2a80ea48);
        strings[3] = decodeString("".toCharArray(), 0xed9adc3aede55070L ^ 0xed9adc3aede427bdL, -781832078 ^ 1159001755);
    }

    // Decodes an obfuscated string constant
    private static String decodeString(char[] source, long magic, int key) {
        // The starting state mixes a fixed constant with the key, so the same character array
        // decodes differently under different keys.
        int state = (-608799352 ^ 0x2a088e7a) ^ key;
        for (int chunk = 0; chunk < source.length; chunk++) {
            int mixed = state ^ (int) magic ^ ~chunk;
            state = chunk + (-(mixed ^ (key - chunk * source.length)) * key & ~chunk);
            source[chunk] = (char) (source[chunk] ^ state);
            int shift = chunk & 255;
            key = Integer.rotateLeft(key, shift);
            magic ^= shift;
        }
        return new String(source);
    }

}
