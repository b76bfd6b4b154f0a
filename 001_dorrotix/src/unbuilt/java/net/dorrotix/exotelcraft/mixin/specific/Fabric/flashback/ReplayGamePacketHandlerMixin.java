/*
 * Gives a replay packet handler, targeted by class name, the mod's client-side packet handling so
 * recorded mod packets take effect during playback. Each handler first calls
 * PacketUtils.ensureRunningOnSameThread. When called off the client thread, that call schedules
 * the packet on the client thread and aborts the current call, so the state changes happen there.
 * Vote packets update an EffectTracker that is re-created if null, and any open CloseGuard screen
 * is refreshed. Other packets set synced rule flags on the mod singleton, add sub-grid entities,
 * replace merchant offers, schedule delayed sounds, and apply login spawn info. Boss and April
 * event packets are accepted and ignored.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.flashback;

import net.dorrotix.exotelcraft.BulkVoteInfoPacket;
import net.dorrotix.exotelcraft.ScheduledPackets;
import net.dorrotix.exotelcraft.NodeFilter;
import net.dorrotix.exotelcraft.GridLevel;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.ExotelcraftPacketHandler;
import net.dorrotix.exotelcraft.EffectTracker;
import net.dorrotix.exotelcraft.VoteHeader;
import net.dorrotix.exotelcraft.VoteFinishPacket;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.CloseGuard;
import net.dorrotix.exotelcraft.OldMerchantMenu;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.BossEventSync;
import net.dorrotix.exotelcraft.CommonSpawnInfoPacket;
import net.dorrotix.exotelcraft.ModCommonSpawnInfo;
import net.dorrotix.exotelcraft.ModEntities;
import net.dorrotix.exotelcraft.ModDataHolder;
import net.dorrotix.exotelcraft.AddSubGridPacket;
import net.dorrotix.exotelcraft.VoteStartPacket;
import net.dorrotix.exotelcraft.VoteCastResultPacket;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.VoteSyncPacket;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.GamerulesSyncPacket;
import net.dorrotix.exotelcraft.OldMerchantOffersPacket;
import net.dorrotix.exotelcraft.AprilGameEventPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.StringUtil;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(targets = {"com.moulberry.flashback.playback.ReplayGamePacketHandler"})
public abstract class ReplayGamePacketHandlerMixin implements ExotelcraftPacketHandler, ModDataHolder {

    // Per-handler vote state. It is replaced wholesale when a flagged bulk packet arrives.
    @Unique
    private EffectTracker voteStorage=new EffectTracker();
    // Captured once when the handler is constructed and used for the chat, the screen, the level
    // and the player.
    @Unique
    private Minecraft minecraft = Minecraft.getInstance();
    @Override
    public void handleRuleUpdatePacket(RuleUpdatePacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        packet.isEnabled();
        // Every rule in the packet is applied under the packet's single category.
        packet.getRules().forEach(rule->rule.apply(packet.getCategory()));
    }
    @Override
    public void handleVoteStart(VoteStartPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        VoteHeader option = packet.getPayload().getHeader();
        // The vote duration is treated as ticks and formatted at 20 ticks per second.
        this.minecraft.gui.hud.getChat().addClientSystemMessage(Component.translatable("vote.started", new Object[]{option.getDisplayName(), StringUtil.formatTickDuration((int) option.getDuration(), 20.0F)}));
        // Re-creates the tracker if it is missing before the vote is stored.
        if(this.voteStorage==null)this.voteStorage=new EffectTracker();
        this.voteStorage.startVote(packet.getUuid(), packet.getPayload());
    }
    @Override
    public void handleVoteFinish(VoteFinishPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        if(this.voteStorage==null)this.voteStorage=new EffectTracker();
        this.voteStorage.finishVote(packet.getUuid());

        Screen guiScreen;
        // Only an open screen that implements CloseGuard is refreshed, so it shows the finished
        // vote.
        if ((guiScreen = this.minecraft.gui.screen()) instanceof CloseGuard voteListenerGui) voteListenerGui.refresh();
    }
    @Override
    public void handleVoteOptionInfo(VoteSyncPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        if(this.voteStorage==null)this.voteStorage=new EffectTracker();
        this.voteStorage.updateOption(packet.getOptionId(), packet.getOption());

        Screen guiScreen;
        if ((guiScreen = this.minecraft.gui.screen()) instanceof CloseGuard voteListenerGui) voteListenerGui.refresh();
    }
    @Override
    public void handleVoteCastResult(VoteCastResultPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        // A chat message appears only when feedback is present, but the result is recorded either
        // way.
        packet.getFeedback().ifPresent(component -> {
            this.minecraft.gui.hud.getChat().addClientSystemMessage(Component.translatable("vote.failed", new Object[]{component}));
        });
        if(this.voteStorage==null)this.voteStorage=new EffectTracker();
        this.voteStorage.recordCastResult(packet.getVoteId(), packet.getFeedback());
    }
    @Override
    public void handleBulkVoteInfoPacket(BulkVoteInfoPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        // A flagged packet discards all earlier vote state before the bulk data is applied.
        if (packet.isFlagged())this.voteStorage=new EffectTracker();
        if(this.voteStorage==null)this.voteStorage=new EffectTracker();
        // Player votes go through startVote and group votes through updateOption, the same paths
        // the single-vote packets use.
        packet.getPlayerVotes().forEach(voteStorage::startVote);
        packet.getGroupVotes().forEach(voteStorage::updateOption);

        Screen guiScreen;
        if ((guiScreen = this.minecraft.gui.screen()) instanceof CloseGuard voteListenerGui) voteListenerGui.refresh();
    }
    @Override
    public void handleUpdateExotelcraftGamerules(GamerulesSyncPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        // Copies the packet's flags one by one onto the mod singleton, where client code reads
        // them. flagSeven is stored as structureRuleActive.
        ExotelMod.getInstance().firstSyncedRule=packet.flagOne;
        ExotelMod.getInstance().thirdSyncedRule=packet.flagThree;
        ExotelMod.getInstance().fourthSyncedRule=packet.flagFour;
        ExotelMod.getInstance().fifthSyncedRule=packet.flagFive;
        ExotelMod.getInstance().sixthSyncedRule=packet.flagSix;
        ExotelMod.getInstance().structureRuleActive=packet.flagSeven;
        ExotelMod.getInstance().eighthSyncedRule=packet.flagEight;
    }

    @Override
    public void handleAddSubGrid(AddSubGridPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        // With no client level loaded, the packet is dropped.
        if (this.minecraft.level != null) {
            DirectionalBoltEntity fallingBlockEntity = new DirectionalBoltEntity(ModEntities.VOID_ECHO, this.minecraft.level);
            double x = packet.getX();
            double y = packet.getY();
            double z = packet.getZ();
            // Sets the base for later relative position updates before snapping the entity to the
            // same point, so movement deltas decode from there.
            fallingBlockEntity.syncPacketPositionCodec(x, y, z);
            fallingBlockEntity.snapTo(x, y, z);
            // Takes the id and UUID from the packet so later server packets for this entity reach
            // it.
            fallingBlockEntity.setId(packet.getEntityId());
            fallingBlockEntity.setUUID(packet.getUuid());
            fallingBlockEntity.getSubGrid().setSettings(packet.getSettings());
            fallingBlockEntity.getSubGrid().setBiome(packet.getBiome());
            this.minecraft.level.addEntity(fallingBlockEntity);
        }
    }

    @Override
    public void handleBossExtensionUpdate(BossEventSync boss_event_sync) {

    }

    @Override
    public void handleAprilGameEvent(AprilGameEventPacket aprilGameEventPacket) {

    }
    @Override
    public EffectTracker getVoteStorage() {
        // Returns the live tracker, not a copy.
        return this.voteStorage;
    }
    @Override
    public void handleOldMerchantOffers(OldMerchantOffersPacket offer) {
        PacketUtils.ensureRunningOnSameThread(offer, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        // Offers apply only when the open menu's id matches and it is an OldMerchantMenu. Offers
        // for any other container are ignored.
        AbstractContainerMenu abstractcontainermenu = this.minecraft.player.containerMenu;
        if (offer.getContainerId() == abstractcontainermenu.containerId && abstractcontainermenu instanceof OldMerchantMenu) {
            ((OldMerchantMenu)abstractcontainermenu).merchant.overrideOffers(offer.getOffers());
        }
    }
    @Override
    public void handleSoundSequenceEvent(ScheduledPackets packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());

        // Each sound is handed to the level along with its own delay, so the batch plays over time
        // rather than all at once. The level is checked on every iteration.
        for (ScheduledPackets.DelayedPacket delayedPacket : packet.getPackets()) {
            if (this.minecraft.level != null) {
                ClientboundSoundPacket soundPacket = delayedPacket.getPacket();
                ((GridDimension)this.minecraft.level)
                        .playDelayedSound(delayedPacket.getDelay(), soundPacket.getX(),
                                soundPacket.getY(), soundPacket.getZ(), (SoundEvent)soundPacket.getSound().value(),
                                soundPacket.getSource(), soundPacket.getVolume(), soundPacket.getPitch());
            }
        }

    }

    @Override
    public void handleExotelcraftLogin(CommonSpawnInfoPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ClientPacketListener) (Object)this, this.minecraft.packetProcessor());
        ModCommonSpawnInfo spawnInfo;
        // The attached grid is stored for reload only when the packet carries one and a player
        // exists. The timeout is then set to 60.
        if ((spawnInfo = packet.getSpawnInfo()).attachedGrid() != null && this.minecraft.player != null) {
            EntityExtension EntityExtension = (EntityExtension) this.minecraft.player;
            EntityExtension.setReloadAttachedGrid(spawnInfo.attachedGrid());
            EntityExtension.setReloadAttachedGridTimeout(60);
        }
        ((GridLevel) this.minecraft.level).setActiveEffects(spawnInfo.activeEffects());
        ((GridLevel) this.minecraft.level).setUnlockedEffects(spawnInfo.unlockedEffects());
        ((GridLevel) this.minecraft.level).setSky(spawnInfo.sky());
    }

    @Override
    public NodeFilter getUnlocks() {
        // Creates a new NodeFilter on every call, so nothing is kept between calls.
        return new NodeFilter();
    }
}
