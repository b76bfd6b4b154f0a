/*
 * Holds an optional owner UUID, a slot number and a heat value, with a map codec for saving and a
 * stream codec for network buffers. CODEC reads and writes the three fields under names taken from
 * the strings table. STREAM_CODEC is built from CODEC, so both formats share one field layout.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.Nullable;

public record TrackingData(@Nullable UUID owner, int slot, int heat) {
    /**
     * Field names for CODEC, which must be filled before CODEC is created.
     */
    private static String[] strings = new String[3];

    static {
        // Static initialisers run in text order, so this block fills strings before the CODEC
        // initialiser below reads them.
        initStrings();
    }

    /**
     * Each entry maps one record component to a named field. The apply step builds a new
     * TrackingData from the decoded values in the order owner, slot, heat.
     */
    public static final Codec<TrackingData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    UUIDUtil.CODEC.fieldOf(strings[2]).forGetter(v -> v.owner),
                    Codec.INT.fieldOf(strings[1]).forGetter(v -> v.slot),
                    Codec.INT.fieldOf(strings[0]).forGetter(v -> v.heat)
            ).apply(instance, (owner, slot, heat) -> new TrackingData((UUID) owner, (Integer) slot, (Integer) heat))
    );
    /**
     * Wraps CODEC for network buffers, so any change to CODEC's field names or types also changes
     * what is sent over the network.
     */
    public static final StreamCodec<ByteBuf, TrackingData> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    private static void initStrings() {
        strings[0] = decodeString("\u04a8\ua284\u443a\u26cb".toCharArray(), 0xecda330d93ef7116L ^ 0xecda330d93ef5dd5L, -75183908 ^ 0x107369fc);
        strings[1] = decodeString("\ua424\u1dc1\uf351\u6a5b".toCharArray(), 0xbbdb0111212bd808L ^ 0xbbdb0111212a87eaL, 204358135 ^ -2081754356);
        strings[2] = decodeString("\ucc97\u916e\u280c\u8606\u19b6".toCharArray(), 0x6e293f4eb0b7201aL ^ 0x6e293f4eb0b6283dL, 812923711 ^ 597677475);
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] array, long key, int keyInt) {
        // Uses the same per-character mask scheme as LayoutScreen, starting from a different
        // constant.
        int mask = (-1895138922 ^ 0x4028d320) ^ keyInt;
        for (int i = 0; i < array.length; i++) {
            int mixed = mask ^ (int) key ^ ~i;
            int offset = keyInt - i * array.length;
            mask = i + (-(mixed ^ offset) * keyInt & ~i);
            array[i] = (char) (array[i] ^ mask);
            int shift = i & 0xff;
            keyInt = Integer.rotateLeft(keyInt, shift);
            key ^= shift;
        }
        return new String(array);
    }

    public int heat() {
        return this.heat;
    }

    public int slot() {
        return this.slot;
    }

    /**
     * The annotation tells callers that owner can be absent and must be checked before use.
     */
    @Nullable
    public UUID owner() {
        return this.owner;
    }
}
