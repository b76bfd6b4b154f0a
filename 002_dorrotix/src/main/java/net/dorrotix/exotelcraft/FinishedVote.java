package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;

/**
 * A vote that has ended, with the votes its options got.
 */
public record FinishedVote(UUID id, VotePoll vote, VoteTally2 results) {

    /**
     * What the server's rules say about turning votes into an outcome, gathered when a vote ends.
     * turnout and share are fractions (a rule of 25 percent is 0.25); the toggles are the server's
     * switches as it passes them.
     */
    public record UnpackOptions(RandomSource random,
                                boolean firstToggle,
                                int playerCount,
                                float turnout,
                                float share,
                                boolean secondToggle,
                                boolean thirdToggle,
                                boolean fourthToggle,
                                boolean fifthToggle,
                                boolean sixthToggle,
                                int maxWinners,
                                Material2 tieRule) {
    }

    /**
     * An option nobody voted for has no tally and counts as 0.
     */
    private int votesFor(VoteSlot slot) {
        VoteTally tally = this.results.getTallies().get(slot);
        return tally != null ? tally.getTotalVotes() : 0;
    }

    /**
     * Hands over the effects of the winning options and one message per winner. Nothing wins when
     * fewer than turnout of the players voted; an option wins with the most votes (ties in random
     * order), up to maxWinners of them, each needing at least share of all votes.
     */
    public void unpack(Consumer<VotePoll.Effect> effects, Consumer<Component> messages, UnpackOptions options) {
        // Counts distinct players across all options, so one player voting for several options
        // counts once.
        int voters = (int) this.results.getTallies().values().stream()
                .flatMap(tally -> tally.getVoters().keySet().stream())
                .distinct()
                .count();
        // With turnout 0.25 and 20 players, at least 5 must have voted; a turnout of 0 never stops
        // the vote.
        if (voters < options.turnout() * options.playerCount()) {
            return;
        }
        int total = this.vote.getOptions().keySet().stream().mapToInt(this::votesFor).sum();
        List<Map.Entry<VoteSlot, VotePoll.Option>> ranked = new ArrayList<>(this.vote.getOptions().entrySet());
        // Shuffled before a stable sort, so options with equal votes keep this random order and
        // ties break at random.
        DataResults.shuffle(ranked, options.random());
        ranked.sort(Comparator.comparingInt((Map.Entry<VoteSlot, VotePoll.Option> entry) -> this.votesFor(entry.getKey())).reversed());
        // Options with no votes never win. With share 0.5 and 30 votes in all, an option needs 15.
        // A maxWinners of 0 or less still lets one option win.
        ranked.stream()
                .filter(entry -> this.votesFor(entry.getKey()) > 0 && this.votesFor(entry.getKey()) >= options.share() * total)
                .limit(Math.max(options.maxWinners(), 1))
                .forEach(entry -> {
                    messages.accept(entry.getValue().getDisplayName());
                    entry.getValue().getChanges().forEach(effects);
                });
    }
}
