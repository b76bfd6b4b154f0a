/*
 * Keeps each player's recorded vote option, per vote slot, in nested hash maps. addValue merges
 * new votes through VoteOption.withAddedVotes, and the getters read counts, returning 0 when a
 * slot or player is missing. save and load convert the whole table to and from a VoteTally2
 * snapshot. takeAllFor and take copy out tallies, and when a vote is finished they also remove
 * them, so later reads return 0.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class VoteTracker {
    private final Map<VoteSlot, Map<UUID, VoteOption>> trackers = new HashMap<>();

    public void addValue(final VoteSlot vote, final UUID player, final Component option, final int count) {
        // computeIfAbsent creates the slot's map on first use, and compute passes a null prev for
        // a player's first vote in that slot.
        this.trackers.computeIfAbsent(vote, key -> new HashMap<>()).compute(player, ($, prev) -> VoteOption.withAddedVotes(prev, option, count));
    }

    public int getValue(VoteSlot vote, UUID playerId) {
        Map<UUID, VoteOption> map;
        if ((map = this.trackers.get(vote)) == null) {
            return 0;
        } else {
            VoteOption voteTally;
            if ((voteTally = map.get(playerId)) != null) {
                return voteTally.getVoteCount();
            } else {
                return 0;
            }
        }
    }

    public int sumValues(Set<VoteSlot> votes, UUID player) {
        // Slots the player never voted in add 0, so only recorded votes count toward the sum.
        return votes.stream().mapToInt(vote -> this.getValue(vote, player)).sum();
    }

    public void load(VoteTally2 snapshot) {
        this.trackers.clear();
        // Each voter map is copied into a new HashMap, so later addValue calls mutate the copy and
        // not the snapshot.
        snapshot.getTallies().forEach((vote, users) -> this.trackers.put(vote, new HashMap<>(users.getVoters())));
    }

    public VoteTally2 save() {
        return new VoteTally2(this.trackers.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> toSnapshot(entry.getValue()))));
    }

    private static VoteTally toSnapshot(Map<UUID, VoteOption> userDescription) {
        // Map.copyOf makes an unmodifiable copy, so the snapshot stays fixed while voting goes on;
        // it throws on null keys or values.
        return new VoteTally(Map.copyOf(userDescription));
    }

    public VoteTally2 takeAllFor(VotePoll candidate, boolean isFinished) {
        Map<VoteSlot, VoteTally> result = new HashMap<>();
        candidate.getOptions().keySet().forEach(vote -> {
            Map<UUID, VoteOption> recordedInfo;
            // Slots come from the poll's option keys, and a slot with no recorded votes is left
            // out of the result instead of getting an empty tally.
            if ((recordedInfo = isFinished ? this.trackers.remove(vote) : this.trackers.get(vote)) != null) {
                result.put(vote, toSnapshot(recordedInfo));
            }
        });
        return new VoteTally2(result);
    }

    public VoteTally take(VoteSlot vote, boolean isFinished) {
        Map<UUID, VoteOption> recordedInfo;
        if ((recordedInfo = isFinished ? this.trackers.remove(vote) : this.trackers.get(vote)) != null) {
            return toSnapshot(recordedInfo);
        } else {
            return VoteTally.EMPTY;
        }
    }

    public void forEachFor(UUID playerId, BiConsumer<VoteSlot, VoteOption> consumer) {
        // Slots are visited in HashMap order, which is unspecified.
        this.trackers.forEach((vote, prefs) -> {
            VoteOption tally;
            if ((tally = prefs.get(playerId)) != null) {
                consumer.accept(vote, tally);
            }
        });
    }
}
