/*
 * Immutable record of rule voting: the changes already approved, the polls still open keyed by
 * UUID, the vote tally, and a running count of proposals. CODEC serializes it with four named
 * fields, whose names are prepared in the static block. fromHolders builds a record by gathering
 * the active changes of every rule source, and the no-argument constructor gives an empty starting
 * state.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.UUIDUtil;

public record ProposalState(
        List<RuleChange> approved,
        Map<UUID, VotePoll> pending,
        VoteTally2 votes,
        int totalProposalCount
) {

    public static final Codec<ProposalState> CODEC;
    private static String[] strings = new String[4];

    static {
        // initStrings must run first, because building the codec reads the field names from
        // strings; if the two statements were swapped, the names would still be null.
        initStrings();
        // The group lists fields in record component order, so ProposalState::new can take the
        // decoded values directly. Map keys go through UUIDUtil.STRING_CODEC because map keys must
        // be strings in formats such as JSON.
        CODEC = RecordCodecBuilder.create(instance -> instance.group(
                RuleChange.CODEC.listOf().fieldOf(strings[1]).forGetter(ProposalState::getApproved),
                Codec.unboundedMap(UUIDUtil.STRING_CODEC, VotePoll.CODEC).fieldOf(strings[3]).forGetter(ProposalState::getPending),
                VoteTally2.CODEC.fieldOf(strings[0]).forGetter(ProposalState::getVotes),
                Codec.INT.fieldOf(strings[2]).forGetter(ProposalState::getTotalProposalCount)
        ).apply(instance, ProposalState::new));
    }

    public static ProposalState fromHolders(
            Stream<Holder.Reference<RuleSource>> holders,
            Map<UUID, VotePoll> pending,
            VoteTally2 votes,
            int totalProposals) {

        // Flattening means a source with no active changes adds nothing and a source with three
        // adds three, in stream order.
        List<RuleChange> approved = holders
                .flatMap(holder -> holder.value().activeChanges())
                .collect(Collectors.toList());

        // pending and votes are stored as given, so later changes to a mutable map passed in show
        // up in this record.
        return new ProposalState(approved, pending, votes, totalProposals);
    }

    public ProposalState() {
        // Empty start: no approvals, no open polls, an empty tally and a count of zero.
        this(List.of(), Map.of(), new VoteTally2(Map.of()), 0);
    }

    // Decodes the codec field names.
    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(),
                0xe34dea3b3ebd018eL ^ 0xe34dea3b3ebc6a9dL, -1135325727 ^ -1888338749);
        strings[1] = decryptString("".toCharArray(),
                0x43edc90458f91cb0L ^ 0x43edc90458f91610L, 1742286370 ^ 1358950781);
        strings[2] = decryptString("".toCharArray(),
                0x94774971835e053eL ^ 0x94774971835f3244L, 1711741964 ^ -887140106);
        strings[3] = decryptString("".toCharArray(),
                0x764ac52ea9d7a5f0L ^ 0x764ac52ea9d69300L, 1565083071 ^ -618576983);
    }

    // Decodes the characters in place with a rolling key.
    private static String decryptString(char[] charArray, long seed, int length) {
        // Uses the same per-character rolling XOR as the decoder in the model-layer registry; only
        // the starting constant differs.
        int keyHash = 0xa8f912a6 ^ length;
        for (int i = 0; i < charArray.length; i++) {
            int mixed = keyHash ^ (int) seed ^ ~i;
            int offset = length - i * charArray.length;
            keyHash = i + (-(mixed ^ offset) * length & ~i);
            charArray[i] = (char) (charArray[i] ^ keyHash);
            int shift = i & 0xff;
            length = Integer.rotateLeft(length, shift);
            seed ^= shift;
        }
        return new String(charArray);
    }

    /**
     * These get-named accessors return the record components and are the getters the codec reads
     * from.
     */
    public Map<UUID, VotePoll> getPending() {
        return pending;
    }

    public int getTotalProposalCount() {
        return totalProposalCount;
    }

    public List<RuleChange> getApproved() {
        return approved;
    }

    public VoteTally2 getVotes() {
        return votes;
    }
}
