/*
 * Keeps per-player vote entries grouped by slot: slot to player UUID to VoteOption. The tracker
 * can be filled from a VoteTally2, changed through addValue and exported again through save or
 * statsFor. The results are immutable snapshots, so later changes don't reach them. With temp set,
 * the reading methods remove each slot they return.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class PlayerStatsTracker {
    /**
     * Inner maps are mutable and owned only by this tracker; they leave it only as copies.
     */
    private final Map<VoteSlot, Map<UUID, VoteOption>> statsByDimension = new HashMap<>();

    public void load(VoteTally2 totalStats) {
        statsByDimension.clear();
        // Copying each voter map into a new HashMap keeps later addValue calls from changing the
        // loaded tally's maps.
        totalStats.getTallies().forEach((k, poll) -> statsByDimension.put(k, new HashMap<>(poll.getVoters())));
    }

    public VoteTally getStats(VoteSlot entry, boolean temp) {
        // With temp true the slot is removed, so a second call for the same slot returns EMPTY.
        Map<UUID, VoteOption> map = temp ? statsByDimension.remove(entry) : statsByDimension.get(entry);
        return map != null ? snapshotOf(map) : VoteTally.EMPTY;
    }

    public int totalCount(Set<VoteSlot> poll, UUID options) {
        // Sums getCount over the slots; for example, 3 votes in slot A and no entry in slot B give
        // 3.
        return poll.stream().mapToInt(entry -> getCount(entry, options)).sum();
    }

    public VoteTally2 save() {
        return new VoteTally2(statsByDimension.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, v -> snapshotOf(v.getValue()))));
    }

    public int getCount(VoteSlot entry, UUID uuid) {
        Map<UUID, VoteOption> map = statsByDimension.get(entry);
        // A slot or player with no entry counts as 0 rather than failing.
        if (map == null) return 0;
        VoteOption stats = map.get(uuid);
        return stats != null ? stats.getVoteCount() : 0;
    }

    public void addValue(VoteSlot entry, UUID uuid, Component username, int value) {
        Map<UUID, VoteOption> leaderboard = statsByDimension.computeIfAbsent(entry, k -> new HashMap<>());
        // The first vote passes current as null to withAddedVotes; if that returns null,
        // Map.compute removes the player's entry.
        leaderboard.compute(uuid, (k, current) -> VoteOption.withAddedVotes(current, username, value));
    }

    private static VoteTally snapshotOf(Map<UUID, VoteOption> leaderboard) {
        // Map.copyOf gives an unmodifiable copy and throws on null keys or values.
        return new VoteTally(Map.copyOf(leaderboard));
    }

    public VoteTally2 statsFor(VotePoll poll2, boolean temp) {
        HashMap<VoteSlot, VoteTally> stats = new HashMap<>();
        // Unlike getStats, slots with no entry are left out instead of being mapped to EMPTY.
        poll2.getOptions().keySet().forEach(entry -> {
            Map<UUID, VoteOption> map = temp ? statsByDimension.remove(entry) : statsByDimension.get(entry);
            if (map != null) stats.put(entry, snapshotOf(map));
        });
        return new VoteTally2(stats);
    }


    public void forEachFor(UUID uuid, BiConsumer<VoteSlot, VoteOption> visitor) {
        // Visits only slots where this player has an entry, in HashMap order, which is
        // unspecified.
        statsByDimension.forEach((k, lb) -> {
            VoteOption stats = lb.get(uuid);
            if (stats != null) visitor.accept(k, stats);
        });
    }
}
