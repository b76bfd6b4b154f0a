package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class VoteTracker {
    private final Map<Vote, Map<UUID, VoteTally>> trackers = new HashMap<>();

    public void addValue(final Vote vote, final UUID player, final Component option, final int count) {
        this.trackers.computeIfAbsent(vote, key -> new HashMap<>()).compute(player, ($, prev) -> VoteTally.add(prev, option, count));
    }

    public int getValue(Vote vote, UUID playerId) {
        Map<UUID, VoteTally> map;
        if ((map = this.trackers.get(vote)) == null) {
            return 0;
        } else {
            VoteTally voteTally;
            if ((voteTally = map.get(playerId)) != null) {
                return voteTally.getCount();
            } else {
                return 0;
            }
        }
    }

    public int sumValues(Set<Vote> votes, UUID player) {
        return votes.stream().mapToInt(vote -> this.getValue(vote, player)).sum();
    }

    public void load(VoteSnapshot snapshot) {
        this.trackers.clear();
        snapshot.getFactories().forEach((vote, users) -> this.trackers.put(vote, new HashMap<>(users.getTallies())));
    }

    public VoteSnapshot save() {
        return new VoteSnapshot(this.trackers.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> toSnapshot(entry.getValue()))));
    }

    private static VotePacketFactory toSnapshot(Map<UUID, VoteTally> userDescription) {
        return new VotePacketFactory(Map.copyOf(userDescription));
    }

    public VoteSnapshot takeAllFor(VoteCandidate candidate, boolean isFinished) {
        Map<Vote, VotePacketFactory> result = new HashMap<>();
        candidate.getVotes().keySet().forEach(vote -> {
            Map<UUID, VoteTally> recordedInfo;
            if ((recordedInfo = isFinished ? this.trackers.remove(vote) : this.trackers.get(vote)) != null) {
                result.put(vote, toSnapshot(recordedInfo));
            }
        });
        return new VoteSnapshot(result);
    }

    public VotePacketFactory take(Vote vote, boolean isFinished) {
        Map<UUID, VoteTally> recordedInfo;
        if ((recordedInfo = isFinished ? this.trackers.remove(vote) : this.trackers.get(vote)) != null) {
            return toSnapshot(recordedInfo);
        } else {
            return VotePacketFactory.EMPTY;
        }
    }

    public void forEachFor(UUID playerId, BiConsumer<Vote, VoteTally> consumer) {
        this.trackers.forEach((vote, prefs) -> {
            VoteTally tally;
            if ((tally = prefs.get(playerId)) != null) {
                consumer.accept(vote, tally);
            }
        });
    }
}
