/*
 * Adds client-side handling for the mod's own packets to the game packet listener, and hooks into
 * the vanilla entity-event, combat-kill and entity-move handlers. Most handlers first call
 * ensureRunningOnSameThread, which hands the packet to the client main thread when it arrives on
 * the network thread, and only then change client state. That state includes the vote storage,
 * recipe holder and unlock tracker kept in unique fields here, the level's effects and sky, open
 * screens, and sub-grid carrier entities. Voting is a round trip: voteFor registers a callback and
 * sends a cast packet, and handleVoteCastResult later runs that callback using the index the
 * server sends back.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer;

import net.dorrotix.exotelcraft.AprilGameEventPacket;
import net.dorrotix.exotelcraft.GamerulesSyncPacket;
import net.dorrotix.exotelcraft.UnlockReceiver;
import net.dorrotix.exotelcraft.UpdateRecipesPacket;
import net.dorrotix.exotelcraft.ClientLevelRenderWrapper;
import net.dorrotix.exotelcraft.GuardianSound;
import net.dorrotix.exotelcraft.ClientboundVoteStartPacket;
import net.dorrotix.exotelcraft.SkyEffectsState;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.OpenDoorPacket;
import net.dorrotix.exotelcraft.ClientboundBulkVoteInfoPacket;
import net.dorrotix.exotelcraft.RespawnPacket;
import net.dorrotix.exotelcraft.ClientboundExotelcraftLoginPacket;
import net.dorrotix.exotelcraft.ClientAdvancements;
import net.dorrotix.exotelcraft.AddSubGridPacket;
import net.dorrotix.exotelcraft.TrunkPlacementData;
import net.dorrotix.exotelcraft.MenuHooks;
import net.dorrotix.exotelcraft.CustomDeathScreen;
import net.dorrotix.exotelcraft.VoteCastPacket;
import net.dorrotix.exotelcraft.LayoutSelectScreen;
import net.dorrotix.exotelcraft.ModVoteProvider;
import net.dorrotix.exotelcraft.MerchantOffersPacket;
import net.dorrotix.exotelcraft.BossEventTracker;
import net.dorrotix.exotelcraft.VoteOptionInfoPacket;
import net.dorrotix.exotelcraft.TradingMenu;
import net.dorrotix.exotelcraft.WorldEffectsAccess;
import net.dorrotix.exotelcraft.ModRegistryKeys;
import net.dorrotix.exotelcraft.VoteFinishPacket;
import net.dorrotix.exotelcraft.PlayerUnlocksPacket;
import net.dorrotix.exotelcraft.BossPlayerHandle;
import net.dorrotix.exotelcraft.SoundSequencePacket;
import net.dorrotix.exotelcraft.CreditsScreen;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.Action;
import net.dorrotix.exotelcraft.ToxicGuardian;
import net.dorrotix.exotelcraft.PacketHandler;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.RespawnConfirmScreen;
import net.dorrotix.exotelcraft.TimedCloseScreen;
import net.dorrotix.exotelcraft.SingleInputSetHolderImpl;
import net.dorrotix.exotelcraft.VoteStorage;
import net.dorrotix.exotelcraft.GridAttachable;
import net.dorrotix.exotelcraft.VoteSlot;
import net.dorrotix.exotelcraft.ScreenUpdatePacket;
import net.dorrotix.exotelcraft.VoteCastResultPacket;
import net.dorrotix.exotelcraft.UpdateUnlockedEffectsPacket;
import net.dorrotix.exotelcraft.GridBlockUpdatePacket;
import net.dorrotix.exotelcraft.ExotelcraftPacketHandler;
import net.dorrotix.exotelcraft.OverlayMessagePacket;
import net.dorrotix.exotelcraft.more.GameRendererMore;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.CommonListenerCookie;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.network.protocol.game.ClientboundMoveEntityPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.VecDeltaCodec;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.SelectableRecipe;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The class is abstract and extends the target's superclass so inherited members such as minecraft
 * and connection resolve, and the (ClientPacketListener) (Object) this casts are needed because
 * the compiler does not know this class is merged into ClientPacketListener.
 */
@Mixin(value = ClientPacketListener.class, priority = 1)
public abstract class ClientPacketListenerMixin extends ClientCommonPacketListenerImpl implements PacketHandler, ExotelcraftPacketHandler, ModVoteProvider {

    /**
     * The target's current client level, which most handlers here read; handleMoveGridCarrier
     * checks it for null, while a few handlers use minecraft.level instead.
     */
    @Shadow private ClientLevel level;

    @Shadow public abstract ClientLevel getLevel();

    /**
     * Holds active votes, their option info and pending cast callbacks; handleBulkVoteInfoPacket
     * can replace the whole instance, so a reference taken earlier from getVoteStorage keeps
     * pointing at the discarded one.
     */
    @Unique
    private VoteStorage voteStorage = new VoteStorage();

    /**
     * Starts as an empty single-input set and is replaced wholesale by
     * handleUpdateExotelcraftRecipes; modRecipes hands out the current instance.
     */
    @Unique
    private SingleInputSetHolderImpl recipes = new SingleInputSetHolderImpl(SelectableRecipe.SingleInputSet.empty());

    /**
     * Unlock state of the local player only; other players' unlocks go to their RemotePlayer
     * objects in handleUpdatePlayerUnlocksPacket.
     */
    @Unique
    private ClientAdvancements unlocks = new ClientAdvancements();

    @Shadow @Final private RegistryAccess.Frozen registryAccess;

    /**
     * Exists only so the class compiles against its superclass constructor; this body is not what
     * builds the listener.
     */
    protected ClientPacketListenerMixin(Minecraft $$0, Connection $$1, CommonListenerCookie $$2) {
        super($$0, $$1, $$2);
    }

    @Override
    public void handleRuleUpdatePacket(RuleUpdatePacket clientboundRuleUpdatePacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundRuleUpdatePacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // The rule changes are applied only when the connection is not an in-memory one.
        if(!connection.isMemoryConnection()) {
            // When the packet is flagged enabled, every entry of the placement registry first gets
            // applyChanges(true), before the packet's own entries are applied below.
            if(clientboundRuleUpdatePacket.isEnabled()) registryAccess().lookupOrThrow(ModRegistryKeys.placementRegistryKey).stream().forEach(rule -> rule.applyChanges(true));
            // Each listed change is applied with the packet's single rule type.
            clientboundRuleUpdatePacket.getEntries().forEach(ruleChange -> ruleChange.apply(clientboundRuleUpdatePacket.getRuleType()));
        }
    }

    @Override
    public void handleVoteStart(ClientboundVoteStartPacket clientboundVoteStartPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundVoteStartPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        TrunkPlacementData commonVoteData = clientboundVoteStartPacket.options().header();
        // formatTickDuration converts the duration at 20 ticks per second, so a duration of 1200
        // shows as 01:00; the cast to int drops any value outside int range.
        minecraft.gui.getChat().addMessage(Component.translatable("vote.started", commonVoteData.displayName(), StringUtil.formatTickDuration((int)commonVoteData.duration(), 20.0F)));
        // The vote is stored under the packet's uuid after the chat message is shown.
        voteStorage.addVote(clientboundVoteStartPacket.uuid(), clientboundVoteStartPacket.options());
    }

    @Override
    public void handleVoteFinish(VoteFinishPacket clientboundVoteFinishPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundVoteFinishPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // The vote is removed before the screen refresh so an open Action screen redraws without
        // it.
        voteStorage.removeVote(clientboundVoteFinishPacket.getVoterId());
        // Any open screen implementing Action is re-run after vote state changes; the same check
        // follows the option-info and bulk handlers.
        if(minecraft.screen instanceof Action voteListenerScreen)
        {
            voteListenerScreen.run();
        }
    }

    @Override
    public void handleVoteOptionInfo(VoteOptionInfoPacket clientboundVoteProgressInfoPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundVoteProgressInfoPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // Merges the option's info into storage so the refresh below shows current progress.
        voteStorage.addVoteOptions(clientboundVoteProgressInfoPacket.getOption(), clientboundVoteProgressInfoPacket.getInfo());
        if(minecraft.screen instanceof Action voteListenerScreen)
        {
            voteListenerScreen.run();
        }
    }

    @Override
    public void handleVoteCastResult(VoteCastResultPacket clientboundVoteCastResultPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundVoteCastResultPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // A failure message is shown in chat only when the packet carries one.
        clientboundVoteCastResultPacket.getMessage().ifPresent(component -> minecraft.gui.getChat().addMessage(Component.translatable("vote.failed", component)));
        // The index is the one voteFor got from registerCallback, so this reaches the caller's
        // callback with the same Optional message.
        voteStorage.runCallback(clientboundVoteCastResultPacket.getOptionIndex(), clientboundVoteCastResultPacket.getMessage());
    }

    @Override
    public void handleBulkVoteInfoPacket(ClientboundBulkVoteInfoPacket clientboundBulkVoteInfoPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundBulkVoteInfoPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // A reset packet discards all previous votes and callbacks before the new ones are added;
        // without it the packet's entries are merged into the existing storage.
        if(clientboundBulkVoteInfoPacket.isReset()) voteStorage = new VoteStorage();
        // Votes are added before their options so each option lands under a known vote.
        clientboundBulkVoteInfoPacket.getVotes().forEach(voteStorage::addVote);
        clientboundBulkVoteInfoPacket.getVoteOptions().forEach(voteStorage::addVoteOptions);
        if(minecraft.screen instanceof Action voteListenerScreen)
        {
            voteListenerScreen.run();
        }
    }

    @Override
    public void handleUpdateExotelcraftGamerules(GamerulesSyncPacket clientboundUpdateExotelcraftGamerulesPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundUpdateExotelcraftGamerulesPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // Copies the packet's flags onto the mod singleton with this exact field mapping, which
        // later reads of those fields rely on.
        ExotelMod.getInstance().firstSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.doDaylightCycle;
        ExotelMod.getInstance().thirdSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.doMobSpawning;
        ExotelMod.getInstance().fourthSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.keepInventory;
        ExotelMod.getInstance().fifthSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.mobGriefing;
        ExotelMod.getInstance().sixthSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.naturalRegeneration;
        ExotelMod.getInstance().structureRuleActive = clientboundUpdateExotelcraftGamerulesPacket.showCoordinates;
    }

    /**
     * Shadow stub: the body never runs, because calls bind to the target's own registryAccess
     * method, and the same holds for isAcceptingMessages below.
     */
    @Shadow public RegistryAccess.Frozen registryAccess() {return null;}

    @Shadow public boolean isAcceptingMessages() {return false;}

    @Override
    public void handleOldMerchantOffers(MerchantOffersPacket clientboundOldMerchantOffersPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundOldMerchantOffersPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        AbstractContainerMenu abstractContainerMenu = this.minecraft.player.containerMenu;
        // Offers are applied only if the packet's container id matches the open menu and that menu
        // is a TradingMenu; otherwise the packet is ignored.
        if (clientboundOldMerchantOffersPacket.getContainerId() == abstractContainerMenu.containerId && abstractContainerMenu instanceof TradingMenu oldMerchantMenu) {
            oldMerchantMenu.merchant.setOffers(clientboundOldMerchantOffersPacket.getOffers());
        }
    }

    /**
     * Injected at TAIL, after the vanilla body, which already ran the thread check, so this code
     * needs no check of its own.
     */
    @Inject(method = "handleEntityEvent", at = @At("TAIL"))
    public void handleAprilEntityEvent(ClientboundEntityEventPacket clientboundEntityEventPacket, CallbackInfo callbackInfo){
        Entity entity = clientboundEntityEventPacket.getEntity(this.level);
        // Only event id 13 on a ToxicGuardian starts a GuardianSound; every other event is left to
        // vanilla alone.
        if (clientboundEntityEventPacket.getEventId() == 13 && entity instanceof ToxicGuardian) {
            this.minecraft.getSoundManager().play(new GuardianSound((ToxicGuardian)entity));
        }
    }

    @Override
    public void handleSoundSequenceEvent(SoundSequencePacket clientboundSoundSequencePacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundSoundSequencePacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // Each delayed sound is scheduled separately, and an empty list does nothing.
        for (SoundSequencePacket.DelayedSound delayedSound: clientboundSoundSequencePacket.getDelayedSounds()){
            ClientboundSoundPacket clientboundSoundPacket = delayedSound.getPacket();
            // Assumes the client level implements GridDimension, which handles the tick delay.
            GridDimension exotelcraftLevel = (GridDimension) minecraft.level;
            // The position, sound, source, volume and pitch come from the wrapped vanilla sound
            // packet; only the tick delay is extra.
            exotelcraftLevel.playDelayedSound(delayedSound.getTicks(),clientboundSoundPacket.getX(),clientboundSoundPacket.getY(),clientboundSoundPacket.getZ(),clientboundSoundPacket.getSound().value(),clientboundSoundPacket.getSource(),clientboundSoundPacket.getVolume(),clientboundSoundPacket.getPitch());
        }
    }

    @Override
    public void handleBossExtensionUpdate(BossPlayerHandle clientboundBossEventPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundBossEventPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // The vanilla boss overlay is cast to BossEventTracker, and the packet is registered as a
        // subscriber along with the tracker itself.
        BossEventTracker bossEventTracker = (BossEventTracker) minecraft.gui.getBossOverlay();
        bossEventTracker.addSubscriber(clientboundBossEventPacket, bossEventTracker);
    }

    @Override
    public void handleAprilGameEvent(AprilGameEventPacket clientboundGameEventPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundGameEventPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        AprilGameEventPacket.Type type = clientboundGameEventPacket.getEventType();
        // Only this event type acts: it opens a CreditsScreen whose completion callback opens a
        // TimedCloseScreen, and any other type is ignored.
        if (type == AprilGameEventPacket.AEROQLOT_FLIGHT_ATTENDANT) minecraft.setScreen(new CreditsScreen(()->minecraft.setScreen(new TimedCloseScreen())));
    }

    @Override
    public void handleExotelcraftLogin(ClientboundExotelcraftLoginPacket clientboundExotelcraftLoginPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundExotelcraftLoginPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        SkyEffectsState modCommonPlayerSpawnInfo = clientboundExotelcraftLoginPacket.commonPlayerSpawnInfo();
        // Grid reattachment happens only when the packet names a grid and a local player already
        // exists.
        if (modCommonPlayerSpawnInfo.waitForGrid() != null && minecraft.player != null){
            GridAttachable attachable = (GridAttachable) (Object) minecraft.player;
            attachable.setReloadAttachedGrid(modCommonPlayerSpawnInfo.waitForGrid());
            // The timeout is set together with the grid target; the effect and sky setters below
            // run either way.
            attachable.setReloadAttachedGridTimeout(60);
        }
        ((WorldEffectsAccess)level).setActiveEffects(modCommonPlayerSpawnInfo.activeEffects());
        ((WorldEffectsAccess)level).setUnlockedEffects(modCommonPlayerSpawnInfo.unlockedEffects());
        ((WorldEffectsAccess)level).setSky(modCommonPlayerSpawnInfo.sky());
    }

    @Override
    public void handleUpdateExotelcraftRecipes(UpdateRecipesPacket clientboundUpdateExotelcraftRecipesPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundUpdateExotelcraftRecipesPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // The packet's set replaces the previous recipes instead of being merged with them.
        recipes = new SingleInputSetHolderImpl(clientboundUpdateExotelcraftRecipesPacket.poisonousPotatoCutterRecipes());
    }

    @Override
    public SingleInputSetHolderImpl modRecipes() {
        return recipes;
    }

    @Override
    public void handleOpenDoorPacket(OpenDoorPacket clientboundOpenDoorPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundOpenDoorPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        LayoutSelectScreen doorScreen = new LayoutSelectScreen(clientboundOpenDoorPacket.getContainerId(), minecraft.player.getInventory(), clientboundOpenDoorPacket.getLayouts());
        // The player's containerMenu is set to the screen's menu before the screen opens, so
        // container-id checks such as the one in handleOldMerchantOffers match it.
        minecraft.player.containerMenu = doorScreen.getMenu();
        minecraft.setScreen(doorScreen);
    }

    @Override
    public void handleExotelcraftRespawn(RespawnPacket clientboundExotelcraftRespawnPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundExotelcraftRespawnPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // Applies the same three level setters as the login handler, but never touches grid
        // reattachment.
        SkyEffectsState modCommonPlayerSpawnInfo = clientboundExotelcraftRespawnPacket.getSpawnInfo();
        ((WorldEffectsAccess)level).setActiveEffects(modCommonPlayerSpawnInfo.activeEffects());
        ((WorldEffectsAccess)level).setUnlockedEffects(modCommonPlayerSpawnInfo.unlockedEffects());
        ((WorldEffectsAccess)level).setSky(modCommonPlayerSpawnInfo.sky());
    }

    @Override
    public void handleUpdateUnlockedEffects(UpdateUnlockedEffectsPacket clientboundUpdateUnlockedEffectsPacket) {
        // Uses setUnlockedWorldEffects on minecraft.level, a different setter from the
        // setUnlockedEffects called at login and respawn.
        PacketUtils.ensureRunningOnSameThread(clientboundUpdateUnlockedEffectsPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        ((WorldEffectsAccess)minecraft.level).setUnlockedWorldEffects(clientboundUpdateUnlockedEffectsPacket.unlockedEffects());
    }

    @Override
    public void handleUpdateScreen(ScreenUpdatePacket clientboundUpdateScreenPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundUpdateScreenPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        AbstractContainerMenu abstractContainerMenu = this.minecraft.player.containerMenu;
        // Slot indices are replaced only when a menu other than the player inventory is open and
        // its type equals the packet's menu type.
        if(abstractContainerMenu != this.minecraft.player.inventoryMenu && abstractContainerMenu.getType() == clientboundUpdateScreenPacket.getMenuType()) {
            ((MenuHooks)abstractContainerMenu).setSlotIndices(clientboundUpdateScreenPacket.getIds());
        }
    }

    /**
     * Cancellable HEAD injection; every call cancels below, so the vanilla handler never runs.
     */
    @Inject(method = "handlePlayerCombatKill", at = @At("HEAD"), cancellable = true)
    public void handlePlayerCombatKill(ClientboundPlayerCombatKillPacket packet, CallbackInfo callbackInfo) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        Entity entity = level.getEntity(packet.playerId());
        // Kills of any other entity do nothing.
        if (entity == minecraft.player) {
            if (minecraft.player.shouldShowDeathScreen()) {
                // With the hide-GUI config off, a CustomDeathScreen opens, otherwise a
                // RespawnConfirmScreen; both get the death message, the hardcore flag and the
                // level's isMine result.
                if (!(boolean) ExotelMod.getInstance().config.getHideGui().get())
                    minecraft.setScreen(new CustomDeathScreen(packet.message(), this.level.getLevelData().isHardcore(), ((GridDimension)level).isMine()));
                else minecraft.setScreen(new RespawnConfirmScreen(packet.message(), this.level.getLevelData().isHardcore(), ((GridDimension)level).isMine()));
            } else {
                // If the player has the death screen turned off, the player respawns at once with
                // no screen.
                this.minecraft.player.respawn();
            }
        }
        callbackInfo.cancel();
    }

    @Override
    public void handleGridUpdate(GridBlockUpdatePacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        // The carrier is looked up in the current level, and the block update is skipped unless it
        // is a DirectionalBoltEntity with a ClientLevelRenderWrapper sub-grid.
        Entity entity = level.getEntity(packet.getGridUuid());
        if (entity instanceof DirectionalBoltEntity carrier){
            if (carrier.getSubGrid() instanceof ClientLevelRenderWrapper clientGrid) clientGrid.updateBlock(packet.getLocalPos(), packet.getBlockState());
        }
    }

    /**
     * Cancellable HEAD injection that takes over movement only for DirectionalBoltEntity carriers;
     * every other entity falls through to the vanilla handler.
     */
    @Inject(method = "handleMoveEntity", at = @At("HEAD"), cancellable = true)
    public void handleMoveGridCarrier(ClientboundMoveEntityPacket clientboundMoveEntityPacket, CallbackInfo callbackInfo) {
        PacketUtils.ensureRunningOnSameThread(clientboundMoveEntityPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        if (this.level != null) {
            Entity entity = clientboundMoveEntityPacket.getEntity(this.level);
            if (entity != null && entity instanceof DirectionalBoltEntity gridCarrier) {
                // If this client is the authority for the carrier, only the codec base advances,
                // so later deltas still decode correctly while the locally driven position is left
                // alone.
                if (entity.isLocalInstanceAuthoritative()) {
                    VecDeltaCodec vecDeltaCodec = entity.getPositionCodec();
                    // Deltas are in units of 1/4096 block: a base of (10, 64, 10) with xa = 4096
                    // decodes to x = 11.
                    Vec3 vec3 = vecDeltaCodec.decode(clientboundMoveEntityPacket.getXa(), clientboundMoveEntityPacket.getYa(), clientboundMoveEntityPacket.getZa());
                    // The base must be moved to the decoded point, because the next packet's delta
                    // is relative to it; without this the positions would drift.
                    vecDeltaCodec.setBase(vec3);
                } else {
                    if (clientboundMoveEntityPacket.hasPosition()) {
                        VecDeltaCodec vecDeltaCodec = entity.getPositionCodec();
                        Vec3 vec3 = vecDeltaCodec.decode(clientboundMoveEntityPacket.getXa(), clientboundMoveEntityPacket.getYa(), clientboundMoveEntityPacket.getZa());
                        vecDeltaCodec.setBase(vec3);
                        if (clientboundMoveEntityPacket.hasRotation()) {
                            // The carrier interpolates to the new position, using the packet's
                            // rotation if it has one and the entity's current rotation otherwise.
                            gridCarrier.lerpToTarget(vec3, clientboundMoveEntityPacket.getYRot(), clientboundMoveEntityPacket.getXRot());
                        } else {
                            gridCarrier.lerpToTarget(vec3, entity.getYRot(), entity.getXRot());
                        }
                    }else if (clientboundMoveEntityPacket.hasRotation()) {
                        // With only a rotation, the carrier turns toward it at its current
                        // position.
                        gridCarrier.lerpToTarget(entity.position(), clientboundMoveEntityPacket.getYRot(), clientboundMoveEntityPacket.getXRot());
                    }

                    // onGround is taken from the packet for non-authoritative carriers only.
                    entity.setOnGround(clientboundMoveEntityPacket.isOnGround());
                }
                // Cancels vanilla so the carrier gets neither its own codec update nor its own
                // interpolation.
                callbackInfo.cancel();
            }
        }
    }

    @Override
    public void handleAddSubGrid(AddSubGridPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        Entity existingEntity = this.level.getEntity(packet.getEntityId());
        // An existing carrier is moved and its client grid reloaded in place instead of being
        // re-created.
        if (existingEntity instanceof DirectionalBoltEntity carrier) {
            carrier.setPos(packet.getX(), packet.getY(), packet.getZ());
            if (carrier.getSubGrid() instanceof ClientLevelRenderWrapper clientGrid){
                clientGrid.setBlocks(packet.getBlocks2());
                clientGrid.setBiome(packet.getBiome2());
                // Flags the grid renderer to rebuild so the new blocks appear.
                clientGrid.getRenderer().setBuildRequested(true);
            }
        } else {
            DirectionalBoltEntity gridCarrier = new DirectionalBoltEntity(ModEntities.PROJECTILE_SHELL, this.level);
            // The position codec is seeded at the spawn point so the first move packet's deltas
            // decode from there.
            gridCarrier.syncPacketPositionCodec(packet.getX(), packet.getY(), packet.getZ());
            gridCarrier.snapTo(packet.getX(), packet.getY(), packet.getZ());
            // The id and UUID are set before addEntity so the level indexes the carrier under the
            // server's identifiers and later packets can find it.
            gridCarrier.setId(packet.getEntityId());
            gridCarrier.setUUID(packet.getUuid());
            gridCarrier.getSubGrid().setBlocks(packet.getBlocks2());
            gridCarrier.getSubGrid().setBiome(packet.getBiome2());
            this.level.addEntity(gridCarrier);
        }
    }

    @Override
    public ClientAdvancements getUnlocks() {
        return unlocks;
    }

    @Override
    public void handleUpdatePlayerUnlocksPacket(PlayerUnlocksPacket clientboundUpdatePlayerUnlocksPacket){
        // When the rule is inactive the packet is dropped before the thread check, on whatever
        // thread delivered it.
        if (ExotelMod.isRuleActive(null)){
            PacketUtils.ensureRunningOnSameThread(clientboundUpdatePlayerUnlocksPacket, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
            Entity entity = level.getEntity(clientboundUpdatePlayerUnlocksPacket.getId());
            // Updates for the local player go to the listener's own tracker, updates for remote
            // players go through UnlockReceiver, and any other entity is ignored.
            if (entity == minecraft.player) unlocks.applyUpdate(clientboundUpdatePlayerUnlocksPacket);
            else if (entity instanceof RemotePlayer remotePlayer) ((UnlockReceiver) remotePlayer).updateUnlocks(clientboundUpdatePlayerUnlocksPacket);
        }
    }

    @Override
    public VoteStorage getVoteStorage() {
        return voteStorage;
    }

    @Override
    public int voteFor(VoteSlot optionId, VoteStorage.VoteResultCallback voteResultCallback) {
        // The callback is registered first so its index can go into the cast packet and come back
        // in VoteCastResultPacket.
        int i = voteStorage.registerCallback(voteResultCallback);
        this.connection.send(new VoteCastPacket(i, optionId));
        // Returns the callback index to the caller.
        return i;
    }

    @Override
    public void exotelcraft$handleOverlayMessage(OverlayMessagePacket packet) {
        // The HUD is cast to GameRendererMore to show the message with the packet's tint and
        // animated flag.
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object) this, this.minecraft.packetProcessor());
        ((GameRendererMore) this.minecraft.gui.hud).exotelcraft$setOverlayMessage(packet.getMessage(), packet.getTint(), packet.isAnimated());
        // The same message is also queued for the narrator.
        this.minecraft.getNarrator().saySystemQueued(packet.getMessage());
    }
}
