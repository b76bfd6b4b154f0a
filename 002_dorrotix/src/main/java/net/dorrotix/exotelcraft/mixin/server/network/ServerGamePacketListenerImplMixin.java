/*
 * Extends the server's in-game packet listener. It blocks item use for stacks that
 * ItemEnabledChecks rejects and relaxes movement checks for players attached to a grid or
 * grappling. It also implements the PacketHandler2 and ExoPacketListener handlers for mod packets:
 * votes, trade selection, unlocks, experience donation, pick-block, item actions and respawns.
 * Most handlers first call PacketUtils.ensureRunningOnSameThread, which reschedules the packet
 * onto the server thread and aborts the current call when it runs elsewhere. The respawn paths
 * replace the shadowed player field with the player that respawn returns, so every later step
 * reads the new object. Several handlers act only while ExotelMod.isRuleActive holds for the
 * world's game rules.
 */
package net.dorrotix.exotelcraft.mixin.server.network;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.Optional;

import net.dorrotix.exotelcraft.ItemEnabledChecks;
import net.dorrotix.exotelcraft.HubPlayerAccess;
import net.dorrotix.exotelcraft.ServerVoteStorage;
import net.dorrotix.exotelcraft.VoteCastPacket;
import net.dorrotix.exotelcraft.PlayerBridge;
import net.dorrotix.exotelcraft.ServerThreadHost;
import net.dorrotix.exotelcraft.TradingMenu;
import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.ExotelMineAccess;
import net.dorrotix.exotelcraft.UnlockPacket;
import net.dorrotix.exotelcraft.DonateExperiencePacket;
import net.dorrotix.exotelcraft.UuidOwnable;
import net.dorrotix.exotelcraft.UnlockPacket2;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.AprilClientCommandPacket;
import net.dorrotix.exotelcraft.GridAttachable;
import net.dorrotix.exotelcraft.SelectTradePacket;
import net.dorrotix.exotelcraft.VoteCastResultPacket;
import net.dorrotix.exotelcraft.PacketHandler2;
import net.dorrotix.exotelcraft.ExoPacketListener;
import net.dorrotix.exotelcraft.ActionItem;
import net.dorrotix.exotelcraft.BlockItemDrops;
import net.dorrotix.exotelcraft.PickBlockPacket;
import net.dorrotix.exotelcraft.PlayerActionPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerCommonPacketListenerImpl;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerGamePacketListenerImpl.class,priority = 1)
public abstract class ServerGamePacketListenerImplMixin extends ServerCommonPacketListenerImpl implements PacketHandler2, ExoPacketListener {
    /**
     * Translation keys for the two vote refusals; built once and reused for every player.
     */
    @Unique
    private static final Component noResourcesMessage = Component.translatable("vote.no_resources");
    @Unique
    private static final Component noMoreVotesMessage = Component.translatable("vote.no_more_votes");

    public ServerGamePacketListenerImplMixin(MinecraftServer minecraftServer, Connection connection, CommonListenerCookie cookie) {
        super(minecraftServer, connection, cookie);
    }

    /**
     * The connection's player; it is reassigned after each respawn here, so never cache it across
     * a respawn call.
     */
    @Shadow public ServerPlayer player;

    /**
     * Passes a base reach of 6.0 through the player's clamped scale and squares the result, so it
     * can be compared with squared distances without a square root; a scaled value of 6.0 gives
     * 36.0.
     */
    @Unique
    public float maxInteractionDistanceSq() {
        var playerMixed = EntityTransform.fromEntity(this.player);
        return Mth.square(playerMixed.getClampedScale(6.0F));
    }

    /**
     * @reason Checks for disabled items and prevents their usage
     */
    @Inject(
            method = "handleUseItemOn",
            at = @At("HEAD"), cancellable = true
    )
    public void handleUseItemOnMixin(ServerboundUseItemOnPacket packet, CallbackInfo c) {
        InteractionHand interactionHand = packet.getHand();
        var item = player.getItemInHand(interactionHand);

        // Cancelling at HEAD skips the whole vanilla handler, so the client gets no block
        // corrections for the refused click. An empty hand is not refused here, unlike in
        // handleUseItemMixin.
        if (!ItemEnabledChecks.isStackEnabled(item)) {
            c.cancel();
        }
    }

    /**
     * @reason Checks for disabled items and prevents their usage
     */
    @Inject(
            method = "handleUseItem",
            at = @At("HEAD"), cancellable = true

    )
    public void handleUseItemMixin(ServerboundUseItemPacket packet, CallbackInfo c) {
        InteractionHand interactionHand = packet.getHand();
        var item = player.getItemInHand(interactionHand);

        // An empty hand is refused as well, so using nothing in the air never reaches vanilla.
        if (item.isEmpty() || !ItemEnabledChecks.isStackEnabled(item)) {
            c.cancel();
        }
    }

    @Override
    public void handleVoteCast(VoteCastPacket serverboundVoteCastPacket) {
        // Flow: look up the option by name, ask it whether the player may vote, then either record
        // one vote and acknowledge, or reply with the reason. Every reply echoes the packet's vote
        // index so the client can match it to its request.
        PacketUtils.ensureRunningOnSameThread(serverboundVoteCastPacket, (ServerGamePacketListenerImpl)(Object)this, player.level());

        var server = (ServerThreadHost) this.server;
        var voteOption = server.getWorldSettings().getOptionAccess(serverboundVoteCastPacket.getVote());

        // An unknown option name is answered with a literal message that includes the name as
        // sent, and no vote is recorded.
        if (voteOption == null) {
            this.send(VoteCastResultPacket.withMessage(serverboundVoteCastPacket.getVoteIndex(), Component.literal("Option " + serverboundVoteCastPacket.getVote() + " not found")));
            return;
        }

        var result = voteOption.checkVote(player);

        if (result == ServerVoteStorage.VoteResult.OK) {
            // Only the OK result records a vote, with weight 1, and then tells the host the
            // player's choice.
            voteOption.castVote(player, 1);
            this.send(VoteCastResultPacket.withoutMessage(serverboundVoteCastPacket.getVoteIndex()));

            server.onPlayerJoin(player, serverboundVoteCastPacket.getVote());
        }
        else {
            // Any result other than OK or NO_RESOURCES is reported as having no votes left.
            this.send(VoteCastResultPacket.withMessage(serverboundVoteCastPacket.getVoteIndex(), result == ServerVoteStorage.VoteResult.NO_RESOURCES ? noResourcesMessage : noMoreVotesMessage));
        }
    }

    /**
     * @reason treat the player as changing dimension while attached to a grid or grappling
     */
    @ModifyExpressionValue(method = "handleMovePlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;isChangingDimension()Z"))
    private boolean handleMovePlayerMixin(boolean original) {
        // Without an ordinal, every isChangingDimension call inside handleMovePlayer sees true
        // while the player is attached to a grid or has a grapple target, not only while actually
        // changing dimension.
        var entityMixed = (GridAttachable) player;
        var playerMixed = (QuestPlayer) player;
        return original || entityMixed.isAttachedToGrid() || playerMixed.getGrappling() != null;
    }

    /**
     * @reason do not treat the owner as singleplayer owner while the root vehicle is attached to a grid
     */
    @ModifyExpressionValue(method = "handleMoveVehicle", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;isSingleplayerOwner()Z", ordinal = 0))
    public boolean handleMoveVehicleMixin(boolean original) {
        // getRootVehicle returns the bottom of the riding stack, or the player itself when not
        // riding. Only the first isSingleplayerOwner call is changed: it becomes false while that
        // root entity is attached to a grid.
        Entity entity = player.getRootVehicle();
        var entityMixed =(GridAttachable) entity;
        return original && !entityMixed.isAttachedToGrid();
    }

    @Override
    public void handleOldSelectTrade(SelectTradePacket packetIn) {
        PacketUtils.ensureRunningOnSameThread(packetIn, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        // The index goes to the menu unchecked; the packet is ignored when the open menu is not a
        // TradingMenu.
        int i = packetIn.getTradeIndex();
        AbstractContainerMenu menu = this.player.containerMenu;
        if (menu instanceof TradingMenu oldMerchantMenu) {
            oldMerchantMenu.setSelectedRecipe(i);
        }
    }

    /**
     * Shadow stub: at runtime calls go to the target's own static method, so this false body is
     * never what callers get.
     */
    @Shadow
    private static boolean wasBlockPlacementAttempt(ServerPlayer serverPlayer, ItemStack stack) {
        return false;
    }

    @Shadow public abstract void ackBlockChangesUpTo(int sequence);

    @Shadow public abstract boolean hasClientLoaded();

    @Shadow private boolean waitingForSwitchToConfig;

    @Shadow public abstract void resetPosition();

    @Shadow protected abstract void restartClientLoadTimerAfterRespawn();

    @Shadow @Final static Logger LOGGER;

    /**
     * Non-null while the server waits for the client to confirm a teleport; block use in
     * handleUseItemOnMixin2 is refused during that time.
     */
    @Shadow private @Nullable Vec3 awaitingPositionFromClient;

    /**
     * Shadow stub for the target's static helper; the empty body here is not what runs.
     */
    @Shadow
    private static void addBlockDataToItem(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack) {}

    @Override
    public void handleAprilClientCommand(AprilClientCommandPacket serverboundClientCommandPacket) {
        PacketUtils.ensureRunningOnSameThread(serverboundClientCommandPacket, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        this.player.resetLastActionTime();
        AprilClientCommandPacket.Action action = serverboundClientCommandPacket.getAction();
        // Only PERFORM_RESPAWN does anything; other actions fall out of the switch after the idle
        // timer reset.
        switch (action) {
            case PERFORM_RESPAWN:
                var server = (PlayerBridge) this.server.getPlayerList();
                this.player = server.respawn(this.player);
                // Fires the End-to-Overworld dimension-change criterion whatever dimensions the
                // respawn actually moved between.
                CriteriaTriggers.CHANGED_DIMENSION.trigger(this.player, Level.END, Level.OVERWORLD);
        }

    }

    @Override
    public void handlePlayerDonateExperience(DonateExperiencePacket serverboundPlayerDonateExperiencePacket) {
        PacketUtils.ensureRunningOnSameThread(serverboundPlayerDonateExperiencePacket, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        ((QuestPlayer) player).donateExperienceToMineCrafter();
    }

    /**
     * Clears the stored respawn transition on every call, even when the rule is off and vanilla
     * handles the command. With the rule on, the original handler never runs: calling off-thread
     * throws out of the injector, and the rescheduled packet re-enters here on the server thread.
     */
    @Inject(method = "handleClientCommand",at = @At("HEAD"),cancellable = true)
    public void handleClientCommand(ServerboundClientCommandPacket packet, CallbackInfo c) {
        ((HubPlayerAccess) (this.player)).setCustomRespawnTransition(Optional.empty());
        boolean enabled = net.dorrotix.exotelcraft.ExotelMod.isRuleActive(this.server.getWorldData().getGameRules());
        if (enabled) {
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        this.player.resetLastActionTime();
        ServerboundClientCommandPacket.Action action = packet.getAction();
        switch (action) {
            case PERFORM_RESPAWN:
                // Return from the credits: respawns with the flag set to true and reason
                // CHANGED_DIMENSION, unlike the death respawns below, which pass false and KILLED.
                if (this.player.wonGame) {
                    this.player.wonGame = false;
                    ((HubPlayerAccess) (this.player)).setCustomRespawnTransition(Optional.empty());
                    this.player = this.server.getPlayerList().respawn(this.player, true, Entity.RemovalReason.CHANGED_DIMENSION);
                    this.resetPosition();
                    this.restartClientLoadTimerAfterRespawn();
                    CriteriaTriggers.CHANGED_DIMENSION.trigger(this.player, Level.END, Level.OVERWORLD);
                }
                // A living player stops here. After the credits path this is the usual exit, and a
                // respawn request from a player who is not dead is dropped entirely.
                if (this.player.getHealth() > 0.0F) {
                    c.cancel();
                    return;
                }

                // Death inside a mine level: the respawn transition is set to the death position,
                // with zero velocity and no post-teleport action, before respawn is called.
                if (((GridDimension) (this.player.level())).isMine()) {
                    if (((HubPlayerAccess) (this.player)).isRevisiting()) {
                        ((HubPlayerAccess) (this.player)).setCustomRespawnTransition(Optional.of(
                                new TeleportTransition(
                                        this.player.level(),
                                        this.player.position(),
                                        Vec3.ZERO,
                                        this.player.getYRot(),
                                        this.player.getXRot(),
                                        TeleportTransition.DO_NOTHING))
                        );
                        // respawn returns a new player object, so the hub transfer and the
                        // inventory-clearing callback apply to that new player in its level.
                        this.player = this.server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
                        ((ExotelMineAccess) this.player.level()).respawnPlayerIntoHub(
                                this.player,
                                p -> p.getInventory().clearContent()
                        );
                    } else {
                        ((HubPlayerAccess) (this.player)).setCustomRespawnTransition(Optional.of(
                                        new TeleportTransition(
                                                this.player.level(),
                                                this.player.position(),
                                                Vec3.ZERO,
                                                this.player.getYRot(),
                                                this.player.getXRot(),
                                                TeleportTransition.DO_NOTHING))
                        );
                        this.player = this.server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
                        // A player who is not revisiting stays at the death spot as a spectator
                        // instead of going to the hub.
                        this.player.setGameMode(GameType.SPECTATOR);
                    }
                } else {
                    ((HubPlayerAccess) (this.player)).setCustomRespawnTransition(Optional.empty());
                    this.player = this.server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
                }
                // Both reset steps run after every death respawn branch, mirroring the credits
                // path above.
                this.resetPosition();
                this.restartClientLoadTimerAfterRespawn();
                break;
            case REQUEST_STATS:
                this.player.getStats().sendStats(this.player);
        }
        // Reached for every action while the rule is on, including REQUEST_STATS and unhandled
        // ones, so vanilla never processes client commands then.
        c.cancel();
        }
    }

    @Inject(
            method = "handleUseItemOn",
            at = @At("HEAD"),cancellable = true)
    public void handleUseItemOnMixin2(ServerboundUseItemOnPacket packet,CallbackInfo c) {
        // Only hit results that carry an owner UUID are handled here; all others return and are
        // left to vanilla.
        var playerMixed = (UuidOwnable) packet.getHitResult();
        if (playerMixed.getOwnerUuid() == null) return;
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        if (this.hasClientLoaded()) {
            // Acknowledges the client's prediction sequence before any check can bail out.
            this.ackBlockChangesUpTo(packet.getSequence());
            ServerLevel serverlevel = this.player.level();
            InteractionHand interactionhand = packet.getHand();
            ItemStack itemstack = this.player.getItemInHand(interactionhand);
            if (itemstack.isItemEnabled(serverlevel.enabledFeatures())) {
                BlockHitResult blockhitresult = packet.getHitResult();
                Vec3 vec3 = blockhitresult.getLocation();
                BlockPos blockpos = blockhitresult.getBlockPos();
                if (this.player.isWithinBlockInteractionRange(blockpos, 1.0)) {
                    var hitOffset = vec3.subtract(Vec3.atCenterOf(blockpos));
                    // The hit point must lie within just over one block of the block's centre on
                    // each axis. For a block at (10,64,10) with centre (10.5,64.5,10.5), a hit at
                    // x=12.0 gives an x offset of 1.5, which is at least d, so the packet is
                    // cancelled with no block updates sent.
                    double d = 1.0000001;
                    if (Math.abs(hitOffset.x()) >= d || Math.abs(hitOffset.y()) >= d || Math.abs(hitOffset.z()) >= d) {
                        c.cancel();
                        return;
                    }

                    Direction direction = blockhitresult.getDirection();
                    this.player.resetLastActionTime();
                    int i = this.player.level().getMaxY();
                    // Above the level's max Y nothing is used, but the player gets the too-high
                    // message and both block updates are still sent.
                    if (blockpos.getY() <= i) {
                        // Use is skipped while a teleport confirmation is pending or the level
                        // refuses interaction at that position, but the block updates below still
                        // go out.
                        if (this.awaitingPositionFromClient == null && serverlevel.mayInteract(this.player, blockpos)) {
                            InteractionResult interactionresult = this.player.gameMode.useItemOn(this.player, serverlevel, itemstack, interactionhand, blockhitresult);
                            if (interactionresult.consumesAction()) {
                                CriteriaTriggers.ANY_BLOCK_USE.trigger(this.player, blockhitresult.getBlockPos(), itemstack.copy());
                            }

                            // An upward click at or above max Y that did not consume the action
                            // and was a placement attempt gets the too-high message. Otherwise a
                            // server-sourced success swings the hand.
                            if (direction == Direction.UP && !interactionresult.consumesAction() && blockpos.getY() >= i && wasBlockPlacementAttempt(this.player, itemstack)) {
                                Component component = Component.translatable("build.tooHigh", new Object[]{i}).withStyle(ChatFormatting.RED);
                                this.player.sendSystemMessage(component, true);
                            } else if (interactionresult instanceof InteractionResult.Success success && success.swingSource() == InteractionResult.SwingSource.SERVER) {
                                this.player.swing(interactionhand, true);
                            }
                        }
                    } else {
                        Component component1 = Component.translatable("build.tooHigh", new Object[]{i}).withStyle(ChatFormatting.RED);
                        this.player.sendSystemMessage(component1, true);
                    }
                    // Resends the clicked block and its neighbour on the clicked face, so any
                    // client-side prediction is corrected to the server's state whatever happened
                    // above.
                    this.send(new ClientboundBlockUpdatePacket(serverlevel, blockpos));
                    this.send(new ClientboundBlockUpdatePacket(serverlevel, blockpos.relative(direction)));
                }
            }
        }
        // Cancelled whenever an owner UUID was present, even if the client had not loaded or the
        // item was disabled, so vanilla never handles these packets.
        c.cancel();
    }

    @Override
    public void handleBuyUnlock(UnlockPacket2 decodedPacket) {
        boolean enabled = net.dorrotix.exotelcraft.ExotelMod.isRuleActive(this.server.getWorldData().getGameRules());
        // The rule is checked before the thread hand-off; with the rule off the packet is dropped
        // silently.
        if (!enabled) return;
        PacketUtils.ensureRunningOnSameThread(decodedPacket, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        ((QuestPlayer) player).buyUnlock(decodedPacket.unlock());
    }

    @Override
    public void handleReactivateUnlock(UnlockPacket decodedPacket) {
        boolean enabled = net.dorrotix.exotelcraft.ExotelMod.isRuleActive(this.server.getWorldData().getGameRules());
        // Same gate as handleBuyUnlock: nothing happens while the rule is off.
        if (!enabled) return;
        PacketUtils.ensureRunningOnSameThread(decodedPacket, (ServerGamePacketListenerImpl)(Object)this, this.player.level());
        ((QuestPlayer) player).reactivateUnlock(decodedPacket.unlock());
    }

    @Override
    public void handleAprilPickItemFromBlock(PickBlockPacket packet) {
        ServerLevel serverlevel = this.player.level();
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, serverlevel);
        BlockPos blockpos = packet.getHitResult().getBlockPos();
        if (this.player.isWithinBlockInteractionRange(blockpos, 1.0) && serverlevel.isLoaded(blockpos)) {
            BlockState blockstate = serverlevel.getBlockState(blockpos);
            // Block data is copied onto the item only when the player has infinite materials and
            // the packet asks for it.
            boolean flag = this.player.hasInfiniteMaterials() && packet.includeData();
            ItemStack itemstack = blockstate.getCloneItemStack(serverlevel, blockpos, flag);
            if (!itemstack.isEmpty()) {
                if (flag) {
                    addBlockDataToItem(blockstate, serverlevel, blockpos, itemstack);
                }

                // Only players with infinite materials get anything: the cloned stack is given to
                // collectDrops at the block next to the clicked face. Other players get no result.
                if(this.player.hasInfiniteMaterials()) {
                    BlockItemDrops.collectDrops(serverlevel, blockpos.relative(packet.getHitResult().getDirection(), 1), itemstack, blockstate);
                }
            }
        }
    }

    @Override
    public void handleAprilPlayerAction(PlayerActionPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
        // Packets before the client has loaded are ignored; both actions act only when the
        // main-hand item is an ActionItem.
        if (this.hasClientLoaded()) {
            BlockPos blockpos = packet.getPos();
            this.player.resetLastActionTime();
            PlayerActionPacket.Action playeractionpacket$action = packet.getAction();
            switch (playeractionpacket$action) {
                case BLOCK_ACTION -> {
                    Item miscItem = this.player.getItemInHand(InteractionHand.MAIN_HAND).getItem();
                    if(miscItem instanceof ActionItem actionItem) {
                        actionItem.onBlockAction(this.player, blockpos, packet.getDirection());
                    }
                }
                case ITEM_ACTION -> {
                    Item miscItem = this.player.getItemInHand(InteractionHand.MAIN_HAND).getItem();
                    if(miscItem instanceof ActionItem actionItem) {
                        actionItem.onAction(this.player);
                    }
                }
                // Any action other than the two handled ones throws, aborting the packet's
                // handling.
                default -> {
                    throw new IllegalArgumentException("Invalid April player action");
                }
            }
        }
    }
}
