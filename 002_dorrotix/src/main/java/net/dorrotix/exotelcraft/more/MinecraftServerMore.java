package net.dorrotix.exotelcraft.more;

import java.util.UUID;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.FinishedVote;
import net.dorrotix.exotelcraft.VoteSlot;
import net.dorrotix.exotelcraft.VotePoll;
import net.dorrotix.exotelcraft.ServerVoteStorage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Declares server-side hooks for voting (storage, casting, starting, finishing, syncing, flushing
 * and reloading), delayed task execution and a game rule change flag. The defaults do nothing,
 * return false or return null, so a server gets working votes only from an overriding implementer.
 */
public interface MinecraftServerMore {
    default ServerVoteStorage getVoteStorage(){
        // Calls ExotelMod.info with a notice before returning null, so a missing override is
        // reported rather than silent.
        ExotelMod.info("getVoteStorage not overridden!");
        return null;
    }

    default boolean vote(VoteSlot optionId, Entity voter, int count){
        return false;
    }

    default void flushVotes(){

    }

    default void reloadVotes(){

    }

    default void startVote(UUID id, VotePoll vote){

    }

    /**
     * Returns null instead of a FinishedVote by default, whether or not the vote is rejected.
     */
    default FinishedVote finishVote(UUID id, boolean rejected){
        return null;
    }

    default void syncVotesForPlayer(ServerPlayer player, VoteSlot optionId) {
    }

    /**
     * The default neither schedules nor runs the task, so it is dropped unless overridden.
     */
    default void executeLater(int i, Runnable task) {
    }

    default void setHasChangedGameRules(boolean val){

    }
}
