/*
 * Declares the vote operations a server object offers once it is extended. Every default is a
 * no-op that returns null or false, so a working implementation must override them. The
 * ServerboundVoteCastPacket handler dereferences getVoteStorage() immediately, so that method in
 * particular cannot keep its null default.
 */
package net.dorrotix.exotelcraft.more;

import java.util.UUID;

import net.dorrotix.exotelcraft.voting.votes.FinishedVote;
import net.dorrotix.exotelcraft.voting.votes.OptionId;
import net.dorrotix.exotelcraft.voting.votes.ServerVote;
import net.dorrotix.exotelcraft.voting.votes.ServerVoteStorage;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

public interface MinecraftServerMore {
    default ServerVoteStorage getVoteStorage() {
        return null;
    }

    default boolean vote(OptionId option, class_1297 entity, int requiredPoints) {
        return false;
    }

    default void flushVotes() {}

    default void reloadVotes() {}

    default void startVote(UUID voteTransactionId, ServerVote vote) {}

    default FinishedVote finishVote(UUID voteTransactionId, boolean force) {
        return null;
    }

    default void syncVotesForPlayer(class_3222 player, OptionId optionId) {}
}
