package net.dorrotix.exotelcraft.more;

import java.util.UUID;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.FinishedVote;
import net.dorrotix.exotelcraft.voting.votes.OptionId;
import net.dorrotix.exotelcraft.voting.votes.ServerVote;
import net.dorrotix.exotelcraft.ServerVoteStorage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public interface MinecraftServerMore {
    /**
     * Logs that nothing overrides this and returns null, so a missing implementation shows in the
     * log.
     */
    default ServerVoteStorage getVoteStorage(){
        ExotelMod.info("getVoteStorage not overridden!");
        return null;
    }

    /**
     * By default every vote is refused by returning false.
     */
    default boolean vote(OptionId optionId, Entity voter, int count){
        return false;
    }

    default void flushVotes(){

    }

    default void reloadVotes(){

    }

    default void startVote(UUID id, ServerVote vote){

    }

    /**
     * Returns null by default, whether or not the vote is rejected.
     */
    default FinishedVote finishVote(UUID id, boolean rejected){
        return null;
    }

    default void syncVotesForPlayer(ServerPlayer player, OptionId optionId) {
    }

    /**
     * By default the task is dropped without ever running.
     */
    default void executeLater(int i, Runnable task) {
    }

    default void setHasChangedGameRules(boolean val){

    }
}
