/*
 * Declares voting and server-lifecycle operations for a MinecraftServer. Most voting methods
 * default to no-ops, false or null, so implementers override only what they use.
 * createServerThread builds the server through a factory that receives the thread, then starts
 * that thread. The thread runs the server loop through runServer2 and reloads worlds with the
 * singleplayer profile's id.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.Entity;

public interface VotingMinecraftServer {

    /**
     * Unless overridden, callers get a log line and null, so they must handle a missing store.
     */
    default VoteStorage getVoteStorage() {
        ExotelMod.info("getVoteStorage not overridden!");
        return null;
    }

    default boolean vote(VoteOption option, Entity entity, int value) {
        return false;
    }

    void runNextTickNow();
    void runTicksDuringServerPrepare();
    CompletableFuture<MinecraftServer> sayGoodbye();
    default void flushVotes() {}
    default void reloadVotes() {}
    default void startVote(UUID voteId, VotePoll proposal){}
    default FinishedVote finishVote(UUID voteId, boolean flag){return null;}
    default void setHasChangedGameRules(boolean b) {

    }
    default void syncVotesForPlayer(ServerPlayer serverplayer, VoteOption option){
    }
    DimensionData getExotelcraftSaveStorage();


    public default  void executeLater(int i, Runnable runn){}

    void runServer(PackRepository packRepository,
                   WorldStem worldStem,
                   WorldReloader reloader);


    static <S extends MinecraftServer>S createServerThread(PackRepository packRepository,
                                                           WorldStem worldStem,
                                                           WorldReloader reloader,
                                                           Function<Thread, S> function) {
        // The runnable is built before the server exists, so it reads the server from this holder.
        // The holder is set before thread.start(), whose happens-before guarantee makes the value
        // visible on the new thread.
        AtomicReference<S> atomicReference = new AtomicReference<>();
        Thread thread = new Thread(
                // The server loop is ServerThreadHost.runServer2 (002 MinecraftServerMixin); its reloader is handed the
                // host's data, while this one takes the singleplayer profile's id.
                () -> ((ServerThreadHost) atomicReference.get()).runServer2(packRepository, worldStem, (access, packs, stem, hostData) -> {
                    GameProfile profile = atomicReference.get().getSingleplayerProfile();
                    // A server without a singleplayer profile passes a null id instead of failing.
                    return reloader.reload(access, packs, stem, profile == null ? null : profile.id());
                }),
                "Server thread"
        );

        thread.setUncaughtExceptionHandler((thread1, throwable) -> ExotelMod.logError("Uncaught exception in server thread", throwable));
        // Only machines with more than 4 processors raise the thread to priority 8; others keep
        // the default priority.
        if (Runtime.getRuntime().availableProcessors() > 4) {
            thread.setPriority(8);
        }

        // The returned object must also implement ServerThreadHost, since the thread casts it to
        // that type when it runs.
        S s = function.apply(thread);
        atomicReference.set(s);
        thread.start();
        return s;
    }
}
