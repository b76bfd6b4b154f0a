/*
 * Client-side game packet handling for the mod, mixed into the vanilla listener: it handles the
 * mod's own packets (votes, synced rule flags, sub-grid carrier entities, world effects, cutter
 * recipes, custom menus, overlay messages) and hooks three vanilla handlers (entity events, combat
 * kills, entity movement). Each handler first hops onto the client thread, then updates either the
 * client level, the open menu or screen, the HUD, or state this listener owns. That state is the
 * vote tracker, the cutter recipe set and the local player's unlock filter, each exposed through a
 * getter. Voting runs in a loop: voteFor registers a local id and sends a cast, and the server's
 * start, sync, result and finish packets update the same tracker and refresh any open CloseGuard
 * screen.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer;

import net.dorrotix.exotelcraft.BulkVoteInfoPacket;
import net.dorrotix.exotelcraft.OpenDoorPacket;
import net.dorrotix.exotelcraft.VoteCastPacket;
import net.dorrotix.exotelcraft.ClientboundUpdateScreenPacket;
import net.dorrotix.exotelcraft.ModRegistryKeys;
import net.dorrotix.exotelcraft.Vote;
import net.dorrotix.exotelcraft.RespawnPacket;
import net.dorrotix.exotelcraft.ScheduledPackets;
import net.dorrotix.exotelcraft.NodeFilter;
import net.dorrotix.exotelcraft.GridLevel;
import net.dorrotix.exotelcraft.AbstractGuardianEntity;
import net.dorrotix.exotelcraft.LoomScreen;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.PoisonousPotatoRecipesPacket;
import net.dorrotix.exotelcraft.CreditsScreen;
import net.dorrotix.exotelcraft.ExotelcraftPacketHandler;
import net.dorrotix.exotelcraft.MobAmbientSoundInstance;
import net.dorrotix.exotelcraft.EffectTracker;
import net.dorrotix.exotelcraft.VoteStartInfo;
import net.dorrotix.exotelcraft.UnlockData;
import net.dorrotix.exotelcraft.VoteFinishPacket;
import net.dorrotix.exotelcraft.more.GameRendererMore;
import net.dorrotix.exotelcraft.AutoCloseScreen;
import net.dorrotix.exotelcraft.DeathReportScreen;
import net.dorrotix.exotelcraft.OverlayMessagePacket;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.UpdateUnlockedEffectsPacket;
import net.dorrotix.exotelcraft.GridBlockUpdatePacket;
import net.dorrotix.exotelcraft.CloseGuard;
import net.dorrotix.exotelcraft.HvMenu;
import net.dorrotix.exotelcraft.HardcoreDeathScreen;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.BossEventSync;
import net.dorrotix.exotelcraft.CommonSpawnInfoPacket;
import net.dorrotix.exotelcraft.EffectsState;
import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.ModDataHolder;
import net.dorrotix.exotelcraft.AddSubGridPacket;
import net.dorrotix.exotelcraft.ClientSubGridLevel;
import net.dorrotix.exotelcraft.VoteStartPacket;
import net.dorrotix.exotelcraft.VoteCastResultPacket;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.VoteSyncPacket;
import net.dorrotix.exotelcraft.BossEventExtension;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.GamerulesSyncPacket;
import net.dorrotix.exotelcraft.PoisonousPotatoCutterRecipes;
import net.dorrotix.exotelcraft.UnlockListener;
import net.dorrotix.exotelcraft.MerchantOffersPacket;
import net.dorrotix.exotelcraft.SyncableMenu;
import net.dorrotix.exotelcraft.AprilGameEventPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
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

@Mixin(value = ClientPacketListener.class, priority = 1)
public abstract class ClientPacketListenerMixin extends ClientCommonPacketListenerImpl implements ExotelcraftPacketHandler, ModDataHolder {

	protected ClientPacketListenerMixin(Minecraft minecraft, Connection connection, CommonListenerCookie commonListenerCookie) {
		super(minecraft, connection, commonListenerCookie);
	}

	@Shadow private ClientLevel level;
	@Shadow @Final private RegistryAccess.Frozen registryAccess;
	@Shadow public abstract ClientLevel getLevel();
	/**
	 * Per-connection vote state; a flagged bulk packet swaps in a fresh instance, so a reference
	 * returned earlier by getVoteStorage stops seeing later updates.
	 */
	@Unique private EffectTracker voteStorage = new EffectTracker();
	@Override
	public void handleRuleUpdatePacket(RuleUpdatePacket ruleUpdatePacket) {
		// When called on the network thread, ensureRunningOnSameThread schedules this packet onto
		// the client thread and aborts the current call by throwing, so everything after it runs
		// only on the client thread; each handler below relies on the same rule.
		PacketUtils.ensureRunningOnSameThread(ruleUpdatePacket, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// Rules are applied only over a real network connection; packets arriving over an
		// in-memory connection to a local server are ignored here.
		if(!this.connection.isMemoryConnection()) {
			if(ruleUpdatePacket.isEnabled()) {
				// When enabled, every entry of the placement registry from this connection's
				// registries is applied before the per-rule updates below.
				this.registryAccess().lookupOrThrow(ModRegistryKeys.placementRegistryKey).stream().forEach((e) -> e.applyAndCount(true));
			}
			ruleUpdatePacket.getRules().forEach((r) -> r.apply2(ruleUpdatePacket.getCategory()));
		}
	}

	@Override
	public void handleVoteStart(VoteStartPacket voteStartPacket) {
		PacketUtils.ensureRunningOnSameThread(voteStartPacket, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		VoteStartInfo info = voteStartPacket.getPayload().getInfo();
		// The duration is cast to int ticks and formatted at 20 ticks per second, so 1200 ticks is
		// shown as 60 seconds.
		minecraft.gui.hud.getChat().addClientSystemMessage(Component.translatable("vote.started", info.getTitle(), StringUtil.formatTickDuration((int)info.getDuration(), 20.0F)));
		voteStorage.startVote(voteStartPacket.getUuid(), voteStartPacket.getPayload());
	}

	@Override
	public void handleVoteFinish(VoteFinishPacket voteFinishPacket) {
		PacketUtils.ensureRunningOnSameThread(voteFinishPacket, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// The tracker is updated before the refresh so an open CloseGuard screen redraws from the
		// finished state; other screens are left alone.
		voteStorage.finishVote(voteFinishPacket.getUuid());
		Screen screen;
		if((screen = minecraft.gui.screen()) instanceof CloseGuard com) com.refresh();
	}

	@Override
	public void handleVoteOptionInfo(VoteSyncPacket voteSyncPacket) {
		PacketUtils.ensureRunningOnSameThread(voteSyncPacket, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		voteStorage.updateVoteOption(voteSyncPacket.getOption(), voteSyncPacket.getState());
		Screen screen;
		if((screen = minecraft.gui.screen()) instanceof CloseGuard com) com.refresh();
	}

	@Override
	public void handleVoteCastResult(VoteCastResultPacket voteCastPacket) {
		PacketUtils.ensureRunningOnSameThread(voteCastPacket, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// Feedback present means the cast failed, and the reason is shown in chat; the tracker
		// also gets the same Optional, keyed by the id voteFor returned.
		voteCastPacket.getFeedback().ifPresent((c) -> minecraft.gui.hud.getChat().addClientSystemMessage(Component.translatable("vote.failed", c)));
		voteStorage.applyCastResult(voteCastPacket.getVoteId(), voteCastPacket.getFeedback());
	}

	@Override
	public void handleBulkVoteInfoPacket(BulkVoteInfoPacket bulkVoteInfoPacket) {
		PacketUtils.ensureRunningOnSameThread(bulkVoteInfoPacket, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// A flagged packet is a full resync that discards all known votes; an unflagged one merges
		// into the existing tracker.
		if(bulkVoteInfoPacket.isFlagged()) {
			voteStorage = new EffectTracker();
		}
		bulkVoteInfoPacket.getPlayerVotes().forEach(voteStorage::startVote);
		bulkVoteInfoPacket.getGroupVotes().forEach(voteStorage::updateVoteOption);
		Screen screen;
		if((screen = minecraft.gui.screen()) instanceof CloseGuard com) com.refresh();
	}

	@Override
	public void handleUpdateExotelcraftGamerules(GamerulesSyncPacket gamerulesPacket) {
		PacketUtils.ensureRunningOnSameThread(gamerulesPacket, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// Each flag overwrites a field on the mod singleton, so the most recent packet wins for
		// every mapped rule.
		ExotelMod.getInstance().firstSyncedRule = gamerulesPacket.flagOne;
		ExotelMod.getInstance().thirdSyncedRule = gamerulesPacket.flagThree;
		ExotelMod.getInstance().fourthSyncedRule = gamerulesPacket.flagFour;
		ExotelMod.getInstance().fifthSyncedRule = gamerulesPacket.flagFive;
		ExotelMod.getInstance().sixthSyncedRule = gamerulesPacket.flagSix;
		ExotelMod.getInstance().structureRuleActive = gamerulesPacket.flagSeven;
		ExotelMod.getInstance().eighthSyncedRule = gamerulesPacket.flagEight;
	}

	@Override
	public void handleAddSubGrid(AddSubGridPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		Entity e;
		// An existing carrier with this id is only moved and has its client sub-grid settings,
		// biome and rendering refreshed.
		if((e = this.level.getEntity(packet.getEntityId())) instanceof DirectionalBoltEntity s) {
			s.setPos(packet.getX(), packet.getY(), packet.getZ());
			if (s.getSubGrid() instanceof ClientSubGridLevel l) {
				l.setSettings(packet.getSettings());
				l.setBiome(packet.getBiome());
				l.getRenderTracker().setEnabled(true);
			}
		}else {
			// With no matching carrier, a new one is built on the client and given the server's id
			// and UUID so later movement, grid and unlock packets that name this id find it.
			DirectionalBoltEntity station = new DirectionalBoltEntity(ModEntities.VOID_ECHO, this.level);
			// Seeding the position codec with the spawn point makes the first relative move delta
			// decode from here rather than from the origin.
			station.syncPacketPositionCodec(packet.getX(), packet.getY(), packet.getZ());
			station.snapTo(packet.getX(), packet.getY(), packet.getZ());
			station.setId(packet.getEntityId());
			station.setUUID(packet.getUuid());
			station.getSubGrid().setSettings(packet.getSettings());
			station.getSubGrid().setBiome(packet.getBiome());
			this.level.addEntity(station);
		}
	}

	@Override
	public EffectTracker getVoteStorage() {
		return voteStorage;
	}


	@Override
	public int voteFor(Vote vote, EffectTracker.VoteType voteType) {
		// The id is reserved locally before sending so the caller can match the later
		// VoteCastResultPacket, which carries the same id.
		int voteId = voteStorage.registerVote(voteType);
		this.connection.send(new VoteCastPacket(voteId, vote));
		return voteId;
	}

	@Shadow
	public RegistryAccess.Frozen registryAccess() {return null;}

	@Shadow
	public boolean isAcceptingMessages() {return false;}

	@Override
	public void handleOldMerchantOffers(MerchantOffersPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		AbstractContainerMenu abstractContainerMenu = this.minecraft.player.containerMenu;
		// Offers are applied only if the named container is still the open menu and is an HvMenu,
		// so packets for a menu that has since closed are dropped.
		if (packet.getContainerId() == abstractContainerMenu.containerId && abstractContainerMenu instanceof HvMenu) {
			((HvMenu)abstractContainerMenu).trader.setOffers(packet.getOffers());
		}
	}

	@Inject(method = "handleEntityEvent", at = @At("TAIL"))
	public void handleAprilEntityEvent(ClientboundEntityEventPacket packet, CallbackInfo ci) {
		// Injected at the end of the vanilla handler, which has already done its own thread check,
		// so this part runs only on the client thread; a null entity fails the instanceof check.
		Entity entity = packet.getEntity(this.level);
		// For event id 13 on a guardian-type entity, an ambient sound instance tied to that entity
		// is played on top of vanilla handling.
		if(packet.getEventId() == (byte)13 && entity instanceof AbstractGuardianEntity) minecraft.getSoundManager().play(new MobAmbientSoundInstance((AbstractGuardianEntity)entity));
	}

	@Override
	public void handleSoundSequenceEvent(ScheduledPackets packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// Each scheduled sound is handed to the level with its own delay instead of being played
		// now; the client level must implement GridDimension for the cast to hold.
		for (ScheduledPackets.DelayedPacket scheduledEvent : packet.getPackets()) {
			ClientboundSoundPacket sound = scheduledEvent.getPacket();
			((GridDimension) minecraft.level).playDelayedSound(scheduledEvent.getDelay(), sound.getX(), sound.getY(), sound.getZ(), sound.getSound().value(), sound.getSource(), sound.getVolume(), sound.getPitch());
		}

	}

	@Override
	public void handleBossExtensionUpdate(BossEventSync bossEventSync) {
		PacketUtils.ensureRunningOnSameThread(bossEventSync, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// The boss overlay is cast to the mod's extension and passed both the sync data and
		// itself.
		BossEventExtension bossOverlayGui = (BossEventExtension)minecraft.gui.hud.getBossOverlay();
		bossOverlayGui.updateExtension(bossEventSync, bossOverlayGui);
	}

	@Override
	public void handleAprilGameEvent(AprilGameEventPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// Only the default event opens the credits; when they close, the callback opens an
		// AutoCloseScreen in their place.
		if(packet.getEvent() == AprilGameEventPacket.DEFAULT_EVENT)
			minecraft.gui.setScreen(new CreditsScreen(() -> minecraft.gui.setScreen(new AutoCloseScreen())));
	}

	@Override
	public void handleExotelcraftLogin(CommonSpawnInfoPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		EffectsState effectsState = packet.getEffects();
		// The attached grid is set again only when the login data names one and a local player
		// already exists; a timeout of 60 is then given to the player.
		if(effectsState.getReloadAttachedGrid() != null && this.minecraft.player != null) {
			EntityExtension exotelcraft = (EntityExtension) this.minecraft.player;
			exotelcraft.setReloadAttachedGrid(effectsState.getReloadAttachedGrid());
			exotelcraft.setReloadAttachedGridTimeout(60);
		}
		((GridLevel)this.level).setActiveEffects(effectsState.getActiveEffects());
		((GridLevel)this.level).setUnlockedEffects(effectsState.getUnlockedEffects());
		((GridLevel)this.level).setSky(effectsState.getSky());
	}

	@Unique
	private PoisonousPotatoCutterRecipes modRecipes = new PoisonousPotatoCutterRecipes(SelectableRecipe.SingleInputSet.empty());

	@Override
	public void handleUpdateExotelcraftRecipes(PoisonousPotatoRecipesPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		this.modRecipes = new PoisonousPotatoCutterRecipes(packet.getRecipes());
	}

	@Override
	public PoisonousPotatoCutterRecipes modRecipes() {
		return modRecipes;
	}

	@Override
	public void handleOpenDoorPacket(OpenDoorPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// The menu is installed as the player's container before the screen opens, so container
		// packets that follow with this id match it.
		LoomScreen screen = new LoomScreen(packet.getContainerId(), this.minecraft.player.getInventory(), packet.getLayouts());
		this.minecraft.player.containerMenu = screen.getMenu();
		this.minecraft.gui.setScreen(screen);
	}

	@Override
	public void handleExotelcraftRespawn(RespawnPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// Same level effect refresh as on login, but without re-attaching the player to a grid.
		EffectsState effectsState = packet.getEffects();
		((GridLevel)this.level).setActiveEffects(effectsState.getActiveEffects());
		((GridLevel)this.level).setUnlockedEffects(effectsState.getUnlockedEffects());
		((GridLevel)this.level).setSky(effectsState.getSky());
	}

	@Override
	public void handleUpdateUnlockedEffects(UpdateUnlockedEffectsPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		((GridLevel)this.minecraft.level).setUnlockedWorldEffects(packet.getEffects());
	}

	@Override
	public void handleUpdateScreen(ClientboundUpdateScreenPacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		AbstractContainerMenu abstractContainerMenu = this.minecraft.player.containerMenu;
		// Skipped while only the player inventory is open or when the open menu's type differs; a
		// menu of a matching type is assumed to be a SyncableMenu.
		if (abstractContainerMenu != this.minecraft.player.inventoryMenu && abstractContainerMenu.getType() == packet.getMenuType()) {
			((SyncableMenu)abstractContainerMenu).setRecipeOrder(packet.getDataValues());
		}
	}

	/**
	 * Replaces vanilla combat-kill handling completely: the callback is always cancelled, so
	 * vanilla code never runs.
	 */
	@Inject(method = "handlePlayerCombatKill", at = @At("HEAD"), cancellable = true)
	public void handlePlayerCombatKill(ClientboundPlayerCombatKillPacket packet, CallbackInfo ci) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// Kill packets for any entity other than the local player are dropped with no effect.
		if (this.level.getEntity(packet.playerId()) == this.minecraft.player) {
			if (this.minecraft.player.shouldShowDeathScreen()) {
				// Which of the two death screens opens depends on the mod config's hardcore
				// setting; both get the kill message, the world's hardcore flag and the level's
				// isMine value.
				if(!ExotelMod.getInstance().config.getSettings().getHardcore()) {
					this.minecraft.gui.setScreen(new HardcoreDeathScreen(packet.message(), this.level.getLevelData().isHardcore(), ((GridDimension) this.level).isMine()));
				}else {
					this.minecraft.gui.setScreen(new DeathReportScreen(packet.message(), this.level.getLevelData().isHardcore(), ((GridDimension) this.level).isMine()));
				}
			} else {
				// When the death screen is disabled, the player respawns at once.
				this.minecraft.player.respawn();
			}
		}
		ci.cancel();
	}

	@Override
	public void handleGridUpdate(GridBlockUpdatePacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());

		Entity e;
		// Updates for unknown ids, for non-carrier entities or for carriers without a client
		// sub-grid are ignored silently.
		if ((e = this.level.getEntity(packet.getEntityId())) instanceof DirectionalBoltEntity s && s.getSubGrid() instanceof ClientSubGridLevel l) {
			l.setBlock(packet.getPos(), packet.getState());
		}
	}

	// Grid carriers take over vanilla movement handling and interpolate through their own lerp.
	@Inject(method = "handleMoveEntity", at = @At("HEAD"), cancellable = true)
	public void handleMoveGridCarrier(ClientboundMoveEntityPacket packet, CallbackInfo ci) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		// Only carriers are taken over; for every other entity, or with no level loaded, the
		// callback is not cancelled and vanilla handling runs.
		if(this.level != null) {
			Entity entity = packet.getEntity(this.level);
			if (entity != null && entity instanceof DirectionalBoltEntity station) {
				// For a carrier this client simulates, only the codec base moves so later deltas
				// stay in step; the entity itself is not moved by the server.
				if(entity.isLocalInstanceAuthoritative()) {
					VecDeltaCodec vecDeltaCodec = entity.getPositionCodec();
					// Deltas are relative to the codec base in 1/4096 block units: with base x
					// 10.0 and a delta of 2048, the end x is 10.5.
					Vec3 vec3 = packet.getPositionDelta().decode(vecDeltaCodec).endPosition();
					// Storing the decoded position as the new base is needed because the next
					// packet's delta is measured from it; leaving it out would make later
					// positions drift.
					vecDeltaCodec.setBase(vec3);
				} else {
					if (packet.hasPosition()) {
						VecDeltaCodec vecDeltaCodec = entity.getPositionCodec();
						Vec3 vec3 = packet.getPositionDelta().decode(vecDeltaCodec).endPosition();
						vecDeltaCodec.setBase(vec3);
						if(packet.hasRotation()) {
							station.lerpToTarget(vec3, packet.getYRot(), packet.getXRot());
						} else {
							// A move without rotation keeps the carrier's current yaw and pitch
							// while it interpolates to the new position.
							station.lerpToTarget(vec3, entity.getYRot(), entity.getXRot());
						}
					} else if (packet.hasRotation()) {
						// A rotation-only packet interpolates in place at the current position.
						station.lerpToTarget(entity.position(), packet.getYRot(), packet.getXRot());
					}
					entity.setOnGround(packet.isOnGround());
				}
				// Cancelling here keeps vanilla from moving the carrier a second time with its own
				// interpolation.
				ci.cancel();
			}
		}
	}

	/**
	 * Unlocks for the local player only; remote players keep their own through UnlockListener.
	 */
	@Unique
	private NodeFilter unlocks = new NodeFilter();

	@Override
	public NodeFilter getUnlocks() {
		return unlocks;
	}

	@Override
	public void handleUpdatePlayerUnlocksPacket(UnlockData packet) {
		// The rule is checked before the thread hop, so it is checked once on the network thread
		// and again when the packet re-runs on the client thread.
		if(!ExotelMod.isRuleActive(null)) return;
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		Entity entity;
		// The local player's unlocks go into this listener's filter, and a remote player's go to
		// that player; for any other entity or an unknown id nothing changes.
		if((entity = this.level.getEntity(packet.getEntityId())) == this.minecraft.player) this.unlocks.applyUnlocks(packet);
		else if(entity instanceof RemotePlayer player) ((UnlockListener)player).updateUnlocks(packet);
	}

	@Override
	public void exotelcraft$handleOverlayMessage(OverlayMessagePacket packet) {
		PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener)((Object)this), minecraft.packetProcessor());
		((GameRendererMore)this.minecraft.gui.hud).exotelcraft$setOverlayMessage(packet.getMessage(), packet.getTint(), packet.isAnimated());
		// The same message is also queued for the narrator, so it is read aloud as well as shown.
		this.minecraft.getNarrator().saySystemQueued(packet.getMessage());
	}
}
