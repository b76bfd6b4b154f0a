/*
 * Adds a voting system, a mod save record, delayed tick tasks, game-rule syncing to clients and an
 * in-place world reload to the dedicated server loop. The constructor hook creates empty vote and
 * save storage, and the head of runServer fills both from disk. Each tickChildren ticks the vote
 * storage, which starts and finishes votes through startVote and finishVote. The tail of
 * waitUntilNextTick runs due tasks and broadcasts game rules when flagged; full saves and
 * stopServer write votes and the save record back. When the mod rule is active,
 * runServer(PackRepository, WorldStem, WorldReloader) drives its own loop: sayGoodbye moves
 * players to configuration, the loop saves, closes levels, rebuilds resources and levels, then
 * returns players to the world.
 */
package net.dorrotix.exotelcraft.mixin.server;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.DataFixer;
import com.mojang.jtracy.DiscontinuousFrame;

import java.io.IOException;
import java.net.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.dorrotix.exotelcraft.ConstantPositions;
import net.dorrotix.exotelcraft.VoteCandidate;
import net.dorrotix.exotelcraft.Vote;
import net.dorrotix.exotelcraft.VoteEffect;
import net.dorrotix.exotelcraft.VotePacketFactory;
import net.dorrotix.exotelcraft.ClickAction;
import net.dorrotix.exotelcraft.ServerPlayerExtension;
import net.dorrotix.exotelcraft.VoteStorage;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.SaveDataStorage;
import net.dorrotix.exotelcraft.Vote2;
import net.dorrotix.exotelcraft.DimensionData;
import net.dorrotix.exotelcraft.VoteFinishPacket;
import net.dorrotix.exotelcraft.VoteData2;
import net.dorrotix.exotelcraft.VoteRegistry;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.VotingMinecraftServer;
import net.dorrotix.exotelcraft.WorldReloader;
import net.dorrotix.exotelcraft.VoteTally;
import net.dorrotix.exotelcraft.VoteStartPacket;
import net.dorrotix.exotelcraft.ListenerReplaceable;
import net.dorrotix.exotelcraft.VoteSyncPacket;
import net.dorrotix.exotelcraft.ModGameRules;
import net.dorrotix.exotelcraft.WorldSeedSetter;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.AbstractConfigurationListener;
import net.dorrotix.exotelcraft.GamerulesSyncPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.CrashReport;
import net.minecraft.ReportType;
import net.minecraft.SystemReport;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.features.MiscOverworldFeatures;
import net.minecraft.network.Connection;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.PacketListener;
import net.minecraft.network.PacketProcessor;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.status.ServerStatus;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.ServerFunctionManager;
import net.minecraft.server.ServerTickRateManager;
import net.minecraft.server.Services;
import net.minecraft.server.TickTask;
import net.minecraft.server.WorldStem;
import net.minecraft.server.bossevents.CustomBossEvents;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.progress.LevelLoadListener;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.server.notifications.NotificationManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.Util;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.util.profiling.jfr.JvmProfiler;
import net.minecraft.util.profiling.metrics.profiling.MetricsRecorder;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gamerules.GameRuleMap;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.WorldGenSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.level.storage.CommandStorage;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.SavedDataStorage;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.level.timers.TimerQueue;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MinecraftServer.class, priority = 1)
public abstract class MinecraftServerMixin implements VotingMinecraftServer {
    /**
     * Runs right after PlayerList.saveAll inside saveEverything, so every full save also writes
     * votes and the mod save record, including the save the reload loop makes before it closes the
     * levels.
     */
    @Inject(method = "saveEverything", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;saveAll()V", shift = At.Shift.AFTER))
    public void saveEverythingMixin(boolean ignoreFlag, boolean silent, boolean flush, CallbackInfoReturnable<Boolean> cir) {
        flushVotes();
        saveExotelcraftSaveStorage();
    }
    /**
     * Starts true, so the first waitUntilNextTick after construction broadcasts the rule packet.
     * setHasChangedGameRules and the reload loop set it again; the tail of waitUntilNextTick
     * clears it after broadcasting.
     */
    @Unique
    private boolean hasChangedGameRules = true;
    @Shadow
    public abstract RegistryAccess.Frozen registryAccess();
    /**
     * A shadow method's body is not merged into the target class. Calls here reach
     * MinecraftServer's own method, and the same holds for the other shadow methods below that
     * have bodies.
     */
    @Shadow
    public int getPlayerCount() {return playerList.getPlayerCount();}
    @Shadow
    protected abstract void waitUntilNextTick();
    @Mutable @Shadow @Final protected WorldData worldData;
    @Shadow
    public abstract GameRules getGameRules();
    @Shadow
    @Final
    private RandomSource random;
    @Shadow @Final protected LevelStorageSource.LevelStorageAccess storageSource;
    @Shadow private PlayerList playerList;
    @Shadow public void sendSystemMessage(Component component) {}
    @Shadow
    @Final
    private static Logger LOGGER;
    @Shadow
    protected abstract boolean initServer() throws IOException;
    @Shadow private volatile boolean isSaving;

    @Shadow
    public abstract void onServerExit();

    @Shadow
    public abstract void onServerCrash(CrashReport report);

    @Shadow public abstract void stopServer();
    @Shadow public abstract SystemReport fillSystemReport(SystemReport systemReport);
    @Shadow public abstract Path getServerDirectory();

    /**
     * Used only in the crash handler of the reload-capable runServer; the call goes to the
     * target's static method, not to this stub.
     */
    @Shadow private static CrashReport constructOrExtractCrashReport(Throwable t) {return null;}

    @Shadow
    public abstract boolean saveAllChunks(boolean suppressLog, boolean flush, boolean forced);

    @Shadow
    protected abstract ServerStatus buildServerStatus();

    @Shadow
    protected abstract Optional<ServerStatus.Favicon> loadStatusIcon();

    @Shadow public abstract boolean isPaused();

    @Shadow
    protected abstract ProfilerFiller createProfiler();

    @Shadow
    public abstract void tickServer(BooleanSupplier keepTicking);

    @Shadow
    protected abstract boolean haveTime();

    @Shadow
    protected abstract void startMeasuringTaskExecutionTime();

    @Shadow
    protected abstract void finishMeasuringTaskExecutionTime();

    @Shadow
    protected abstract void logFullTickTime();

    @Shadow public abstract void endMetricsRecordingTick();

    @Shadow @Final private DataFixer fixerUpper;
    @Shadow public abstract boolean isReady();
    @Shadow public abstract ServerTickRateManager tickRateManager();
    @Shadow public abstract boolean logIPs();

    @Shadow @Final protected Services services;

    @Shadow private boolean stopped;
    @Mutable @Shadow @Final public Map<ResourceKey<Level>, ServerLevel> levels;

    @Shadow private ServerStatus status;
    @Shadow private long nextTickTimeNanos;
    /**
     * Used by runTicksDuringServerPrepare to set the next tick deadline.
     */
    @Shadow @Final private static long PREPARE_LEVELS_DEFAULT_DELAY_NANOS;
    @Shadow public abstract void cancelRecordingMetrics();
    @Shadow @Final private ServerConnectionListener connection;
    @Shadow private volatile boolean running;

    @Shadow
    protected abstract void runServer();

    @Shadow public abstract ServerConnectionListener getConnection();
    @Shadow public abstract boolean saveEverything(boolean pSuppressLog, boolean pFlushChunks, boolean pForce);
    @Shadow protected abstract void loadLevel();
    @Shadow public abstract @Nullable GameProfile getSingleplayerProfile();
    /**
     * Together with OVERLOADED_WARNING_INTERVAL_NANOS, it decides in innerServerLoopWowo when to
     * log a "Can't keep up" warning and skip ticks.
     */
    @Shadow @Final private static long OVERLOADED_THRESHOLD_NANOS;
    @Shadow private long lastOverloadWarningNanos;
    @Shadow @Final private static long OVERLOADED_WARNING_INTERVAL_NANOS;
    @Shadow private boolean debugCommandProfilerDelayStart;
    @Shadow private MinecraftServer.TimeProfiler debugCommandProfiler;
    @Shadow @Final private DiscontinuousFrame tickFrame;
    @Shadow private boolean mayHaveDelayedTasks;
    @Shadow private long delayedTasksMaxNextTickTimeNanos;
    @Shadow private float smoothedTickTimeMillis;
    @Shadow private volatile boolean isReady;
    @Shadow private MetricsRecorder metricsRecorder;
    @Shadow public abstract SavedDataStorage getDataStorage();
    @Mutable @Shadow @Final private LayeredRegistryAccess<RegistryLayer> registries;
    @Shadow @Nullable private CommandStorage commandStorage;
    @Shadow
    public int tickCount;
    @Shadow @Final private PacketProcessor packetProcessor;
    @Mutable @Shadow @Final private ServerClockManager clockManager;
    @Shadow private MinecraftServer.ReloadableResources resources;
    @Shadow private ServerStatus.Favicon statusIcon;
    @Mutable @Shadow @Final private SavedDataStorage savedDataStorage;
    @Shadow @Final private WorldGenSettings worldGenSettings;
    @Mutable @Shadow @Final private RandomSequences randomSequences;
    @Mutable @Shadow @Final private WeatherData weatherData;
    @Mutable @Shadow @Final private GameRules gameRules;
    @Mutable @Shadow @Final private ServerFunctionManager functionManager;
    @Mutable @Shadow @Final private StructureTemplateManager structureTemplateManager;
    @Mutable @Shadow @Final private CustomBossEvents customBossEvents;
    @Mutable @Shadow @Final private TimerQueue<MinecraftServer> scheduledEvents;
    /**
     * Created in the constructor and filled by loadVotes. It is cleared by stopServerMixin and by
     * reloadVotes; ticked in tickChildrenVote.
     */
    @Unique
    private VoteStorage voteStorage;
    /**
     * Inbox for executeLater. It is guarded by its own monitor, so a task can be added from
     * another thread while the server thread drains it.
     */
    @Unique
    private List<TickTask> pendingTasks;
    /**
     * Touched only by checkAllScheduledTasks on the thread that runs waitUntilNextTick, so it
     * needs no lock.
     */
    @Unique
    private Queue<TickTask> queuedTasks;
    /**
     * Holds an empty placeholder from construction until loadExotelcraftSaveStorage replaces the
     * whole object at the start of runServer.
     */
    @Unique
    private DimensionData exotelcraftSaveStorage;

    /**
     * Non-null means a reload was requested by sayGoodbye and not yet handled. innerServerLoopWowo
     * stops ticking while it is set, and the next pass of the reload loop moves it into
     * rejoinFuture.
     */
    @Unique
    @Nullable
    private CompletableFuture<MinecraftServer> reloadFuture;
    /**
     * Completed, then cleared, by innerServerLoopWowo once every connection has reached the PLAY
     * protocol after a reload.
     */
    @Unique
    @Nullable
    private CompletableFuture<MinecraftServer> rejoinFuture;
    /**
     * Thirty seconds expressed in milliseconds (30000), the grace period in
     * waitForPlayersToEnterConfig before slow connections are kicked.
     */
    @Unique
    private static final long PLAYER_RECONFIG_KICK_PERIOD = TimeUnit.SECONDS.toMillis(30);

    /**
     * Runs at the end of the MinecraftServer constructor, so registries is already set. Every mod
     * field that ticks and callbacks use exists before the first tick. The save record starts
     * empty and is replaced with disk data at the head of runServer.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void MinecraftServer(Thread serverThread, LevelStorageSource.LevelStorageAccess storageSource, PackRepository packRepository, WorldStem worldStem, Optional pServerSettings, Proxy proxy, DataFixer fixerUpper, Services services, LevelLoadListener levelLoadListener, boolean forceUpgrade, NotificationManager notificationManager, CallbackInfo ci) {
        this.pendingTasks = Lists.newArrayList();
        this.queuedTasks = Queues.newArrayDeque();
        this.voteStorage = new VoteStorage(registries.compositeAccess());
        this.exotelcraftSaveStorage = new DimensionData(Optional.empty(), Lists.newArrayList(), Lists.newArrayList(), Lists.newArrayList(), 0, 0, 0, new HashMap<>(), new HashMap<>(), registryAccess());
        VoteRegistry.getInstance().initialize(registryAccess());
        // Copies the initial rule values before any tick so the ExotelMod fields are never read
        // unset.
        this.updateExotelcraftGameRulesVariables();
    }

    /**
     * Copies the eight mod boolean rules from the current GameRules into fields on the ExotelMod
     * singleton. It must run again whenever gameRules is replaced, which the reload loop does
     * after rebuilding it.
     */
    @Unique
    public void updateExotelcraftGameRulesVariables() {
        ExotelMod.getInstance().firstSyncedRule = (Boolean) getGameRules().get(ModGameRules.FIRST_SYNCED_RULE);
        ExotelMod.getInstance().secondSyncedRule = (Boolean) getGameRules().get(ModGameRules.SECOND_SYNCED_RULE);
        ExotelMod.getInstance().thirdSyncedRule = (Boolean) getGameRules().get(ModGameRules.THIRD_SYNCED_RULE);
        ExotelMod.getInstance().fourthSyncedRule = (Boolean) getGameRules().get(ModGameRules.FOURTH_SYNCED_RULE);
        ExotelMod.getInstance().fifthSyncedRule = (Boolean) getGameRules().get(ModGameRules.FIFTH_SYNCED_RULE);
        ExotelMod.getInstance().sixthSyncedRule = (Boolean) getGameRules().get(ModGameRules.SIXTH_SYNCED_RULE);
        ExotelMod.getInstance().structureRuleActive = (Boolean) getGameRules().get(ModGameRules.STRUCTURE_RULE);
        ExotelMod.getInstance().eighthSyncedRule = (Boolean) getGameRules().get(ModGameRules.EIGHTH_SYNCED_RULE);
    }

    /**
     * Fires at the head of the vanilla runServer, before initServer. Votes and the save record are
     * loaded before levels exist or any tick runs.
     */
    @Inject(method = "runServer", at = @At("HEAD"))
    private void loadThings(CallbackInfo ci) {
        this.loadVotes();
        this.loadExotelcraftSaveStorage();
    }
    /**
     * Flushing comes before clear; clearing first would write an empty vote set to disk. Any
     * exception is only logged, so the vanilla stop sequence still runs afterwards.
     */
    @Inject(method = "stopServer", at = @At("HEAD"), cancellable = true)
    public void stopServerMixin(CallbackInfo ci) {
        try {
            this.flushVotes();
            this.voteStorage.clear();
            this.saveExotelcraftSaveStorage();
        }
        catch (Exception e) {
            LOGGER.error("Exception saving the votes and Exotelcraft save", e);
        }
    }

    /**
     * Fires just before runServer calls initServer, so the seed is applied before levels are
     * created.
     */
    @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/server/MinecraftServer;initServer()Z"), method = "runServer")
    private void worldInitializers(CallbackInfo ci) {
        WorldSeedSetter.applySeed((MinecraftServer) (Object) this);
    }

    /**
     * Runs at the start of every tickChildren. It passes the overworld game time and one randomly
     * picked candidate. Finished votes go through finishVote with rewards enabled, and new votes
     * go through startVote, so clients get both start and finish packets.
     */
    @Inject(method = "tickChildren", at = @At("HEAD"))
    public void tickChildrenVote(BooleanSupplier bool, CallbackInfo ci) {
        this.voteStorage.tick(this.worldData.overworldData().getGameTime(), (MinecraftServer) (Object) this, VoteCandidate.selector.pick(this.random), vote -> this.finishVote(vote, true), this::startVote);
    }

    @Shadow public PlayerList getPlayerList() {return playerList;}

    /**
     * waitUntilNextTick is also called by innerServerLoopWowo and runTicksDuringServerPrepare, so
     * tasks and rule syncing still run during those waits.
     */
    @Inject(method = "waitUntilNextTick", at = @At("TAIL"))
    public void waitUntilNextTickMixin(CallbackInfo ci) {
        // Due tasks run before the rule broadcast, so a task that calls
        // setHasChangedGameRules(true) is synced within the same wait.
        this.checkAllScheduledTasks();
        if (hasChangedGameRules) {
            updateExotelcraftGameRulesVariables();
            // The eight values follow the same order as updateExotelcraftGameRulesVariables, and
            // every connected player gets the full set even if only one rule changed.
            this.getPlayerList().broadcastAll(new GamerulesSyncPacket(
                    this.getGameRules().get(ModGameRules.FIRST_SYNCED_RULE),
                    this.getGameRules().get(ModGameRules.SECOND_SYNCED_RULE),
                    this.getGameRules().get(ModGameRules.THIRD_SYNCED_RULE),
                    this.getGameRules().get(ModGameRules.FOURTH_SYNCED_RULE),
                    this.getGameRules().get(ModGameRules.FIFTH_SYNCED_RULE),
                    this.getGameRules().get(ModGameRules.SIXTH_SYNCED_RULE),
                    this.getGameRules().get(ModGameRules.STRUCTURE_RULE),
                    this.getGameRules().get(ModGameRules.EIGHTH_SYNCED_RULE)
            ));
            this.hasChangedGameRules = false;
        }

    }



    /**
     * Takes a snapshot of the live storage with toData and writes it through the level storage
     * access, which is cast to SaveDataStorage.
     */
    @Override
    public void flushVotes() {
        VoteData2 votes = this.voteStorage.toData();
        ((SaveDataStorage) storageSource).saveVotes(votes);
    }

    /**
     * Loads into the existing VoteStorage instead of replacing it. The loaded data is returned so
     * reloadVotes can broadcast it without a second read.
     */
    @Unique
    private VoteData2 loadVotes() {
        VoteData2 voteData = ((SaveDataStorage) storageSource).loadVotes();
        this.voteStorage.load(voteData);
        return voteData;
    }

    /**
     * Clearing first leaves the storage holding only what was on disk. Clients then get the full
     * vote list with the APPLY action, followed by a per-player reload packet built for that
     * player's UUID.
     */
    @Override
    public void reloadVotes() {
        this.voteStorage.clear();
        VoteData2 voteData = this.loadVotes();
        this.playerList.broadcastAll(new RuleUpdatePacket(true, ClickAction.APPLY, voteData.getVotes()));
        this.getPlayerList().getPlayers().forEach(player -> {
            // The cast is applied to the PlayerList, not to the player; the PlayerList builds the
            // packet for each UUID.
            ServerPlayerExtension thisCast = (ServerPlayerExtension)this.playerList;
            player.connection.send(thisCast.createVoteReloadPacket(player.getUUID()));
        });
    }

    /**
     * The vote is stored before the start packet goes out, so a vote coming back from a client
     * right away finds its entry.
     */
    @Override
    public void startVote(UUID voteId, VoteCandidate candidate) {
        this.voteStorage.add(voteId, candidate);
        this.playerList.broadcastAll(new VoteStartPacket(voteId, candidate.getData()));
    }

    /**
     * Rebuilt on each call from the current ModRegistry settings, so changes apply to the next
     * finished vote. The two percentage settings are scaled to fractions, for example 25 becomes
     * 0.25F. Several flags are passed negated, meaning true when that entry is disabled.
     */
    @Unique
    private Vote2.Options gatherOptions() {
        return new Vote2.Options(
                this.random,
                !ModRegistry.translatedEntry.isEnabled(),
                this.getPlayerCount(),
                (float)ModRegistry.constantOne.get() / 100.0F,
                (float)ModRegistry.constantTwo.get() / 100.0F,
                !ModRegistry.midEntry.isEnabled(),
                ModRegistry.highEntry.isEnabled(),
                ModRegistry.rareEntry.isEnabled(),
                !ModRegistry.epicEntry.isEnabled(),
                !ModRegistry.lowEntry.isEnabled(),
                ModRegistry.uniformOne.get(),
                ModRegistry.shapeCodec.get()
        );
    }

    /**
     * Returns null for an unknown or already-finished id, in which case nothing is broadcast or
     * rewarded.
     */
    @Nullable
    @Override
    public Vote2 finishVote(UUID voteId, boolean giveRewards) {
        Vote2 vote = this.voteStorage.remove(voteId);
        if (vote != null) {
            this.finishVote(vote, giveRewards);
        }

        return vote;
    }

    /**
     * The vote fills the reward and announcement lists through the two callbacks. Each
     * announcement is sent to the server's own output, and the chat broadcast is built only when
     * tierEntry is disabled.
     */
    @Unique
    private void finishVote(Vote2 vote, boolean giveRewards) {
        List<VoteEffect> rewards = new ArrayList<>();
        List<Component> announcements = new ArrayList<>();
        Vote2.Options options = this.gatherOptions();
        vote.collect(rewards::add, announcements::add, options);

        for (Component component : announcements) {
            this.sendSystemMessage(component);
        }

        // Example: three announcements with at least one reward give a bold gold, underlined first
        // line whose hover text shows all three lines joined. One announcement with no rewards
        // gives a plain gray italic line with no hover.
        int i = announcements.size();
        if (!ModRegistry.tierEntry.isEnabled() && i > 0) {
            MutableComponent component1 = announcements.get(0).copy();
            if (rewards.isEmpty()) {
                component1.withStyle(new ChatFormatting[]{ChatFormatting.ITALIC, ChatFormatting.GRAY});
            } else {
                component1.withStyle(new ChatFormatting[]{ChatFormatting.BOLD, ChatFormatting.GOLD});
            }

            if (i > 1) {
                component1.withStyle(ChatFormatting.UNDERLINE);
                Component component2 = CommonComponents.joinLines(announcements);
                component1 = component1.withStyle(style -> style.withHoverEvent(new HoverEvent.ShowText(component2)));
            }

            this.playerList.broadcastSystemMessage(component1, false);
        }

        // The finish packet goes out even when giveRewards is false, so clients always close the
        // vote.
        this.playerList.broadcastAll(new VoteFinishPacket(vote.getResult()));
        if (giveRewards) {
            // Rewards are applied in the reverse of the order the vote collected them.
            Lists.reverse(rewards).forEach(reward -> reward.apply((MinecraftServer) (Object) this));
        }
    }

    /**
     * Only logs when the storage is missing; callers still receive null.
     */
    @Override
    public VoteStorage getVoteStorage() {
        if (this.voteStorage == null) ExotelMod.info("For some reason ServerVoteStorage is null");
        return this.voteStorage;
    }

    /**
     * Returns true only when a stored entry matches the action and the entity's vote was applied
     * to it.
     */
    @Override
    public boolean vote(Vote action, Entity entity, int i) {
        VoteStorage.Entry entry = this.voteStorage.find(action);
        if (entry != null) {
            entry.apply(entity, i);
        }

        return entry != null;
    }

    /**
     * Sends nothing when the player's UUID has no tally for this action.
     */
    @Override
    public void syncVotesForPlayer(ServerPlayer player, Vote action) {
        UUID uuid = player.getUUID();
        VoteTally voteTally = this.voteStorage.getTally(action).getVotes().get(uuid);
        if (voteTally != null) {
            player.connection.send(new VoteSyncPacket(action, VotePacketFactory.create(uuid, voteTally)));
        }
    }

    /**
     * The task becomes due at tickCount + delay. For example, at tick 100 with delay 20 it runs at
     * the first check where tickCount is at least 120; a delay of zero or less runs at the next
     * check.
     */
    @Override
    public void executeLater(int delay, Runnable runnable) {
        synchronized (this.pendingTasks) {
            this.pendingTasks.add(new TickTask(this.tickCount + delay, runnable));
        }
    }


    /**
     * Pending tasks move to queuedTasks under the lock, and iteration runs without it. A task that
     * calls executeLater adds to pendingTasks instead of the queue being iterated, and that new
     * task is picked up at the next check.
     */
    @Unique
    private void checkAllScheduledTasks() {
        synchronized (this.pendingTasks) {
            if (!this.pendingTasks.isEmpty()) {
                this.queuedTasks.addAll(this.pendingTasks);
                this.pendingTasks.clear();
            }
        }

        Iterator<TickTask> iterator = this.queuedTasks.iterator();

        while (iterator.hasNext()) {
            TickTask tickTask = iterator.next();
            if (tickTask.getTick() <= this.tickCount) {
                // The task is removed before it runs, so it runs at most once even if it schedules
                // more work.
                iterator.remove();
                tickTask.run();
            }
        }

    }

    /**
     * The flag is consumed at the next tail of waitUntilNextTick, which broadcasts all mod rules
     * and clears it.
     */
    @Override
    public void setHasChangedGameRules(boolean flag) {
        this.hasChangedGameRules = flag;
    }

    /**
     * Written through the level storage access with the current registry access, which the reload
     * loop may have replaced.
     */
    @Unique
    private void saveExotelcraftSaveStorage() {
        ((SaveDataStorage) storageSource).saveExotelcraftSaveStorage(exotelcraftSaveStorage, this.registryAccess());
    }

    /**
     * Replaces the whole object, so a reference obtained earlier from getExotelcraftSaveStorage
     * points to the previous record.
     */
    @Unique
    private void loadExotelcraftSaveStorage() {
        exotelcraftSaveStorage = ((SaveDataStorage) storageSource).loadExotelcraftSaveStorage(this.registryAccess());;
    }

    @Override
    public DimensionData getExotelcraftSaveStorage() {
        return this.exotelcraftSaveStorage;
    }
    
    @Override
    public void runNextTickNow() {
        this.nextTickTimeNanos = Util.getNanos(); // basically doesn't wait for the next tick, runs now
    }

    @Override
    public void runTicksDuringServerPrepare() {
        // schedule the next tick after the level preparation delay and wait for it
        this.nextTickTimeNanos = Util.getNanos() + PREPARE_LEVELS_DEFAULT_DELAY_NANOS;
        // The tail hook on waitUntilNextTick also runs due tasks and any pending rule broadcast
        // during this wait.
        this.waitUntilNextTick();
    }

    /**
     * Calling again while a reload is pending returns the same future without switching anyone
     * again. The player list is copied because switching a connection to configuration can change
     * the live list. The future completes only after the reload loop has rebuilt the world and
     * every connection is back in PLAY.
     */
    @Override
    public CompletableFuture<MinecraftServer> sayGoodbye() {
        if (this.reloadFuture != null) {
            LOGGER.warn("Already reloading");
            return this.reloadFuture;
        }

        MinecraftServer server = (MinecraftServer) (Object) this;
        this.reloadFuture = new CompletableFuture<>();

        // Transition all players to config
        for (ServerPlayer player : List.copyOf(this.playerList.getPlayers())) {
            player.connection.switchToConfig();
        }

        return this.reloadFuture;
    }

    @Override
    @Unique
    public void runServer(PackRepository packRepository, WorldStem worldStem, WorldReloader worldReloader) {
        // The head hook on runServer does not apply to this overload, so votes and the save record
        // are loaded here.
        this.loadVotes();
        this.loadExotelcraftSaveStorage();
        // When the mod rule is inactive, the else branch hands control to the vanilla runServer,
        // whose head hook loads votes and the save record again.
        if (ExotelMod.isRuleActive(this.getGameRules())) {
            ExotelMod.logIfEnabled("Special server for 25w14craftmine started");
            try {
                WorldSeedSetter.applySeed((MinecraftServer) (Object) this);
                // A false result turns into an exception, so it reaches the crash handler below
                // like any other failure.
                if (!this.initServer()) {
                    throw new IllegalStateException("Failed to initialize server");
                }

                // Each pass runs the tick loop until a reload is requested or the server stops,
                // then rebuilds the world. The next pass restores players and ticks again.
                while (true) {
                    if (!this.running) {
                        break;
                    }

                    // Only true on the pass after a reload. Players waiting in configuration are
                    // returned, and the request becomes rejoinFuture so the tick loop can complete
                    // it once all connections reach PLAY.
                    if (this.reloadFuture != null) {
                        this.restoreAllPlayersConfigPlayers();
                        this.rejoinFuture = this.reloadFuture;
                        this.reloadFuture = null;
                    }

                    // Returns when running becomes false or sayGoodbye sets reloadFuture.
                    this.innerServerLoopWowo(); // run tick loop

                    // Skipped when the tick loop ended because the server stopped rather than
                    // because of a reload request.
                    if (this.reloadFuture != null) {
                        // Give players some time to enter the config
                        this.waitForPlayersToEnterConfig();
                    }

                    // Read before the levels are torn down; its id is passed to the reloader, or
                    // null when there is no singleplayer profile.
                    GameProfile gameProfile = this.getSingleplayerProfile(); // singleplayer profile for the reload

                    // A stop seen here skips the reload, and the finally block below performs the
                    // normal shutdown.
                    if (!this.running) {
                        break;
                    }

                    ExotelMod.logIfEnabled("Performing reload");

                    // Save everything
                    this.saveEverything(false, true, false);

                    // Remove dimensions
                    for (ServerLevel level : this.levels.values()) {
                        // A failure to close one level is logged and the rest are still closed, so
                        // the map can be cleared and rebuilt.
                        try {
                            level.close();
                        } catch (Exception e) {
                            LOGGER.warn("Failed to close old level during reload", e);
                        }
                    }
                    this.levels.clear();

                    // Reload MinecraftServer resources and services
                    worldStem = worldReloader.reload(this.storageSource, packRepository, worldStem, gameProfile == null ? null : gameProfile.id());

                    // New registries must be in place before the SavedDataStorage and block lookup
                    // below are built from compositeAccess.
                    this.registries = worldStem.registries();

                    try {
                        this.savedDataStorage.close();
                    } catch (Exception e) {
                        LOGGER.warn("Failed to close old SavedDataStorage during reload", e);
                    }
                    // Built from the new registries; the random sequences, game rules, boss
                    // events, timers and the rest below are then read from this fresh storage.
                    this.savedDataStorage = new SavedDataStorage(
                            this.storageSource.getLevelPath(LevelResource.DATA),
                            this.fixerUpper,
                            this.registries.compositeAccess()
                    );

                    // Assigned before the game rules and recipe loading below, which read its
                    // enabled features.
                    this.worldData = worldStem.worldDataAndGenSettings().data();
                    try {
                        this.resources.close();
                    } catch (Exception e) {
                        LOGGER.warn("Failed to close old Resources during reload", e);
                    }
                    this.resources = new MinecraftServer.ReloadableResources(worldStem.resourceManager(), worldStem.dataPackResources());

                    // Each computeIfAbsent reads existing saved data or creates a new entry, so
                    // these objects are rebuilt from what the save step just wrote.
                    this.randomSequences = this.savedDataStorage.computeIfAbsent(RandomSequences.TYPE);
                    this.weatherData = this.getDataStorage().computeIfAbsent(WeatherData.TYPE);
                    // After the rules are rebuilt, the ExotelMod fields are refreshed and the flag
                    // is set, so clients get the reloaded rule values at the next
                    // waitUntilNextTick.
                    this.gameRules = new GameRules(this.worldData.enabledFeatures(), this.savedDataStorage.computeIfAbsent(GameRuleMap.TYPE));
                    this.updateExotelcraftGameRulesVariables();
                    this.hasChangedGameRules = true;
                    this.functionManager = new ServerFunctionManager((MinecraftServer) (Object) this, this.resources.managers().getFunctionLibrary());
                    HolderLookup.RegistryLookup<Block> registryLookup = this.registries.compositeAccess()
                            .lookupOrThrow(Registries.BLOCK)
                            .filterFeatures(this.worldData.enabledFeatures());
                    this.structureTemplateManager = new StructureTemplateManager(worldStem.resourceManager(), this.storageSource, this.fixerUpper, registryLookup);
                    this.resources.managers().getRecipeManager().finalizeRecipeLoading(this.worldData.enabledFeatures());

                    // The clock manager is initialised with the server right away; the custom boss
                    // events and timer queue come from the same saved data, and loadLevel then
                    // recreates the levels.
                    this.clockManager = this.getDataStorage().computeIfAbsent(ServerClockManager.TYPE);
                    this.clockManager.init((MinecraftServer) (Object) this);
                    this.customBossEvents = this.savedDataStorage.computeIfAbsent(CustomBossEvents.TYPE);
                    this.scheduledEvents = this.savedDataStorage.computeIfAbsent(TimerQueue.TYPE);

                    // Reload Levels
                    this.loadLevel();
                }
            } catch (Throwable throwable2) {
                // The crash report goes to crash-reports under the server directory, with a
                // timestamped file name. Failure to save it is only logged, and onServerCrash runs
                // either way.
                LOGGER.error("Encountered an unexpected exception", throwable2);
                CrashReport crashReport = constructOrExtractCrashReport(throwable2);
                this.fillSystemReport(crashReport.getSystemReport());
                Path path1 = this.getServerDirectory().resolve("crash-reports").resolve("crash-" + Util.getFilenameFormattedDateTime() + "-server.txt");
                if (crashReport.saveToFile(path1, ReportType.CRASH)) {
                    LOGGER.error("This crash report has been saved to: {}", path1.toAbsolutePath());
                } else {
                    LOGGER.error("We were unable to save this crash report to disk.");
                }

                this.onServerCrash(crashReport);
            } finally {
                try {
                    // stopped is set before stopServer, and onServerExit runs in the inner finally
                    // even when stopping throws.
                    this.stopped = true;
                    this.stopServer();
                } catch (Throwable throwable1) {
                    LOGGER.error("Exception stopping the server", throwable1);
                } finally {
                    this.onServerExit();
                }
            }
        } else {
            // delegate
            this.runServer();
        }
    }

    /**
     * Each connection still using a configuration listener gets a game listener from
     * createGameListener, swapped in through ListenerReplaceable, and is sent back to the world.
     * Any other listener is only logged and left as it is.
     */
    @Unique
    private void restoreAllPlayersConfigPlayers() {
        // Put players back into the game.
        for (Connection connection : this.connection.getConnections()) {
            PacketListener listener = connection.getPacketListener();
            if (listener instanceof AbstractConfigurationListener configurationListener) {
                ServerConfigurationPacketListenerImpl gameListener = configurationListener.createGameListener((MinecraftServer) (Object) this);
                ((ListenerReplaceable) connection).replaceListener(gameListener);
                gameListener.returnToWorld();
            } else {
                LOGGER.warn("Found weird listener while restoring players: {}", connection.getPacketListener());
            }
        }
    }

    /**
     * Spins with no pause while running, until no connected connection uses a non-configuration
     * listener. Once more than 30000 ms have passed, each connected, non-memory connection outside
     * configuration is disconnected on every pass. The loop ends once the remaining connections
     * are in configuration or gone; a memory connection is never kicked, so it must enter
     * configuration or the server must stop.
     */
    @Unique
    private void waitForPlayersToEnterConfig() {
        long waitStart = Util.getMillis();
        boolean noPlayersAreWeird;
        // attempt to give players time to enter config
        while (this.running) {
            noPlayersAreWeird = true;
            for (Connection connection : this.connection.getConnections()) {
                if (connection.isConnected() && !(connection.getPacketListener() instanceof AbstractConfigurationListener)) {
                    noPlayersAreWeird = false;
                    break;
                }
            }

            if (noPlayersAreWeird) {
                break;
            }

            if (Util.getMillis() - waitStart > PLAYER_RECONFIG_KICK_PERIOD) {
                // kick player for taking too long
                for (Connection connection : this.connection.getConnections()) {
                    if (!connection.isConnected() || connection.isMemoryConnection() || connection.getPacketListener() instanceof AbstractConfigurationListener) {
                        continue;
                    }

                    LOGGER.warn("Kicking player {} due to slow reconfig", connection.getLoggableAddress(this.logIPs()));
                    connection.disconnect(Component.translatable("player.kick.too_long"));
                }
            }
        }
    }

    /**
     * Follows the vanilla tick loop but also exits as soon as reloadFuture is set. The status icon
     * and status are rebuilt on each entry, which happens after every reload.
     */
    @Unique
    private void innerServerLoopWowo() {
        this.nextTickTimeNanos = Util.getNanos();
        this.statusIcon = this.loadStatusIcon().orElse(null);
        this.status = this.buildServerStatus();

        // this is run in a loop
        ServerTickRateManager tickRateManager = this.tickRateManager();

        while (this.running && this.reloadFuture == null) {
            // wait for all connections to switch to play
            if (this.rejoinFuture != null && this.connection.getConnections().stream().allMatch(c -> c.getPacketListener() != null && c.getPacketListener().protocol() == ConnectionProtocol.PLAY)) {
                this.rejoinFuture.complete((MinecraftServer) (Object) this);
                this.rejoinFuture = null;
            }

            long tickStartNanos;
            boolean runFullTick;

            // Sprinting runs the tick with no time budget and moves the deadline to now. The
            // warning timestamp is reset so a sprint is not reported as overload.
            if (!this.isPaused() && tickRateManager.isSprinting() && tickRateManager.checkShouldSprintThisTick()) {
                runFullTick = true;
                tickStartNanos = 0L;
                this.nextTickTimeNanos = Util.getNanos(); // = now
                this.lastOverloadWarningNanos = this.nextTickTimeNanos;
            } else {
                tickStartNanos = tickRateManager.nanosecondsPerTick();
                long overloadAccumulationNanos = Util.getNanos() - this.nextTickTimeNanos;
                // Example with 50,000,000 ns per tick: the lag must exceed
                // OVERLOADED_THRESHOLD_NANOS plus 1,000,000,000 ns. Warnings must also be at least
                // OVERLOADED_WARNING_INTERVAL_NANOS plus 5,000,000,000 ns apart.
                if (overloadAccumulationNanos > (OVERLOADED_THRESHOLD_NANOS + 20L * tickStartNanos)
                        && this.nextTickTimeNanos - this.lastOverloadWarningNanos >= (OVERLOADED_WARNING_INTERVAL_NANOS + 100L * tickStartNanos)) {
                    // Integer division; for example, 3,250,000,000 ns behind at 50,000,000 ns per
                    // tick gives 65 ticks. The deadline then jumps forward by 65 ticks, so missed
                    // ticks are skipped instead of replayed.
                    long tickCountDiff = overloadAccumulationNanos / tickStartNanos;
                    LOGGER.warn("Can't keep up! Is the server overloaded? Running {}ms or {} ticks behind",
                            overloadAccumulationNanos / TimeUtil.NANOSECONDS_PER_MILLISECOND, tickCountDiff);
                    this.nextTickTimeNanos += tickCountDiff * tickStartNanos;
                    this.lastOverloadWarningNanos = this.nextTickTimeNanos;
                }

                // A full tick with no time budget happens here only when the tick rate manager
                // reports zero nanoseconds per tick.
                runFullTick = tickStartNanos == 0L;
            }

            // start debugging/profiling
            if (this.debugCommandProfilerDelayStart) {
                this.debugCommandProfilerDelayStart = false;
                this.debugCommandProfiler = new MinecraftServer.TimeProfiler(Util.getNanos(), this.tickCount);
            }

            // The deadline moves forward by one tick length before the tick runs;
            // waitUntilNextTick later waits until it.
            this.nextTickTimeNanos += tickStartNanos;
            try (Profiler.Scope profilerScope = Profiler.use(this.createProfiler())) {
                ProfilerFiller profilerFiller = Profiler.get();
                profilerFiller.push("tick");
                this.tickFrame.start();

                profilerFiller.push("scheduledPacketProcessing");
                this.packetProcessor.processQueuedPackets();
                profilerFiller.pop();

                // For a full tick, the keep-ticking supplier always answers false; otherwise
                // haveTime decides how long extra work may continue.
                this.tickServer(runFullTick ? () -> false : this::haveTime);
                this.tickFrame.end();
                profilerFiller.popPush("nextTickWait");
                this.mayHaveDelayedTasks = true;
                // Delayed tasks may run until the later of one tick from now and the tick
                // deadline.
                this.delayedTasksMaxNextTickTimeNanos = Math.max(Util.getNanos() + tickStartNanos, this.nextTickTimeNanos);
                this.startMeasuringTaskExecutionTime();
                this.waitUntilNextTick();
                this.finishMeasuringTaskExecutionTime();
                if (runFullTick) {
                    tickRateManager.endTickWork();
                }

                profilerFiller.pop();
                this.logFullTickTime();
            } finally {
                this.endMetricsRecordingTick();
            }

            // Set after the first completed tick and kept true.
            this.isReady = true;
            JvmProfiler.INSTANCE.onServerTick(this.smoothedTickTimeMillis);
        }
    }

    /**
     * A static hook into setInitialSpawn. When the mod rule is inactive it returns at once and the
     * vanilla method runs. Otherwise the vanilla body is cancelled and the spawn is set to
     * ConstantPositions.DEFAULT_POS with the values 90 and 0. When requested, a bonus chest is
     * placed at that respawn position, but only if the registry holds the bonus chest feature.
     */
    @Inject(method = "setInitialSpawn", at = @At("HEAD"), cancellable = true)
    private static void setInitialSpawnCraftmine(ServerLevel level, ServerLevelData levelData, boolean generateBonusChest, boolean isDebug, LevelLoadListener levelLoadListener, CallbackInfo ci) {
        if (!ExotelMod.isRuleActive(level.getGameRules())) return;
        levelData.setSpawn(LevelData.RespawnData.of(level.dimension(), ConstantPositions.DEFAULT_POS, 90, 0));
        if (generateBonusChest) {
            ServerChunkCache chunkSource = level.getChunkSource();
            level.registryAccess()
                    .lookup(Registries.FEATURE)
                    .flatMap(registry -> registry.get(MiscOverworldFeatures.BONUS_CHEST))
                    .ifPresent(feature -> feature.value().place(level, chunkSource.getGenerator(), level.getRandom(), levelData.getRespawnData().pos()));
        }
        ci.cancel();
    }
}
