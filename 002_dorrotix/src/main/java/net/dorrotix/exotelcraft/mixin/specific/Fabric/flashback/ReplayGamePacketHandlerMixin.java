/*
 * Lets the replay playback handler, targeted by class name, process this mod's client-bound
 * packets by implementing the mod's packet handler and vote provider interfaces. Each non-empty
 * handler first passes its packet through PacketUtils.ensureRunningOnSameThread so the work
 * happens on the client thread. The handlers then update client state: rule changes, vote records
 * held in a per-handler VoteStorage, synced rule values on the ExotelMod singleton, sub-grid
 * entities, merchant offers, delayed sounds and the level's sky effects. Vote handlers that change
 * stored votes or options run the open screen when it is an Action, so vote UI follows each
 * change.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.flashback;

import net.dorrotix.exotelcraft.AprilGameEventPacket;
import net.dorrotix.exotelcraft.GamerulesSyncPacket;
import net.dorrotix.exotelcraft.ClientboundVoteStartPacket;
import net.dorrotix.exotelcraft.SkyEffectsState;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.ClientboundBulkVoteInfoPacket;
import net.dorrotix.exotelcraft.ClientboundExotelcraftLoginPacket;
import net.dorrotix.exotelcraft.ClientAdvancements;
import net.dorrotix.exotelcraft.AddSubGridPacket;
import net.dorrotix.exotelcraft.TrunkPlacementData;
import net.dorrotix.exotelcraft.ModVoteProvider;
import net.dorrotix.exotelcraft.MerchantOffersPacket;
import net.dorrotix.exotelcraft.VoteOptionInfoPacket;
import net.dorrotix.exotelcraft.TradingMenu;
import net.dorrotix.exotelcraft.WorldEffectsAccess;
import net.dorrotix.exotelcraft.VoteFinishPacket;
import net.dorrotix.exotelcraft.BossPlayerHandle;
import net.dorrotix.exotelcraft.SoundSequencePacket;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.Action;
import net.dorrotix.exotelcraft.PacketHandler;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.VoteStorage;
import net.dorrotix.exotelcraft.GridAttachable;
import net.dorrotix.exotelcraft.VoteCastResultPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.util.StringUtil;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(targets = "com.moulberry.flashback.playback.ReplayGamePacketHandler")
public abstract class ReplayGamePacketHandlerMixin implements PacketHandler, ModVoteProvider {

    /**
     * Vote state for this handler. Handlers recreate it when it is null, and a bulk packet with
     * the reset flag replaces it.
     */
    @Unique private VoteStorage voteStorage = new VoteStorage();
    /**
     * Client instance fetched once when the handler is created and used by every method.
     */
    @Unique private Minecraft minecraft = Minecraft.getInstance();

    @Override
    public void handleRuleUpdatePacket(RuleUpdatePacket clientboundRuleUpdatePacket) {
        // When called from another thread, ensureRunningOnSameThread schedules the call on the
        // client executor and aborts the current one, so the steps below only run on the client
        // thread.
        PacketUtils.ensureRunningOnSameThread( clientboundRuleUpdatePacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());
        if (clientboundRuleUpdatePacket.isEnabled()) {
        }


        // Each entry is applied with the rule type carried by the packet itself.
        clientboundRuleUpdatePacket.getEntries().forEach(ruleChange -> ruleChange.apply(clientboundRuleUpdatePacket.getRuleType()));
    }

    @Override
    public void handleVoteStart(ClientboundVoteStartPacket clientboundVoteStartPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundVoteStartPacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());
        TrunkPlacementData commonVoteData = clientboundVoteStartPacket.options().header();
        // The chat message shows the vote's display name and its duration, formatted as time at 20
        // ticks per second.
        this.minecraft.gui.getChat().addMessage(Component.translatable("vote.started", new Object[]{commonVoteData.displayName(), StringUtil.formatTickDuration((int)commonVoteData.duration(), 20.0F)}));
        if (this.voteStorage == null) {
            this.voteStorage = new VoteStorage();
        }

        // Stored under the packet's UUID, which later finish packets use to remove it.
        this.voteStorage.addVote(clientboundVoteStartPacket.uuid(), clientboundVoteStartPacket.options());
    }

    @Override
    public void handleVoteFinish(VoteFinishPacket clientboundVoteFinishPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundVoteFinishPacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());
        if (this.voteStorage == null) {
            this.voteStorage = new VoteStorage();
        }

        // After removal, an open Action screen is run so it can update without the finished vote.
        this.voteStorage.removeVote(clientboundVoteFinishPacket.getVoterId());
        Screen screen = this.minecraft.screen;
        if (screen instanceof Action) {
            Action voteListenerScreen = (Action)screen;
            voteListenerScreen.run();
        }

    }

    @Override
    public void handleVoteOptionInfo(VoteOptionInfoPacket clientboundVoteProgressInfoPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundVoteProgressInfoPacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());
        if (this.voteStorage == null) {
            this.voteStorage = new VoteStorage();
        }

        // Records info for one option, then refreshes an open Action screen.
        this.voteStorage.addVoteOptions(clientboundVoteProgressInfoPacket.getOption(), clientboundVoteProgressInfoPacket.getInfo());
        Screen screen = this.minecraft.screen;
        if (screen instanceof Action) {
            Action voteListenerScreen = (Action)screen;
            voteListenerScreen.run();
        }
    }

    @Override
    public void handleVoteCastResult(VoteCastResultPacket clientboundVoteCastResultPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundVoteCastResultPacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());
        // A failure line goes to chat only when a message is present. The same optional and the
        // option index are then passed to the stored callback.
        clientboundVoteCastResultPacket.getMessage().ifPresent((component) -> this.minecraft.gui.getChat().addMessage(Component.translatable("vote.failed", new Object[]{component})));
        if (this.voteStorage == null) {
            this.voteStorage = new VoteStorage();
        }

        this.voteStorage.runCallback(clientboundVoteCastResultPacket.getOptionIndex(), clientboundVoteCastResultPacket.getMessage());
    }

    @Override
    public void handleBulkVoteInfoPacket(ClientboundBulkVoteInfoPacket clientboundBulkVoteInfoPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundBulkVoteInfoPacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());
        // A reset drops all known votes before the listed ones are added, so storage then matches
        // the packet. Without a reset, entries are added to the existing state.
        if (clientboundBulkVoteInfoPacket.isReset()) {
            this.voteStorage = new VoteStorage();
        }

        if (this.voteStorage == null) {
            this.voteStorage = new VoteStorage();
        }

        clientboundBulkVoteInfoPacket.getVotes().forEach(this.voteStorage::addVote);
        clientboundBulkVoteInfoPacket.getVoteOptions().forEach(this.voteStorage::addVoteOptions);
        Screen screen = this.minecraft.screen;
        if (screen instanceof Action) {
            Action voteListenerScreen = (Action)screen;
            voteListenerScreen.run();
        }

    }

    @Override
    public void handleUpdateExotelcraftGamerules(GamerulesSyncPacket clientboundUpdateExotelcraftGamerulesPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundUpdateExotelcraftGamerulesPacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());
        // Each sync overwrites all six stored values on the singleton with the packet's fields.
        ExotelMod.getInstance().firstSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.doDaylightCycle;
        ExotelMod.getInstance().thirdSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.doMobSpawning;
        ExotelMod.getInstance().fourthSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.keepInventory;
        ExotelMod.getInstance().fifthSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.mobGriefing;
        ExotelMod.getInstance().sixthSyncedRule = clientboundUpdateExotelcraftGamerulesPacket.naturalRegeneration;
        ExotelMod.getInstance().structureRuleActive = clientboundUpdateExotelcraftGamerulesPacket.showCoordinates;
    }

    @Override
    public void handleAddSubGrid(AddSubGridPacket clientboundAddSubGridPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundAddSubGridPacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());
        // Skipped when no level is loaded. The entity is built locally from the packet's data, not
        // received as a normal spawn.
        if (this.minecraft.level != null) {
            DirectionalBoltEntity e = new DirectionalBoltEntity(ModEntities.PROJECTILE_SHELL, this.minecraft.level);
            double x = clientboundAddSubGridPacket.getX();
            double y = clientboundAddSubGridPacket.getY();
            double z = clientboundAddSubGridPacket.getZ();
            // Setting the position codec and then snapping puts both the tracked base and the
            // actual position at the packet's coordinates, so later relative updates start from
            // there.
            e.syncPacketPositionCodec(x, y, z);
            e.snapTo(x, y, z);
            // The id and UUID come from the packet so later packets addressed to this entity find
            // it. Both are set before addEntity adds it to the level.
            e.setId(clientboundAddSubGridPacket.getEntityId());
            e.setUUID(clientboundAddSubGridPacket.getUuid());
            e.getSubGrid().setBlocks(clientboundAddSubGridPacket.getBlocks2());
            e.getSubGrid().setBiome(clientboundAddSubGridPacket.getBiome2());
            this.minecraft.level.addEntity(e);
        }
    }

    /**
     * Returns the live storage. A reset can replace it, so callers should fetch it again rather
     * than keep a reference.
     */
    @Override
    public VoteStorage getVoteStorage() {
        return this.voteStorage;
    }

    @Override
    public void handleOldMerchantOffers(MerchantOffersPacket clientboundOldMerchantOffersPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundOldMerchantOffersPacket, ((ClientPacketListener)(Object)this), this.minecraft.packetProcessor());
        AbstractContainerMenu abstractContainerMenu = this.minecraft.player.containerMenu;
        // Offers are applied only when the open menu has the packet's container id and is a
        // TradingMenu. Packets for any other menu are dropped.
        if (clientboundOldMerchantOffersPacket.getContainerId() == abstractContainerMenu.containerId && abstractContainerMenu instanceof TradingMenu oldMerchantMenu) {
            oldMerchantMenu.merchant.setOffers(clientboundOldMerchantOffersPacket.getOffers());
        }

    }

    @Override
    public void handleSoundSequenceEvent(SoundSequencePacket clientboundSoundSequencePacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundSoundSequencePacket, (ClientPacketListener)(Object)this, this.minecraft.packetProcessor());

        // Each sound is queued on the level with its own tick delay instead of playing at once;
        // with no level loaded, every entry is skipped.
        for (SoundSequencePacket.DelayedSound delayedSound : clientboundSoundSequencePacket.getDelayedSounds()) {
            if (this.minecraft.level != null) {
                ClientboundSoundPacket clientboundSoundPacket = delayedSound.getPacket();
                GridDimension levelMore = (GridDimension)this.minecraft.level;
                levelMore.playDelayedSound(
                        delayedSound.getTicks(),
                        clientboundSoundPacket.getX(),
                        clientboundSoundPacket.getY(),
                        clientboundSoundPacket.getZ(),
                        clientboundSoundPacket.getSound().value(),
                        clientboundSoundPacket.getSource(),
                        clientboundSoundPacket.getVolume(),
                        clientboundSoundPacket.getPitch()
                );
            }
        }

    }

    @Override
    public void handleBossExtensionUpdate(BossPlayerHandle clientboundBossEventPacket) {
    }

    @Override
    public void handleAprilGameEvent(AprilGameEventPacket clientboundGameEventPacket) {}

    @Override
    public void handleExotelcraftLogin(ClientboundExotelcraftLoginPacket clientboundExotelcraftLoginPacket) {
        PacketUtils.ensureRunningOnSameThread(clientboundExotelcraftLoginPacket, (ClientPacketListener)(Object) this, this.minecraft.packetProcessor());
        SkyEffectsState modCommonPlayerSpawnInfo = clientboundExotelcraftLoginPacket.commonPlayerSpawnInfo();
        // The attached grid is set to reload, with a timeout of 60, only when the spawn info names
        // one and a local player exists. The active effects, unlocked effects and sky are then
        // written to the level either way.
        if (modCommonPlayerSpawnInfo.waitForGrid() != null && minecraft.player != null) {
            GridAttachable gridAttachable = (GridAttachable) minecraft.player;
            gridAttachable.setReloadAttachedGrid(modCommonPlayerSpawnInfo.waitForGrid());
            gridAttachable.setReloadAttachedGridTimeout(60);
        }

        ((WorldEffectsAccess) minecraft.level).setActiveEffects(modCommonPlayerSpawnInfo.activeEffects());
        ((WorldEffectsAccess) minecraft.level).setUnlockedEffects(modCommonPlayerSpawnInfo.unlockedEffects());
        ((WorldEffectsAccess) minecraft.level).setSky(modCommonPlayerSpawnInfo.sky());

    }

    /**
     * Builds a new ClientAdvancements on every call, so nothing is kept between calls.
     */
    @Override
    public ClientAdvancements getUnlocks() {
        return new ClientAdvancements();
    }
}
