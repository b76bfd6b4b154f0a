/*
 * Hooks into the server to keep a vote system, a per-world save record, delayed tasks and a set of
 * synced game rules, and adds a second server loop that can reload the world in place. The
 * constructor hook builds the vote storage and task queues, and the runServer hook loads votes and
 * save data from the storage source. Each tick, tickChildren drives the vote storage, which starts
 * polls through onProfileUpdate and ends them through finishVote; after each tick wait, due tasks
 * run and, while rulesDirty is set, the rules are copied and broadcast. Saves and shutdown write
 * the votes and save data back through the storage source. A reload starts in getServerFuture,
 * which moves players to configuration; runServer2 then rebuilds the world stem and completes the
 * future once every connection is back in play.
 */
package net.dorrotix.exotelcraft.mixin.server;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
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

import net.dorrotix.exotelcraft.GamerulesSyncPacket;
import net.dorrotix.exotelcraft.WorldSeedSetter;
import net.dorrotix.exotelcraft.ProposalState;
import net.dorrotix.exotelcraft.PacketListenerConsumer;
import net.dorrotix.exotelcraft.VoteTally;
import net.dorrotix.exotelcraft.ClientboundVoteStartPacket;
import net.dorrotix.exotelcraft.VoteOption;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.DimensionData;
import net.dorrotix.exotelcraft.ServerVoteStorage;
import net.dorrotix.exotelcraft.FinishedVote;
import net.dorrotix.exotelcraft.VotePoll;
import net.dorrotix.exotelcraft.WorldGenHolder;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.dorrotix.exotelcraft.PlayerBridge;
import net.dorrotix.exotelcraft.ServerThreadHost;
import net.dorrotix.exotelcraft.VoteOptionInfoPacket;
import net.dorrotix.exotelcraft.VoteFinishPacket;
import net.dorrotix.exotelcraft.WorldStemReloader;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.ChangeKind;
import net.dorrotix.exotelcraft.BlockPosConstants;
import net.dorrotix.exotelcraft.AbstractConfigurationListener;
import net.dorrotix.exotelcraft.VoteSlot;
import net.dorrotix.exotelcraft.FeatureInjector;
import net.minecraft.ChatFormatting;
import net.minecraft.CrashReport;
import net.minecraft.ReportType;
import net.minecraft.SystemReport;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.features.MiscOverworldFeatures;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.PacketProcessor;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.status.ServerStatus;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.ServerTickRateManager;
import net.minecraft.server.Services;
import net.minecraft.server.TickTask;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.progress.LevelLoadListener;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.Util;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.util.profiling.jfr.JvmProfiler;
import net.minecraft.util.profiling.metrics.profiling.MetricsRecorder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.CommandStorage;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.level.storage.WorldData;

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

/**
 * Abstract mixin that also implements ServerThreadHost, so the server can be cast to that
 * interface. Shadow members map onto the target's own fields and methods.
 */
@Mixin(value = MinecraftServer.class, priority = 1)
public abstract class MinecraftServerMixin implements ServerThreadHost {

   /**
    * Runs just after player data is saved in saveEverything. It writes the current vote state and
    * then the DimensionData, so every full save stores both.
    */
   @Inject(method = "saveEverything", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;saveAll()V", shift = At.Shift.AFTER))
   public void saveEverythingMixin(boolean suppressLog, boolean flush, boolean force, CallbackInfoReturnable<Boolean> cir){
      onServerTick();
      saveExotelcraftSaveStorage();
   }
   /**
    * Used by innerServerLoopWowo to open a profiler scope for each tick.
    */
   @Shadow protected abstract ProfilerFiller createProfiler();

   @Shadow @Final private static Logger LOGGER;

   /**
    * Runs after the target constructor. Both task containers must exist before the first tick,
    * because scheduleTask locks on scheduledTasks. The empty DimensionData is a placeholder that
    * loadExotelcraftSaveStorage replaces. Feature changes are applied here, once the registries
    * are frozen.
    */
   @Inject(method = "<init>", at = @At("TAIL"))
   public void MinecraftServer(Thread thread, LevelStorageSource.LevelStorageAccess levelStorageAccess, PackRepository packRepository, WorldStem worldStem, Proxy proxy, DataFixer dataFixer, Services services, LevelLoadListener levelLoadListener, CallbackInfo ci){
      scheduledTasks = Lists.newArrayList();
      pendingTasks = Queues.newArrayDeque();
      voteStorage = new ServerVoteStorage(registries.compositeAccess());
      saveData = new DimensionData(Optional.empty(), Lists.newArrayList(), Lists.newArrayList(), Lists.newArrayList(), 0, 0, 0, new HashMap<>(), new HashMap<>(), registryAccess());
      FeatureInjector.getInstance().applyModifications(registryAccess());
   }

   /**
    * At the head of runServer, so votes and save data are loaded before the initServer hook
    * applies the seed.
    */
   @Inject(method = "runServer", at = @At("HEAD"))
   private void loadThings(CallbackInfo ci){
      loadVotes();
      loadExotelcraftSaveStorage();
   }

   /**
    * Starts as true so the first tick wait broadcasts the rules. onAutoSaveChanged and a world
    * reload set it again.
    */
   @Unique
   private boolean rulesDirty = true;

   /**
    * Reads the stored ProposalState and loads it into the vote storage. It returns the state so
    * callers can use the approved entries.
    */
   @Unique private ProposalState loadVotes(){
      ProposalState worldGenSettings = ((WorldGenHolder)storageSource).getSettings();
      voteStorage.load(worldGenSettings);
      return worldGenSettings;
   }

   /**
    * Clears the vote storage and loads it again from the stored state. It then tells every client
    * which entries are approved and sends each player the packet PlayerBridge.findPlayer gives for
    * their UUID.
    */
   @Override
   public void onServerStarted() {
      voteStorage.clear();
      ProposalState loadedRules = loadVotes();
      playerList.broadcastAll(new RuleUpdatePacket(true, ChangeKind.APPLY, loadedRules.getApproved()));
      playerList.getPlayers().forEach(serverPlayer -> {
         PlayerBridge playerListMore = (PlayerBridge) playerList;
         serverPlayer.connection.send(playerListMore.findPlayer(serverPlayer.getUUID()));
      });
   }

   /**
    * Registers a new poll under its UUID and announces its client view to all players.
    * voteStorage.tick also calls it as the start callback.
    */
   @Override
   public void onProfileUpdate(UUID uUID, VotePoll serverVote) {
      voteStorage.startVote(uUID, serverVote);
      playerList.broadcastAll(new ClientboundVoteStartPacket(uUID, serverVote.toClientView()));
   }

   /**
    * Builds the unpack options from the server random, the player count and ModRegistry values.
    * Two integer settings are divided by 100, so 25 becomes 0.25F. The translated, mid, epic and
    * low entries are negated, so they pass true when disabled.
    */
   @Unique private FinishedVote.UnpackOptions gatherOptions() {
      return new FinishedVote.UnpackOptions(random, !ModRegistry.translatedEntry.isEnabled(), getPlayerCount(), (float)ModRegistry.constantOne.getValue() / 100.0F, (float) ModRegistry.constantTwo.getValue() / 100.0F, !ModRegistry.midEntry.isEnabled(), ModRegistry.highEntry.isEnabled(), ModRegistry.rareEntry.isEnabled(), !ModRegistry.epicEntry.isEnabled(),!ModRegistry.lowEntry.isEnabled(), ModRegistry.uniformOne.getValue(), ModRegistry.shapeCodec.getValue());
   }

   /**
    * Takes the vote out of storage. If one existed, it is finished, and its effects apply only
    * when broadcast is true. Returns null when no vote has that UUID.
    */
   @Override
   @Nullable
   public FinishedVote getPlayerData(UUID uUID, boolean broadcast) {
      FinishedVote finishedVote = voteStorage.finishVote(uUID);
      if (finishedVote != null) finishVote(finishedVote, broadcast);
      return finishedVote;
   }

   /**
    * Unpacks a finished vote into effects and messages, reports it, tells clients it ended and, if
    * asked, applies the effects.
    */
   @Unique private void finishVote(FinishedVote finishedVote, boolean broadcastEffects) {
      List<VotePoll.Effect> list = new ArrayList<>();
      List<Component> messages = new ArrayList<>();
      FinishedVote.UnpackOptions unpackOptions = gatherOptions();
      finishedVote.unpack(list::add, messages::add, unpackOptions);
      // Each message goes through the server's own sendSystemMessage, not to players.
      for (Component message : messages) {
         sendSystemMessage(message);
      }
      int i = messages.size();
      // The player-facing summary is skipped when tierEntry is enabled or there are no messages.
      // Otherwise it is a copy of the first message: grey italic when no effect came out, bold
      // gold when at least one did.
      if (!ModRegistry.tierEntry.isEnabled() && i > 0) {
         MutableComponent mutableComponent = messages.get(0).copy();
         if (list.isEmpty()) {
            mutableComponent.withStyle(new ChatFormatting[]{ChatFormatting.ITALIC, ChatFormatting.GRAY});
         } else {
            mutableComponent.withStyle(new ChatFormatting[]{ChatFormatting.BOLD, ChatFormatting.GOLD});
         }
         // With more than one message, the summary is underlined and hovering shows all lines. For
         // three messages, chat shows the first and the hover shows all three.
         if (i > 1) {
            mutableComponent.withStyle(ChatFormatting.UNDERLINE);
            Component joinedMessages = CommonComponents.joinLines(messages);
            mutableComponent.withStyle(style -> style.withHoverEvent(new HoverEvent.ShowText(joinedMessages)));
         }
         playerList.broadcastSystemMessage(mutableComponent, false);
      }
      // Clients are told the vote ended even when effects are not applied.
      playerList.broadcastAll(new VoteFinishPacket(finishedVote.id()));
      if (broadcastEffects) {
         // Effects are applied last-collected first.
         Lists.reverse(list).forEach(effect -> {
            effect.apply2((MinecraftServer) (Object)this);
         });
      }
   }

   /**
    * Created in the constructor hook and filled by loadVotes. getWorldSettings logs a warning if
    * it is read while null, but still returns it.
    */
   @Unique private ServerVoteStorage voteStorage;

   @Override
   public ServerVoteStorage getWorldSettings(){
      if (voteStorage==null){
         ExotelMod.warn("For some reason ServerVoteStorage is null");
      }
      return voteStorage;
   }

   /**
    * Casts amount votes for the entity on the given slot. Returns false, and casts nothing, when
    * the storage has no option for that slot.
    */
   @Override
   public boolean canInteract(VoteSlot optionId, Entity entity, int amount) {
      ServerVoteStorage.OptionAccess optionAccess = voteStorage.getOptionAccess(optionId);
      if (optionAccess != null) optionAccess.castVote(entity, amount);
      return optionAccess != null;
   }

   /**
    * Sends the player only their own vote for the option, as a single-entry tally. A player with
    * no vote gets nothing.
    */
   @Override
   public void onPlayerJoin(ServerPlayer serverPlayer, VoteSlot optionId) {
      UUID uUID = serverPlayer.getUUID();
      VoteTally voteTally = voteStorage.getOptionVotes(optionId);
      VoteOption vote = voteTally.getVoters().get(uUID);
      if (vote != null) {
         serverPlayer.connection.send(new VoteOptionInfoPacket(optionId, VoteTally.createSingle(uUID, vote)));
      }
   }

   /**
    * Filled from any thread under its own lock. checkAllScheduledTasks moves its contents into
    * pendingTasks.
    */
   @Unique
   private List<TickTask> scheduledTasks;
   /**
    * Touched only by checkAllScheduledTasks, so it is read without a lock.
    */
   @Unique
   private Queue<TickTask> pendingTasks;

   @Override
   public void scheduleTask(int delay, Runnable runnable) {
      synchronized (scheduledTasks) {
         scheduledTasks.add(new TickTask(tickCount + delay, runnable));
      }
   }

   @Unique
   private void checkAllScheduledTasks() {
      synchronized (scheduledTasks) {
         if (!scheduledTasks.isEmpty()) {
            pendingTasks.addAll(scheduledTasks);
            scheduledTasks.clear();
         }
      }

      Iterator<TickTask> iterator = pendingTasks.iterator();

      while (iterator.hasNext()) {
         TickTask nextTask = iterator.next();
         // Tasks not yet due stay queued. A due task is removed before it runs, so a task that
         // throws is not run again.
         if (nextTask.getTick() <= tickCount) {
            iterator.remove();
            nextTask.run();
         }
      }
   }

   /**
    * Saves the vote state, clears the vote storage and writes the save data at the start of
    * shutdown. Any exception is logged so the rest of stopServer still runs.
    */
   @Inject(method = "stopServer", at = @At("HEAD"), cancellable = true)
   public void stopServerMixin(CallbackInfo ci){
      try {
         onServerTick();
         voteStorage.clear();
         saveExotelcraftSaveStorage();
      } catch (Exception e) {
         LOGGER.error("Exception saving the votes and Exotelcraft save", e);
      }
   }

   /**
    * Runs just before runServer calls initServer, so the seed is set before the world is
    * initialised.
    */
   @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/server/MinecraftServer;initServer()Z"),
           method = "runServer")
   private void worldInitializers(CallbackInfo info) {
      WorldSeedSetter.applySeed((MinecraftServer)(Object) this);
   }

   @Shadow protected abstract void runServer();

   /**
    * True forces a rule broadcast at the next tick wait; false drops a pending one.
    */
   @Override
   public void onAutoSaveChanged(boolean value){
      rulesDirty = value;
   }

   /**
    * Ticks the votes with the overworld game time and default generation options from the server
    * random. Ended votes go to finishVote with effects applied; new polls go to onProfileUpdate.
    */
   @Inject(method = "tickChildren", at = @At("HEAD"))
   public void tickChildrenVote(BooleanSupplier booleanSupplier, CallbackInfo ci){
      voteStorage.tick(worldData.overworldData().getGameTime(), (MinecraftServer)(Object)this, VotePoll.VoteGenerationOptions.createDefault(random), votingHistoryResource -> finishVote(votingHistoryResource, true), this::onProfileUpdate);
   }

   /**
    * Replaced by loadExotelcraftSaveStorage, handed out by getResources and written back by
    * saveExotelcraftSaveStorage.
    */
   @Unique private DimensionData saveData;

   /**
    * After each tick wait, due tasks run first. Then, if rulesDirty is set, seven boolean rules
    * are copied into ExotelMod and broadcast, after which the flag is cleared.
    */
   @Inject(method = "waitUntilNextTick", at = @At("TAIL"))
   public void waitUntilNextTickMixin(CallbackInfo ci){
      checkAllScheduledTasks();
      if (rulesDirty){
         // Field order and packet argument order both follow B, A, F, C, G, D, E, so the nth field
         // and the nth packet value read the same rule. Change both together.
         ExotelMod.getInstance().firstSyncedRule = worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleB);
         ExotelMod.getInstance().secondSyncedRule = worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleA);
         ExotelMod.getInstance().thirdSyncedRule = worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF);
         ExotelMod.getInstance().fourthSyncedRule = worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleC);
         ExotelMod.getInstance().fifthSyncedRule = worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG);
         ExotelMod.getInstance().sixthSyncedRule = worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleD);
         ExotelMod.getInstance().structureRuleActive = worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleE);

         getPlayerList().broadcastAll(new GamerulesSyncPacket(
                 worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleB),
                 worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleA),
                 worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF),
                 worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleC),
                 worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG),
                 worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleD),
                 worldData.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleE))
         );
         rulesDirty = false;
      }
   }

   /**
    * A shadow with a body uses the target's method at runtime, so this body is never the one that
    * runs.
    */
   @Shadow public int getPlayerCount() {
      return playerList.getPlayerCount();
   }

   @Shadow public void sendSystemMessage(Component component) {}

   /**
    * Writes the vote storage state into the storage source. It is called from the saveEverything
    * and stopServer hooks.
    */
   @Override
   public void onServerTick() {
      ProposalState worldGenSettings = voteStorage.save();
      ((WorldGenHolder)storageSource).setSettings(worldGenSettings);
   }

   @Shadow private PlayerList playerList;

   @Shadow public PlayerList getPlayerList() {
      return this.playerList;
   }

   /**
    * Shared source of randomness for vote unpacking and vote generation.
    */
   @Shadow @Final private RandomSource random;

   @Shadow @Nullable private CommandStorage commandStorage;
   @Shadow @Mutable @Final protected WorldData worldData;
   @Shadow @Final protected LevelStorageSource.LevelStorageAccess storageSource;
   @Shadow protected abstract void waitUntilNextTick();
   @Shadow protected abstract boolean initServer() throws IOException;
   @Shadow public abstract void onServerExit();
   @Shadow public abstract void onServerCrash(CrashReport crashReport);
   @Shadow public abstract void stopServer();
   @Shadow public abstract SystemReport fillSystemReport(SystemReport systemReport);
   @Shadow public abstract Path getServerDirectory();
   @Shadow private static CrashReport constructOrExtractCrashReport(Throwable throwable) { return null; }
   @Shadow public abstract boolean saveAllChunks(boolean bl, boolean bl2, boolean bl3);
   @Shadow protected abstract ServerStatus buildServerStatus();
   @Shadow protected abstract Optional<ServerStatus.Favicon> loadStatusIcon();
   @Shadow public abstract boolean isPaused();
   @Shadow public abstract void tickServer(BooleanSupplier hasTimeLeft);
   @Shadow protected abstract boolean haveTime();
   @Shadow protected abstract void startMeasuringTaskExecutionTime();
   @Shadow protected abstract void finishMeasuringTaskExecutionTime();
   @Shadow protected abstract void logFullTickTime();
   @Shadow public abstract void endMetricsRecordingTick();
   @Shadow public abstract boolean isReady();
   @Shadow public abstract ServerTickRateManager tickRateManager();
   @Shadow public abstract boolean logIPs();
   @Shadow public abstract void cancelRecordingMetrics();
   @Shadow public abstract ServerConnectionListener getConnection();
   @Shadow protected abstract void loadLevel();
   @Shadow public abstract boolean saveEverything(boolean bl, boolean bl2, boolean bl3);
   @Shadow public abstract RegistryAccess.Frozen registryAccess();
   /**
    * Deadline for the next tick, moved by the inner loop, stopServer2 and startServer.
    */
   @Shadow private long nextTickTimeNanos;
   @Shadow @Final private static long PREPARE_LEVELS_DEFAULT_DELAY_NANOS;
   @Shadow @Final private ServerConnectionListener connection;
   @Shadow private volatile boolean running;
   @Shadow @Final protected Services services;
   @Shadow private boolean stopped;

   @Shadow @Mutable @Final public Map<ResourceKey<Level>, ServerLevel> levels;
   @Shadow private MinecraftServer.ReloadableResources resources;
   @Shadow private ServerStatus.Favicon statusIcon;
   @Shadow private ServerStatus status;
   @Shadow private long lastOverloadWarningNanos;
   @Shadow @Final private static long OVERLOADED_THRESHOLD_NANOS;
   @Shadow @Final private static long OVERLOADED_WARNING_INTERVAL_NANOS;
   @Shadow private boolean debugCommandProfilerDelayStart;
   @Shadow private MinecraftServer.TimeProfiler debugCommandProfiler;
   @Shadow @Final private DiscontinuousFrame tickFrame;
   @Shadow private boolean mayHaveDelayedTasks;
   @Shadow private long delayedTasksMaxNextTickTimeNanos;
   @Shadow public int tickCount;
   @Shadow private float smoothedTickTimeMillis;
   @Shadow private volatile boolean isSaving;
   @Shadow private volatile boolean isReady;
   /**
    * Stores saveData through the storage source, together with the current registry access.
    */
   @Unique private void saveExotelcraftSaveStorage(){
      ((WorldGenHolder)storageSource).setContext(saveData, registryAccess());
   }

   /**
    * Replaces the constructor placeholder, or the data from before a reload, with what the storage
    * source returns.
    */
   @Unique private void loadExotelcraftSaveStorage(){
      saveData = ((WorldGenHolder)storageSource).getContext(registryAccess());
   }

   @Shadow @Mutable @Final private LayeredRegistryAccess<RegistryLayer> registries;
   @Shadow private MetricsRecorder metricsRecorder;
   /**
    * 30 seconds, or 30000 ms. waitForPlayersToEnterConfig starts kicking slow players after this.
    */
   @Unique private static final long RECONFIG_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30L);
   @Shadow @Final private PacketProcessor packetProcessor;

   @Override
   public DimensionData getResources() {
      return saveData;
   }

   /**
    * Sets the next tick deadline to the current time.
    */
   @Override
   public void stopServer2() {
      nextTickTimeNanos = Util.getNanos();
   }

   /**
    * Sets the deadline PREPARE_LEVELS_DEFAULT_DELAY_NANOS ahead and calls waitUntilNextTick
    * against it on the calling thread.
    */
   @Override
   public void startServer() {
      nextTickTimeNanos = Util.getNanos() + PREPARE_LEVELS_DEFAULT_DELAY_NANOS;
      waitUntilNextTick();
   }

   /**
    * Set while a reload is requested but not yet started. innerServerLoopWowo leaves its loop as
    * soon as this is set.
    */
   @Unique @Nullable private CompletableFuture<MinecraftServer> reloadRequest;
   /**
    * Holds the request's future after the world is rebuilt. It is completed once every connection
    * is back in the PLAY protocol.
    */
   @Unique @Nullable private CompletableFuture<MinecraftServer> reloadCompletion;

   /**
    * A second call during a pending reload returns the same future. Otherwise it creates the
    * future and moves each player's connection to configuration. It iterates over a snapshot, so
    * changes to the player list during the loop do not affect it.
    */
   @Override
   public CompletableFuture<MinecraftServer> getServerFuture() {
      if (reloadRequest != null) {
         LOGGER.warn("Already reloading");
         return reloadRequest;
      }
      MinecraftServer minecraftServer = (MinecraftServer)(Object)this;
      if (minecraftServer == null) {
         LOGGER.warn("Am already dead");
         return null;
      }
      reloadRequest = new CompletableFuture<>();

      for (ServerPlayer player : List.copyOf(this.playerList.getPlayers())) {
         player.connection.switchToConfig();
      }
      return reloadRequest;
   }

   // Runs the server loop, reloading the world stem in place whenever a reload has been requested.
   @Override
   @Unique
   public void runServer2(PackRepository resourcePackManager, WorldStem saveLoader, WorldStemReloader worldReloader) {
      // Loads votes and save data up front. If the fallback below calls runServer, its head hook
      // loads both again.
      loadVotes();
      loadExotelcraftSaveStorage();

      if (ExotelMod.isRuleActive(worldData.getGameRules())) {
         ExotelMod.info("Special server for 25w14craftmine started");
      } else {
         runServer();
         return;
      }

      // Sets the seed here because this path calls initServer directly, not through runServer.
      try {
         WorldSeedSetter.applySeed((MinecraftServer) (Object) this);
         if (!this.initServer()) {
            throw new IllegalStateException("Failed to initialize server");
         }

         // Each pass ticks until a reload is asked for, then rebuilds the world. At the top of the
         // pass after a rebuild, players are given game listeners again and the request becomes
         // reloadCompletion.
         while (running) {
            if (reloadRequest != null) {
               restoreAllPlayersConfigPlayers();
               reloadCompletion = reloadRequest;
               reloadRequest = null;
            }

            innerServerLoopWowo();

            // The inner loop also ends when running goes false. In that case no reload is pending,
            // and the wait and rebuild below are skipped.
            if (reloadRequest != null) {
               waitForPlayersToEnterConfig();
            }

            // Read before the levels are closed, then passed to the reloader.
            CompoundTag single = this.playerList.getSingleplayerData();
            if (running) {
               ExotelMod.info("Performing reload");
               // With suppressLog false, flush true and force false. It also triggers the
               // saveEverything hook, so votes and save data are written before the world is
               // replaced.
               this.saveEverything(false, true, false);
               for (ServerLevel serverLevel : levels.values()) {
                  try {
                     serverLevel.close();
                  } catch (IOException e) {
                     LOGGER.error("Exception closing the level", e);
                  }
               }
               // Emptied so that loadLevel creates every level from the new stem.
               levels.clear();
               saveLoader = worldReloader.reload(storageSource, resourcePackManager, saveLoader, single);
               // Registries and world data come from the reloaded stem. rulesDirty makes the next
               // tick wait broadcast the new world's rule values.
               registries = saveLoader.registries();
               worldData = saveLoader.worldData();
               rulesDirty = true;
               loadLevel();
            }
         }
      } catch (Throwable throwable) {
         // Builds a crash report, saves it under crash-reports with a timestamped name and passes
         // it to onServerCrash.
         LOGGER.error("Encountered an unexpected exception", throwable);
         CrashReport crashReport = constructOrExtractCrashReport(throwable);
         this.fillSystemReport(crashReport.getSystemReport());
         Path path = this.getServerDirectory().resolve("crash-reports").resolve("crash-" + Util.getFilenameFormattedDateTime() + "-server.txt");
         if (crashReport.saveToFile(path, ReportType.CRASH)) {
            LOGGER.error("This crash report has been saved to: {}", path.toAbsolutePath());
         } else {
            LOGGER.error("We were unable to save this crash report to disk.");
         }

         this.onServerCrash(crashReport);
      } finally {
         try {
            // Runs on both normal and crashed exits. stopServer also fires the stopServer hook,
            // and onServerExit runs even if stopping throws.
            stopped = true;
            this.stopServer();
         } catch (Throwable throwable) {
            LOGGER.error("Exception stopping the server", throwable);
         } finally {
            this.onServerExit();
         }
      }
   }

   @Unique
   private void restoreAllPlayersConfigPlayers() {
      for (Connection connection2 : connection.getConnections()) {
         if (connection2.getPacketListener() instanceof AbstractConfigurationListener configurationPacketListenerImpl) {
            ServerConfigurationPacketListenerImpl serverConfigurationPacketListenerImpl = configurationPacketListenerImpl.createGameListener((MinecraftServer) (Object) this);
            ((PacketListenerConsumer)connection2).acceptListener(serverConfigurationPacketListenerImpl);
            serverConfigurationPacketListenerImpl.returnToWorld();
         } else {
            LOGGER.warn("Found weird listener while restoring players: {}", connection2.getPacketListener());
         }
      }
   }

   // Waits until every connected player has entered the configuration phase, kicking slow ones after the timeout.
   @Unique
   private void waitForPlayersToEnterConfig() {
      long ms = Util.getMillis();

      while (running) {
         // Connections that are already closed do not hold up the wait.
         boolean allInConfig = true;
         for (Connection connection2 : connection.getConnections()) {
            if (connection2.isConnected() && !(connection2.getPacketListener() instanceof AbstractConfigurationListener)) {
               allInConfig = false;
               break;
            }
         }
         if (allInConfig) {
            return;
         }

         long now = Util.getMillis();
         // Once 30 s have passed, every pass kicks the open connections that are not in
         // configuration, except in-memory ones. The wait then ends when the rest are in
         // configuration or closed, or when running goes false.
         if (now - ms > RECONFIG_TIMEOUT_MILLIS) {
            for (Connection connection : connection.getConnections()) {
               if (connection.isConnected() && !connection.isMemoryConnection() && !(connection.getPacketListener() instanceof AbstractConfigurationListener)) {
                  LOGGER.warn("Kicking player {} due to slow reconfig", connection.getLoggableAddress(logIPs()));
                  connection.disconnect(Component.translatable("player.kick.too_long"));
               }
            }
         }
      }
   }

   @Unique
   private void innerServerLoopWowo() {
      nextTickTimeNanos = Util.getNanos();
      statusIcon = loadStatusIcon().orElse(null);
      status = buildServerStatus();
      ServerTickRateManager serverTickRateManager = tickRateManager();

      while (running && reloadRequest == null) {
         // allMatch is true when there are no connections, so a reload with nobody online
         // completes on the first pass.
         if (reloadCompletion != null && connection.getConnections()
                 .stream()
                 .allMatch(activeConnection -> activeConnection.getPacketListener() != null && activeConnection.getPacketListener().protocol() == ConnectionProtocol.PLAY)) {
            reloadCompletion.complete((MinecraftServer) (Object) this);
            reloadCompletion = null;
         }

         long l;
         // While sprinting, the tick period is 0: there is no wait and the overload warning timer
         // is reset.
         if (!isPaused() && serverTickRateManager.isSprinting() && serverTickRateManager.checkShouldSprintThisTick()) {
            l = 0L;
            nextTickTimeNanos = Util.getNanos();
            lastOverloadWarningNanos = nextTickTimeNanos;
         } else {
            l = serverTickRateManager.nanosecondsPerTick();
            long m = Util.getNanos() - nextTickTimeNanos;
            // When the server is too far behind and no recent warning was given, whole missed
            // ticks are skipped. With l at 50,000,000 ns and m at 3,000,000,000 ns, n is 60, and
            // the deadline moves forward 60 ticks.
            if (m > OVERLOADED_THRESHOLD_NANOS + 20L * l && nextTickTimeNanos - lastOverloadWarningNanos >= OVERLOADED_WARNING_INTERVAL_NANOS + 100L * l) {
               long n = m / l;
               LOGGER.warn("Can't keep up! Is the server overloaded? Running {}ms or {} ticks behind", m / TimeUtil.NANOSECONDS_PER_MILLISECOND, n);
               nextTickTimeNanos += n * l;
               lastOverloadWarningNanos = nextTickTimeNanos;
            }
         }

         boolean bl2 = l == 0L;
         if (debugCommandProfilerDelayStart) {
            debugCommandProfilerDelayStart = false;
            debugCommandProfiler = new MinecraftServer.TimeProfiler(Util.getNanos(), tickCount);
         }

         // Moves the deadline one tick period ahead; this adds 0 while sprinting.
         nextTickTimeNanos += l;

         try (Profiler.Scope scope = Profiler.use(createProfiler())) {
            ProfilerFiller profilerFiller = Profiler.get();
            profilerFiller.push("tick");
            tickFrame.start();
            profilerFiller.push("scheduledPacketProcessing");
            packetProcessor.processQueuedPackets();
            profilerFiller.pop();
            // While sprinting, tickServer is told there is never spare time.
            tickServer(bl2 ? () -> false : this::haveTime);
            tickFrame.end();

            profilerFiller.popPush("nextTickWait");
            mayHaveDelayedTasks = true;
            // Delayed tasks may run until one period from now or the next deadline, whichever is
            // later.
            delayedTasksMaxNextTickTimeNanos = Math.max(Util.getNanos() + l, nextTickTimeNanos);
            startMeasuringTaskExecutionTime();
            waitUntilNextTick();
            finishMeasuringTaskExecutionTime();
            if (bl2) {
               serverTickRateManager.endTickWork();
            }

            profilerFiller.pop();
            logFullTickTime();
         } finally {
            endMetricsRecordingTick();
         }

         // Marked ready only after a full tick has completed.
         isReady = true;
         JvmProfiler.INSTANCE.onServerTick(smoothedTickTimeMillis);
      }
   }

   /**
    * When ExotelMod's rule is active, the world spawn is set to ANCHOR_POS with angles 90 and 0,
    * and no spawn search is done. A bonus chest, if asked for, is placed at that spawn position.
    * Cancelling skips the target's own spawn setup, including its chest. When the rule is
    * inactive, the target runs as usual.
    */
   @Inject(method = "setInitialSpawn", at = @At("HEAD"), cancellable = true)
   private static void setInitialSpawnCraftmine(ServerLevel serverLevel, ServerLevelData serverLevelData, boolean bonusChest, boolean isDebug, LevelLoadListener levelLoadListener, CallbackInfo ci) {
      if (ExotelMod.isRuleActive(serverLevel.getGameRules())) {
         serverLevelData.setSpawn(
                 LevelData.RespawnData.of(serverLevel.dimension(), BlockPosConstants.ANCHOR_POS, 90, 0)
         );
         if (bonusChest) {
            ServerChunkCache serverChunkCache = serverLevel.getChunkSource();
            serverLevel.registryAccess()
                    .lookup(Registries.CONFIGURED_FEATURE)
                    .flatMap(registry -> registry.get(MiscOverworldFeatures.BONUS_CHEST))
                    .ifPresent(reference -> reference.value().place(serverLevel, serverChunkCache.getGenerator(), serverLevel.random, serverLevelData.getRespawnData().pos()));
         }

         ci.cancel();
      }
   }
}
