package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * The server's side of voting: the votes still running, the votes cast on their options, and how
 * many votes have been proposed so far. The approved rule changes themselves live in the rules.
 */
public class ServerVoteStorage {
    /**
     * This is a HashMap keyed by vote id, so uuids() and visitVotes see the votes in no set order.
     */
    private final Map<UUID, VotePoll> pendingVotes = new HashMap<>();
    private final PlayerStatsTracker votes = new PlayerStatsTracker();
    private final RegistryAccess registryAccess;
    private int totalProposalCount;

    public ServerVoteStorage(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    private Registry<RuleSource> rules() {
        return this.registryAccess.lookupOrThrow(ModRegistryKeys.placementRegistryKey);
    }

    /** Re-applies the saved approved changes and restores the running votes and their tallies. */
    public void load(ProposalState state) {
        // The single-argument apply is used, so loading re-applies approved changes without
        // broadcasting anything to players.
        state.getApproved().forEach(change -> change.apply(ChangeKind.APPLY));
        // putAll adds to any votes already running. For an id present in both, the loaded vote
        // wins.
        this.pendingVotes.putAll(state.getPending());
        this.votes.load(state.getVotes());
        this.totalProposalCount = state.getTotalProposalCount();
    }

    public ProposalState save() {
        // The pending votes are copied, so starting or finishing votes later does not alter the
        // saved state.
        return ProposalState.fromHolders(this.rules().listElements(), Map.copyOf(this.pendingVotes), this.votes.save(), this.totalProposalCount);
    }

    /** Takes back every active rule change and forgets all votes. */
    public void clear() {
        // Every registered rule is reset, not only those with approved changes.
        this.rules().forEach(rule -> rule.applyChanges(true));
        this.pendingVotes.clear();
        // Tallies are emptied by loading an empty tally.
        this.votes.load(new VoteTally2(Map.of()));
        this.totalProposalCount = 0;
    }

    public int getVoteCount() {
        return this.totalProposalCount;
    }

    public void startVote(UUID id, VotePoll vote) {
        this.pendingVotes.put(id, vote);
    }

    /** Ends the vote and hands back its options with the votes they got, or null if it is not running. */
    @Nullable
    public FinishedVote finishVote(UUID id) {
        // remove makes finishing happen once: a second call with the same id returns null.
        VotePoll vote = this.pendingVotes.remove(id);
        if (vote == null) {
            return null;
        }
        return new FinishedVote(id, vote, this.votes.statsFor(vote, true));
    }

    /**
     * Ends the votes whose time is up, then maybe starts a new one: a repeal vote or an approve vote,
     * each only while fewer than the allowed number of that kind are running.
     */
    public void tick(long time, MinecraftServer server, VotePoll.VoteGenerationOptions options, Consumer<FinishedVote> onFinished, BiConsumer<UUID, VotePoll> onStarted) {
        // Ids are collected into a list before finishing, because finishVote removes entries and
        // removing while streaming the map would throw ConcurrentModificationException. A vote
        // whose end equals the current time finishes now.
        this.pendingVotes.entrySet().stream()
                .filter(entry -> entry.getValue().getHeader().getEnd() <= time)
                .map(Map.Entry::getKey)
                .toList()
                .forEach(id -> {
                    FinishedVote finished = this.finishVote(id);
                    if (finished != null) {
                        onFinished.accept(finished);
                    }
                });

        // Votes that ran out are always finished, even on ticks that start no new vote.
        if (!options.rollNewVote()) {
            return;
        }
        // This set is gathered after this tick's finished votes are removed, so their rules count
        // as free again.
        Set<RuleSource> rulesInVotes = this.pendingVotes.values().stream()
                .flatMap(vote -> vote.getOptions().values().stream())
                .flatMap(option -> option.getChanges().stream())
                .map(effect -> effect.getChange().rule())
                .collect(Collectors.toSet());
        // A vote holding both actions counts against both limits.
        long repealVotes = this.pendingVotes.values().stream().filter(vote -> vote.hasAction(ChangeKind.REVERT)).count();
        long approveVotes = this.pendingVotes.values().stream().filter(vote -> vote.hasAction(ChangeKind.APPLY)).count();
        UUID id = UUID.randomUUID();
        Optional<VotePoll> vote = Optional.empty();
        // The roll picks the kind before the limit is checked. A repeal roll at its cap starts
        // nothing and does not fall back to an approve vote.
        if (options.rollRepealVote()) {
            if (repealVotes < options.getMaxRepealVoteCount()) {
                vote = VotePoll.generateOptions(id, rulesInVotes, server, options);
            }
        } else if (approveVotes < options.getMaxApproveVoteCount()) {
            vote = VotePoll.generateSingle(id, rulesInVotes, server, options);
        }
        // The new vote is not stored here but handed to onStarted. The counter rises only when a
        // vote was actually generated.
        vote.ifPresent(started -> {
            this.totalProposalCount++;
            onStarted.accept(id, started);
        });
    }

    /** Access to one option of a running vote, or null if there is no such vote or option. */
    @Nullable
    public OptionAccess getOptionAccess(VoteSlot optionId) {
        VotePoll vote = this.pendingVotes.get(optionId.voteId());
        // The option must belong to the vote its own id names; otherwise there is no access.
        if (vote == null || !vote.getOptions().containsKey(optionId)) {
            return null;
        }
        return new OptionAccess(optionId, vote);
    }

    public VoteTally getOptionVotes(VoteSlot optionId) {
        return this.votes.getStats(optionId, false);
    }

    /** The ids of the running votes. */
    public Stream<UUID> uuids() {
        return this.pendingVotes.keySet().stream();
    }

    /** The rules that the running votes would change. */
    public Set<RuleSource> votes() {
        return this.pendingVotes.values().stream()
                .flatMap(vote -> vote.getOptions().values().stream())
                .flatMap(option -> option.getChanges().stream())
                .map(effect -> effect.getChange().rule())
                .collect(Collectors.toSet());
    }

    public void visitVotes(BiConsumer<UUID, VotePoll> visitor) {
        this.pendingVotes.forEach(visitor);
    }

    public void visitPlayerVotes(UUID player, BiConsumer<VoteSlot, VoteOption> visitor) {
        this.votes.forEachFor(player, visitor);
    }

    public enum VoteResult {
        OK,
        NO_MORE_VOTES,
        NO_RESOURCES
    }

    public class OptionAccess {
        private final VoteSlot optionId;
        private final VotePoll vote;

        OptionAccess(VoteSlot optionId, VotePoll vote) {
            this.optionId = optionId;
            this.vote = vote;
        }

        /** Whether the player may cast one more vote here: within the vote limits and able to pay. */
        public VoteResult checkVote(ServerPlayer player) {
            UUID uuid = player.getUUID();
            // Costs are checked in header order, and the first failing one decides the result.
            // Limits compare votes already cast, so with a per-voter limit of 3 the fourth vote
            // gets NO_MORE_VOTES.
            for (CostData.Cost cost : this.vote.getHeader().cost()) {
                if (cost.getType() == CostData.PER_VOTER_LIMIT) {
                    if (ServerVoteStorage.this.votes.getCount(this.optionId, uuid) >= cost.getValue()) {
                        return VoteResult.NO_MORE_VOTES;
                    }
                } else if (cost.getType() == CostData.TOTAL_LIMIT) {
                    // TOTAL_LIMIT counts the player's votes across every option of this vote.
                    if (ServerVoteStorage.this.votes.totalCount(this.vote.getOptions().keySet(), uuid) >= cost.getValue()) {
                        return VoteResult.NO_MORE_VOTES;
                    }
                } else if (!cost.getType().apply(player, cost.getValue(), true)) {
                    return VoteResult.NO_RESOURCES;
                }
            }
            return VoteResult.OK;
        }

        /** Counts the votes; a voting player also pays the vote's costs for each of them. */
        public void castVote(Entity voter, int count) {
            // A voter that is not a player pays nothing, but its votes still count.
            if (voter instanceof ServerPlayer player) {
                for (CostData.Cost cost : this.vote.getHeader().cost()) {
                    // The two limit types only cap counts in checkVote and are never charged.
                    if (cost.getType() != CostData.PER_VOTER_LIMIT && cost.getType() != CostData.TOTAL_LIMIT) {
                        // The charge is value times count, while checkVote only tests a single
                        // vote's worth.
                        cost.getType().apply(player, cost.getValue() * count, false);
                    }
                }
            }
            // The voter's display name is stored with its count.
            ServerVoteStorage.this.votes.addValue(this.optionId, voter.getUUID(), voter.getDisplayName(), count);
        }
    }
}
