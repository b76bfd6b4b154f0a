/*
 * Extends the server's game packet listener in several ways. It gates item use on ItemUsage and
 * makes movement-locked players follow the path taken while changing dimension. Through
 * GamePacketExtension it handles vote, trade-selection, client-command and experience-donation
 * packets. Each of those handlers calls ensureRunningOnSameThread first, so the work runs on the
 * server thread. When the respawn game rule is on, the vanilla respawn request is taken over and
 * cancelled. Hardcore deaths respawn in place, either with an emptied inventory or as a spectator.
 * Respawns reassign the shadowed player field, so later lines in a handler act on the new player
 * object.
 */
package net.dorrotix.exotelcraft.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.Optional;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.ItemUsage;
import net.dorrotix.exotelcraft.DimensionKeys;
import net.dorrotix.exotelcraft.LevelPlayerExtension;
import net.dorrotix.exotelcraft.LevelRules;
import net.dorrotix.exotelcraft.VotePackets;
import net.dorrotix.exotelcraft.DonateExperiencePacket;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.RespawnRules;
import net.dorrotix.exotelcraft.HubPlayerAccess;
import net.dorrotix.exotelcraft.MerchantMenuExtension;
import net.dorrotix.exotelcraft.VoteSystem;
import net.dorrotix.exotelcraft.VoteServerAccess;
import net.dorrotix.exotelcraft.GamePacketExtension;
import net.dorrotix.exotelcraft.PlayerExtras;
import net.dorrotix.exotelcraft.SelectTradePacket;
import net.dorrotix.exotelcraft.PlayerListExtension;
import net.dorrotix.exotelcraft.ClientCommandPacket;
import net.dorrotix.exotelcraft.PlayerReach;
import net.dorrotix.exotelcraft.VoteCastPacket;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerCommonPacketListenerImpl;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerGamePacketListenerImpl.class, priority = 1)
public abstract class ServerGamePacketListenerImplMixin extends ServerCommonPacketListenerImpl implements GamePacketExtension
{
    /**
     * Not final here: the respawn and transfer handlers replace it with the player object returned
     * by the player list.
     */
    @Shadow public ServerPlayer player;
    @Shadow private boolean waitingForSwitchToConfig;
    @Shadow @Nullable private Vec3 awaitingPositionFromClient;
    @Shadow public abstract void resetPosition();
    @Shadow @Final static Logger LOGGER;
    @Shadow public abstract void ackBlockChangesUpTo(int pSequence);
    @Shadow private static boolean wasBlockPlacementAttempt(ServerPlayer player, ItemStack heldItem) { return false; }
    /**
     * Translatable keys, so each client resolves the text in its own language; one instance is
     * shared by every listener.
     */
    @Unique private static final Component NO_RESOURCES_MESSAGE = Component.translatable("vote.no_resources");
    @Unique private static final Component NO_MORE_VOTES_MESSAGE = Component.translatable("vote.no_more_votes");

    public ServerGamePacketListenerImplMixin(MinecraftServer pServer, Connection pConnection, CommonListenerCookie pCookie) {
        super(pServer, pConnection, pCookie);
    }

    @Unique
    public float maxInteractionDistanceSq()
    {
        PlayerReach playerReach = PlayerReach.get(player);
        // Reach is squared so callers can compare it to squared distances without a square root;
        // if reachDistance returns 6.0, this gives 36.0.
        return Mth.square(playerReach.reachDistance(6.0F));
    }

    @Inject(method = "handleUseItemOn",at = @At(value = "HEAD"), cancellable = true)
    public void handleUseItemOnMixin(ServerboundUseItemOnPacket pPacket, CallbackInfo ci)
    {
        InteractionHand interactionhand = pPacket.getHand();
        ItemStack itemstack = this.player.getItemInHand(interactionhand);
        // Unlike handleUseItem, an empty hand is not cancelled here; the decision rests on
        // ItemUsage.isUsable alone.
        if(!ItemUsage.isUsable(itemstack)) ci.cancel();
    }

    @Inject(method = "handleUseItem",at = @At("HEAD"), cancellable = true)
    public void handleUseItemMixin(ServerboundUseItemPacket pPacket, CallbackInfo ci)
    {
        InteractionHand interactionhand = pPacket.getHand();
        ItemStack itemstack = this.player.getItemInHand(interactionhand);
        // The empty check short-circuits, so isUsable is only consulted for a real stack.
        if(itemstack.isEmpty() || !ItemUsage.isUsable(itemstack)) ci.cancel();
    }

    @Override
    public void handleVoteCast(VoteCastPacket packet) {
        // Off the server thread this schedules the packet on the server and aborts the current
        // call, so the vote logic never runs concurrently with the game tick.
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        VoteServerAccess server = (VoteServerAccess) this.server;
        VoteSystem.OptionAccess option = server.getVoteManager().getOption(packet.getOptionId());

        // An unknown option id gets a plain, untranslated reply echoing the id, and no vote is
        // recorded.
        if (option == null) {
            this.send(VotePackets.voteResult(packet.getSyncId(), Component.literal("Option " + packet.getOptionId() + " not found")));
            return;
        }

        VoteSystem.VoteResult result = option.canVote(this.player);

        if (result == VoteSystem.VoteResult.SUCCESS) {
            // Votes are added before the success reply and the server callback, so onVote sees the
            // updated count.
            option.addVotes(this.player, 1);
            this.send(VotePackets.voteSuccess(packet.getSyncId()));
            server.onVote(this.player, packet.getOptionId());
        } else {
            Component message;
            if (result == VoteSystem.VoteResult.NO_RESOURCES) {
                message = NO_RESOURCES_MESSAGE;
            } else {
                // Any failure other than NO_RESOURCES is reported with the no-more-votes message.
                message = NO_MORE_VOTES_MESSAGE;
            }

            this.send(VotePackets.voteResult(packet.getSyncId(), message));
        }
    }

    @ModifyExpressionValue(method = "handleMovePlayer",at = @At(value = "INVOKE",target = "Lnet/minecraft/server/level/ServerPlayer;isChangingDimension()Z"))
    private boolean handleMovePlayerMixin(boolean original)
    {
        EntityExtension pl = (EntityExtension) this.player;
        PlayerExtras ext = (PlayerExtras) this.player;
        // Folding the movement lock and a pending dimension transition into the value read from
        // isChangingDimension makes handleMovePlayer take the branch it takes during a dimension
        // change. For example, a locked player not changing dimension yields true.
        return original || pl.isMovementLocked() || ext.getDimensionTransition() != null;
    }

    @ModifyExpressionValue(method = "handleMoveVehicle",at = @At(value = "INVOKE",target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;isSingleplayerOwner()Z",ordinal = 0))
    public boolean handleMoveVehicleMixin(boolean original)
    {
        // getRootVehicle returns the player itself when not riding, so the lock is read from
        // whatever entity is actually being moved.
        Entity pl = this.player.getRootVehicle();
        EntityExtension pl2 = (EntityExtension) pl;
        // Only the first isSingleplayerOwner check is changed. An owner whose root vehicle is
        // locked reads false there (true && !true), so the owner loses that branch.
        return original && !pl2.isMovementLocked();
    }

    @Override
    public void handleSelectTrade(SelectTradePacket packetIn) {
        PacketUtils.ensureRunningOnSameThread(packetIn, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        int i = packetIn.getTradeIndex();
        AbstractContainerMenu container = this.player.containerMenu;
        // Menus without MerchantMenuExtension ignore the packet. The index is passed to
        // selectTrade as received.
        if (container instanceof MerchantMenuExtension){
            MerchantMenuExtension merchant = (MerchantMenuExtension) container;
            merchant.selectTrade(i);
        }

    }
    @Override
    public void handleClientCommandPacket(ClientCommandPacket packetIn) {
        PacketUtils.ensureRunningOnSameThread(packetIn, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        // Counts as player activity, so the idle timer restarts.
        this.player.resetLastActionTime();
        ClientCommandPacket.Action clientcommandpacket$state = packetIn.getAction();
        switch(clientcommandpacket$state) {
            case PERFORM_RESPAWN:
                PlayerListExtension pl = (PlayerListExtension)this.server.getPlayerList();
                // Later lines must use the player returned by transferPlayer, not the old object.
                this.player = pl.transferPlayer(player);
                // Fires the dimension-change criterion as a move from the End to the Overworld.
                CriteriaTriggers.CHANGED_DIMENSION.trigger(this.player, Level.END, Level.OVERWORLD);
                break;
        }

    }

    @Override
    public void handleDonateExperience(DonateExperiencePacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        ((PlayerExtras)this.player).donateExperience();
    }

    /*
        Takes over client command handling when the respawn rule is enabled.
     */
    @Inject(method = "handleClientCommand",at = @At(value = "HEAD"),cancellable = true)
    public void handleClientCommand(ServerboundClientCommandPacket pPacket, CallbackInfo ci) {
        ((HubPlayerAccess) player).setCustomRespawnTransition(Optional.empty());
        // With the rule off, this returns without cancelling, so the vanilla handler runs, with
        // the custom respawn transition already cleared by the line above.
        if(!RespawnRules.isRespawnAllowed(this.server.getGameRules())) return;

        PacketUtils.ensureRunningOnSameThread(pPacket, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        this.player.resetLastActionTime();
        ServerboundClientCommandPacket.Action serverboundclientcommandpacket$action = pPacket.getAction();
        switch(serverboundclientcommandpacket$action) {
            case PERFORM_RESPAWN:
                // After the End credits, the player is respawned with the keep flag set to true
                // and the CHANGED_DIMENSION reason, then counted as leaving the End.
                if (this.player.wonGame) {
                    this.player.wonGame = false;
                    ((HubPlayerAccess) player).setCustomRespawnTransition(Optional.empty());
                    this.player = server.getPlayerList().respawn(this.player, true, Entity.RemovalReason.CHANGED_DIMENSION);
                    this.resetPosition();
                    CriteriaTriggers.CHANGED_DIMENSION.trigger(this.player, Level.END, Level.OVERWORLD);
                }

                // A living player stops here, whether just respawned from the End or sending a
                // stray request; cancelling keeps vanilla from respawning them again.
                if (this.player.getHealth() > 0.0F) {
                    ci.cancel();
                    return;
                }

                // In hardcore, the transition respawns the player where they died, with zero
                // motion, the same rotation and no post-teleport action.
                if (((LevelRules) this.player.level()).isHardcore()) {
                    if (((HubPlayerAccess) this.player).isRevisiting()) {
                        ((HubPlayerAccess) this.player).setCustomRespawnTransition(Optional.of(
                                new TeleportTransition(player.level(), this.player.position(), Vec3.ZERO,this.player.getYRot(),this.player.getXRot(), TeleportTransition.DO_NOTHING)));

                        this.player = server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
                        ((LevelPlayerExtension) player.level()).runForPlayer(player,(entity) -> {
                            // A revisiting player keeps playing, but their inventory is emptied
                            // through runForPlayer on the new player.
                            entity.getInventory().clearContent();
                        });
                    } else {
                        ((HubPlayerAccess) this.player).setCustomRespawnTransition(Optional.of(
                                new TeleportTransition(player.level(), this.player.position(), Vec3.ZERO,this.player.getYRot(),this.player.getXRot(), TeleportTransition.DO_NOTHING)));
                        this.player = server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
                        // Otherwise the hardcore respawn leaves the player in spectator mode at
                        // the death spot.
                        this.player.setGameMode(GameType.SPECTATOR);
                    }
                } else {
                    ((HubPlayerAccess) this.player).setCustomRespawnTransition(Optional.empty());
                    // Outside hardcore, the empty transition lets the player list choose the usual
                    // spawn point.
                    this.player = server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
                }

                // Re-bases the listener's position tracking on the newly created player object.
                this.resetPosition();
                break;
            case REQUEST_STATS:
                // Last case, so no break is needed.
                this.player.getStats().sendStats(this.player);
        }
        // Reached by every respawn path except the living-player early return, so the vanilla
        // handler never runs while the rule is on.
        ci.cancel();
    }
}
