package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.Map;

/** The votes cast so far on each vote option, as saved with the world. */
public record VoteTally2(Map<VoteSlot, VoteTally> tallies) {
    /**
     * Saved as a map keyed by each slot's string form; getTallies hands the same map back when the
     * tallies are written.
     */
    public static final Codec<VoteTally2> CODEC = Codec.unboundedMap(VoteSlot.stringCodec, VoteTally.CODEC).xmap(VoteTally2::new, VoteTally2::getTallies);

    public Map<VoteSlot, VoteTally> getTallies() {
        return this.tallies;
    }
}
