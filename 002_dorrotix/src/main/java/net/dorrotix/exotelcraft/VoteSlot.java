/*
 * VoteSlot pairs a vote UUID with an integer index and offers several serialized forms: a
 * two-field map codec, a string codec that splits text at its first colon, a binary reader and
 * writer that use UUID then varint, and a comparator. A static string table supplies the field
 * keys, the text separator and the error-message parts, and it must be filled before the codec
 * fields are built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;

public record VoteSlot(UUID voteId, int index) {
    /**
     * Index 0 is the separator used by toString and the string encoder, indices 1 to 4 are
     * error-message parts, and 5 and 6 are field keys.
     */
    private static String[] strings;

    static {
        // Java runs static initializers in textual order, so this block must stay above the codec
        // fields or fieldOf would receive null keys.
        strings = new String[7];
        initStrings();
    }

    public static final Codec<VoteSlot> codec = RecordCodecBuilder.create(builder -> builder.group(
            UUIDUtil.STRING_CODEC.fieldOf(strings[6]).forGetter(VoteSlot::voteId),
            Codec.INT.fieldOf(strings[5]).forGetter(VoteSlot::index)
    ).apply(builder, VoteSlot::new));
    public static final Codec<VoteSlot> stringCodec = Codec.STRING.comapFlatMap(string -> {
        // Parsing splits at the first colon only, so any later colon stays in the index text and
        // makes parseInt fail.
        int colonIndex = string.indexOf(':');
        if (colonIndex == -1) {
            // Error messages are built in suppliers, so the text is assembled only if someone
            // reads it.
            return DataResult.error(() -> {
                return strings[1] + string;
            });
        } else {
            String s2 = string.substring(0, colonIndex);

            UUID uuid;
            try {
                uuid = UUID.fromString(s2);
            } catch (Exception exception) {
                return DataResult.error(() -> {
                    return strings[4] + s2 + strings[3] + exception.getMessage();
                });
            }

            String s3 = string.substring(colonIndex + 1);

            int integer;
            try {
                // Values beyond int range, or a missing number after the colon, throw here and
                // become an error result.
                integer = Integer.parseInt(s3);
            } catch (Exception exception1) {
                return DataResult.error(() -> {
                    return strings[2] + s3 + strings[3] + exception1.getMessage();
                });
            }

            return DataResult.success(new VoteSlot(uuid, integer));
        }
    }, voteSlot -> voteSlot.voteId + strings[0] + voteSlot.index);
    /**
     * Reads fields in exactly the order the writer writes them, so the two must change together.
     */
    public static final BufferIo.Reader<VoteSlot> reader = buf -> {
        UUID voteId = buf.readUUID();
        int index = buf.readVarInt();
        return new VoteSlot(voteId, index);
    };
    public static final BufferIo.Writer<VoteSlot> writer = (buf, voteSlot) -> {
        buf.writeUUID(voteSlot.voteId);
        buf.writeVarInt(voteSlot.index);
    };
    /**
     * Orders first by UUID.compareTo and then by index, so slots of one vote sort by ascending
     * index.
     */
    public static final Comparator<VoteSlot> comparator = Comparator.comparing(VoteSlot::voteId)
            .thenComparingInt(VoteSlot::index);

    @Override
    public String toString() {
        // This matches the string codec's encoded form.
        return this.voteId + strings[0] + this.index;
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x106A4L, 0xF3A3C997);
        strings[1] = decodeString("".toCharArray(), 0x164BCL, 0x461C9A22);
        strings[2] = decodeString("".toCharArray(), 0x7374L, 0xC320E2CA);
        strings[3] = decodeString("".toCharArray(), 0x10675L, 0x4978EF44);
        strings[4] = decodeString("".toCharArray(), 0x6A1AL, 0x77B07135);
        strings[5] = decodeString("".toCharArray(), 0x13F5DL, 0xC96717F3);
        strings[6] = decodeString("".toCharArray(), 0xA400L, 0xF7C0AAE5);
    }

    // XORs each char with a mask derived from the seed and a key rotated per position
    private static String decodeString(char[] array, long seed, int key) {
        int mask = 0x31079BC9 ^ key;

        for (int position = 0; position < array.length; position++) {
            int mixed = mask ^ (int) seed ^ ~position;
            int offset = key - position * array.length;
            mask = position + (-(mixed ^ offset) * key & ~position);
            array[position] = (char) (array[position] ^ mask);
            int shift = position & 0xFF;
            // Integer.rotateLeft uses only the low five bits of the shift, so positions 32 apart
            // rotate by the same amount.
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }

        return new String(array);
    }

    /**
     * No validation is done here, so negative indexes are accepted.
     */
    public VoteSlot(UUID voteId, int index) {
        this.voteId = voteId;
        this.index = index;
    }

    public UUID voteId() {
        return this.voteId;
    }

    public int index() {
        return this.index;
    }
}
