/*
 * Records which option each voter chose, keyed by player UUID, with a codec for storage and a
 * reader and writer for network buffers. Counting distinct voters and summing vote counts are kept
 * apart, since each VoteOption reports its own count. The static string table supplies the codec's
 * single field name and is filled before CODEC is built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;

public record VoteTally(Map<UUID, VoteOption> voters) {
    /**
     * One slot, written by initStrings and read only for the CODEC field name.
     */
    private static String[] strings = new String[(int) (957813890L ^ 957813891L)];

    static {
        initStrings();
    }

    private static void initStrings() {
        strings[(int) (-1192162770L ^ -1192162770L)] = decryptString(
                "".toCharArray(), 0x84b34e49d867eb05L ^0x84b34e49d8666fefL, (int) (1025498733L ^ 578629171L)
        );
    }

    // decodes the characters in place using the rolling seed and key
    private static String decryptString(char[] chars, long seed, int key) {
        int index = 0;
        int base = (1056988960 | 0xa6719156) - (1056988960 & 0xa6719156);
        // Starts the mask as base XOR key.
        int mask = (base | key) - (base & key);

        while (index < chars.length) {
            // This line and the next three XOR the mask with seed, a constant, index, and key
            // minus index times length; both bit forms used here are XOR.
            mask = ((mask | (int)seed) & (~(int)seed | ~mask));
            mask = (mask | ((-131967777 | 0x7DDAB20) & (~-131967777 | ~0x7DDAB20))) - (mask & ((-131967777 | 0x7DDAB20) & (~-131967777 | ~0x7DDAB20)));
            mask = (mask | index) - (mask & index);
            mask = (mask | (key - index * chars.length)) & (~(key - index * chars.length) | ~mask);
            mask = index + (~(mask - 1) * key & ~index);
            char current = chars[index];
            char maskChar = (char)mask;
            current = (char)(current & ~maskChar | maskChar & ~current);
            chars[index] = current;
            int shift = ((-200879613 | 0xf406d2fc) - (-200879613 & 0xf406d2fc) | ~index) - ~index;
            // Together with the masked left shift this rotates key left by shift bits.
            int carry = key >>> -shift;
            key = carry + (key << shift & ~carry);
            seed ^= (long)shift;
            index++;
        }

        return new String(chars);
    }

    public Map<UUID, VoteOption> getVoters() {
        return voters;
    }

    public int getVoterCount() {
        // Counts distinct voter UUIDs, not votes; getTotalVotes gives the vote sum.
        return voters.size();
    }

    public static final Codec<VoteTally> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(Codec.unboundedMap(UUIDUtil.STRING_CODEC, VoteOption.CODEC)
                            .fieldOf(strings[(int) (1472469703L ^ 1472469703L)])
                            .forGetter(VoteTally::getVoters))
                    .apply(instance, VoteTally::new)
    );

    /**
     * Map.of() gives an immutable map, so this shared instance cannot be changed through
     * getVoters.
     */
    public static final VoteTally EMPTY = new VoteTally(Map.of());
    public static final BufferIo.Reader<VoteTally> READER = buf -> new VoteTally(
            ((PacketBufExtensions)buf).readMap(FriendlyByteBuf::readUUID, VoteOption.READER)
    );
    public static final BufferIo.Writer<VoteTally> WRITER = (buf, tally) -> ((PacketBufExtensions)buf)
            .writeMap(tally.voters, FriendlyByteBuf::writeUUID, VoteOption.WRITER);

    public static VoteTally createSingle(UUID playerId, VoteOption option) {
        // Map.of builds an immutable single-entry map and throws NullPointerException for a null
        // id or option.
        return new VoteTally(Map.of(playerId, option));
    }

    public int getTotalVotes() {
        // Sums each option's getVoteCount: two voters whose options count 1 and 3 give
        // getVoterCount 2 but getTotalVotes 4.
        return voters.values().stream().mapToInt(VoteOption::getVoteCount).sum();
    }
}
