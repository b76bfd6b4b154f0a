/*
 * Holds one vote choice as a display name paired with a tally, and moves it in two forms: a Codec
 * keyed by two field names, and a matching buffer reader and writer. The static block fills the
 * field names before CODEC is built, because static initializers run in textual order.
 * withAddedVotes folds new votes into an earlier entry, and COMPARATOR orders entries by tally.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Comparator;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public record VoteOption(Component displayName, int voteCount) {

    private static String[] fieldNames = new String[2];

    static {
        // Must stay above CODEC, since the codec reads fieldNames when it is created and would
        // otherwise get null names.
        initFieldNames();
    }

    public static final Codec<VoteOption> CODEC = RecordCodecBuilder
            .create(instance -> instance.group(CodecHelpers.componentCodec.fieldOf(fieldNames[0]).forGetter(VoteOption::getDisplayName), Codec.INT.fieldOf(fieldNames[1]).forGetter(VoteOption::getVoteCount)).apply(instance, VoteOption::new));

    /**
     * Reads the name first and then the tally as a VarInt, matching WRITER's order; the cast needs
     * the buffer to implement PacketBufExtensions.
     */
    public static final BufferIo.Reader<VoteOption> READER = buf -> {
        Component name = ((PacketBufExtensions) buf).readComponent();
        int votes = buf.readVarInt();

        return new VoteOption(name, votes);
    };

    public static final BufferIo.Writer<VoteOption> WRITER = (buf, vote) -> {
        ((PacketBufExtensions) buf).writeComponent(vote.displayName);
        buf.writeVarInt(vote.voteCount);
    };

    /**
     * Sorts by tally in ascending order, so the entry with the fewest votes comes first.
     */
    public static final Comparator<VoteOption> COMPARATOR = Comparator.comparing(VoteOption::getVoteCount);

    private static void initFieldNames() {
        fieldNames[0] = decode(""
                .toCharArray(), 0x94cee92bdc07c527L ^ 0x94cee92bdc0685c2L, (int) ((long) 401056266 ^ -1758610070));
        fieldNames[1] = decode(""
                .toCharArray(), 0x468a7155b3d91025L ^ 0x468a7155b3d97618L, (int) ((long) -2048566174 ^ -1931484814));
    }

    public Component getDisplayName() {
        return displayName;
    }

    public int getVoteCount() {
        return voteCount;
    }

    /**
     * Builds a new entry and takes the name from the argument, not from previous. If previous has
     * 3 votes and newVotes is 2, the result holds 5. If previous is null, the result holds just
     * newVotes. The int sum wraps on overflow.
     */
    public static VoteOption withAddedVotes(@Nullable VoteOption previous, Component displayName, int newVotes) {
        int baseVotes;
        if (previous != null) {
            baseVotes = previous.voteCount;
        }
        else {
            baseVotes = 0;
        }
        return new VoteOption(displayName, baseVotes + newVotes);
    }

    // Decodes an obfuscated string in place using the given seed and key.
    private static String decode(char[] chars, long seed, int key) {
        int state = (1474216352 ^ -28203327) ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = (state ^ (int) seed) ^ ~index;
            int offset = key - index * chars.length;
            state = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = 255 & index;
            int rotated = key >>> -shift;
            key = rotated + (key << shift & ~rotated);
            seed ^= (long) shift;
        }
        return new String(chars);
    }
}
