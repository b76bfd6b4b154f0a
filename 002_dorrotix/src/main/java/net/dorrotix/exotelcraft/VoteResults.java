/*
 * Immutable result of a vote: one overall VoteCounts plus a VoteCounts per option slot. Each
 * VoteCounts keeps the raw VoteTally next to its derived vote and voter totals, so callers can
 * sort options or read voters without recounting.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.List;

public record VoteResults(VoteResults.VoteCounts total, List<VoteResults.OptionResult> options) {

    public List<OptionResult> getOptions() {
        return this.options;
    }

    public VoteCounts getTotal() {
        return this.total;
    }

    public record OptionResult(VoteSlot optionId, VoteCounts counts) {
        /**
         * Orders options by votesCount alone, ascending, so the option with the most votes sorts
         * last; equal totals compare as equal.
         */
        public static final Comparator<OptionResult> COMPARATOR = Comparator.comparing(
            OptionResult::getCounts, VoteCounts.COMPARATOR
        );

        public VoteSlot getOptionId() {
            return this.optionId;
        }

        public VoteCounts getCounts() {
            return this.counts;
        }
    }

    public record VoteCounts(int votesCount, int votersCount, VoteTally votes) {
        public static final Comparator<VoteCounts> COMPARATOR = Comparator.comparing(VoteCounts::getVotesCount);
        public static final VoteCounts EMPTY = new VoteCounts(
            0, 0, VoteTally.EMPTY
        );

        /**
         * Derives both totals from the tally, so votesCount and votersCount stay consistent with
         * the VoteTally they are built from.
         */
        public VoteCounts(VoteTally tally) {
            this(tally.getTotalVotes(), tally.getVoterCount(), tally);
        }

        public int getVotersCount() {
            return this.votersCount;
        }

        public int getVotesCount() {
            return this.votesCount;
        }

        public VoteTally getVotes() {
            return this.votes;
        }
    }
}
