/*
 * Adds server-side handling to the game packet listener: it gates item use, re-implements block
 * use on grid hit results, and runs the mod's own packets for votes, trades, unlocks, experience
 * donation, block picking and item actions. It also replaces vanilla respawn handling when the
 * mod's rule is active, and adjusts movement, vehicle, drop, hotbar-size, attack and
 * recipe-placement behaviour. Each handler that touches world state first calls
 * PacketUtils.ensureRunningOnSameThread, so its body runs on the server thread. Respawn paths
 * replace the shadowed player field with the new player, and later steps read that field. Several
 * branches depend on ExotelMod's rule check or on ExotelMod.getInstance().flagOg.
 */
package net.dorrotix.exotelcraft.mixin.server.network;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Optional;

import net.dorrotix.exotelcraft.AprilClientCommandPacket;
import net.dorrotix.exotelcraft.ActionItem;
import net.dorrotix.exotelcraft.BlockItemDrops;
import net.dorrotix.exotelcraft.BuyUnlockPacket;
import net.dorrotix.exotelcraft.DimensionKeys2;
import net.dorrotix.exotelcraft.DonateExperiencePacket;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.ExoPacketListener;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExtendedRecipeBookMenu;
import net.dorrotix.exotelcraft.ItemEnabledChecks;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.GridIdHolder2;
import net.dorrotix.exotelcraft.HvMenu;
import net.dorrotix.exotelcraft.ModAttributes;
import net.dorrotix.exotelcraft.ModGameRules;
import net.dorrotix.exotelcraft.PickBlockPacket;
import net.dorrotix.exotelcraft.PlayerActionPacket;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.ReactivateUnlockPacket;
import net.dorrotix.exotelcraft.SelectItemPacket;
import net.dorrotix.exotelcraft.ServerPlayerExtension;
import net.dorrotix.exotelcraft.SpawnInfoProvider;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.VoteCastPacket;
import net.dorrotix.exotelcraft.VoteCastResultPacket;
import net.dorrotix.exotelcraft.VoteStorage;
import net.dorrotix.exotelcraft.VotingMinecraftServer;
import net.dorrotix.exotelcraft.ExotelMineAccess;
import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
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
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;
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
public abstract class ServerGamePacketListenerImplMixin extends ServerCommonPacketListenerImpl implements ExoPacketListener {
    @Shadow
    public ServerPlayer player;

    @Shadow
    @Final
    static Logger LOGGER;

    @Shadow
    public abstract void resetPosition();

    @Shadow
    private static boolean wasBlockPlacementAttempt(ServerPlayer player, ItemStack itemStack) {return false;}

    @Shadow
    private boolean waitingForSwitchToConfig;

    @Shadow
    private @Nullable Vec3 awaitingPositionFromClient;

    @Shadow
    public abstract void ackBlockChangesUpTo(final int sequence);

    @Shadow
    public abstract boolean hasClientLoaded();

    @Shadow
    protected abstract void restartClientLoadTimerAfterRespawn();

    @Shadow
    private static void addBlockDataToItem(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack) {}

    /**
     * Only needed because the class extends ServerCommonPacketListenerImpl, whose constructor
     * takes these arguments. Mixin merges members into the target and does not build instances
     * through this constructor.
     */
    public ServerGamePacketListenerImplMixin(final MinecraftServer server,
                                             final Connection connection,
                                             final CommonListenerCookie cookie) {
        super(server, connection, cookie);
    }

    /**
     * Squares whatever the player's EntityTransform returns from scale(6.0F). For example, a
     * result of 6.0 gives 36.0 and a result of 3.0 gives 9.0, so the value can be compared with
     * squared distances without taking a root.
     */
    @Unique
    public float maxInteractionDistanceSq()
    {
        return Mth.square(EntityTransform.forPlayer(player).scale(6.0F));
    }

    /**
     * Runs before vanilla block-use handling. Cancelling skips the whole vanilla method, so a
     * stack rejected by ItemEnabledChecks cannot be used on a block at all.
     */
    @Inject(method = "handleUseItemOn", at = @At("HEAD"), cancellable = true)
    public void handleUseItemOnMixin(final ServerboundUseItemOnPacket packet, CallbackInfo ci)
    {
        final InteractionHand hand = packet.hand();

        if (!ItemEnabledChecks.isStackEnabled(player.getItemInHand(hand)))
        {
            ci.cancel();
        }
    }

    /**
     * An empty hand or a stack that ItemEnabledChecks rejects ends handling here, and the vanilla
     * item-use body never runs.
     */
    @Inject(method = "handleUseItem", at = @At("HEAD"), cancellable = true)
    public void handleUseItemMixin(final ServerboundUseItemPacket packet, CallbackInfo ci)
    {
        final InteractionHand hand = packet.hand();
        final ItemStack stack = player.getItemInHand(hand);

        if (stack.isEmpty() || !ItemEnabledChecks.isStackEnabled(stack))
        {
            ci.cancel();
        }
    }

    /**
     * Resolves the voted option in the server's VoteStorage and always answers the client with a
     * VoteCastResultPacket for the same vote id, with or without a feedback message.
     */
    @Override
    public void handleVoteCast(VoteCastPacket packet)
    {
        // If called off the server thread, this reschedules the packet and throws, so everything
        // below runs only on the server thread.
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());

        VotingMinecraftServer server = (VotingMinecraftServer) this.server;
        // A null result means the option number from the packet matches no stored vote. The client
        // then gets a literal message naming that number.
        VoteStorage.Vote vote = server.getVoteStorage().findVote(packet.getVote());
        if (vote == null)
        {
            this.send(VoteCastResultPacket.withFeedback(packet.getVoteId(), Component.literal("Option " + packet.getVote() + " not found")));
            return;
        }

        // Only AVAILABLE records a vote, with weight 1, and then re-syncs the vote state to this
        // player. Any other status leaves the storage unchanged.
        VoteStorage.Status status = vote.getStatus(this.player);
        if (status == VoteStorage.Status.AVAILABLE)
        {
            vote.recordVote(this.player, 1);
            this.send(VoteCastResultPacket.withoutFeedback(packet.getVoteId()));
            server.syncVotesForPlayer(this.player, packet.getVote());
        }
        else
        {
            // NO_RESOURCES maps to its own message. Every other non-available status is reported
            // as having no votes left.
            this.send(VoteCastResultPacket.withFeedback(packet.getVoteId(), status == VoteStorage.Status.NO_RESOURCES ? VOTE_NO_RESOURCES : VOTE_NO_VOTES));
        }
    }

    /**
     * Translatable components shared by all players, built once at class load. Clients resolve the
     * keys in their own language.
     */
    @Unique
    private static final Component VOTE_NO_RESOURCES=Component.translatable("vote.no_resources");
    @Unique
    private static final Component VOTE_NO_VOTES=Component.translatable("vote.no_more_votes");

    /**
     * Feeds a modified result of isChangingDimension() into vanilla position handling.
     */
    @ModifyExpressionValue(method = "handlePlayerPositionChange", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;isChangingDimension()Z"))
    private boolean handleMovePlayerMixin(final boolean isChangingDimension)
    {
        EntityExtension player = (EntityExtension) this.player;
        PlayerExtensions ply = (PlayerExtensions) this.player;

        // True when the player really is changing dimension, is attached to a grid, or has a
        // non-null grapple. In the latter two cases the player is handled as if
        // mid-dimension-change.
        return isChangingDimension || player.isAttachedToGrid() || ply.getGrappling() != null;
    }

    /**
     * Only the first isSingleplayerOwner() call in vehicle movement is altered.
     */
    @ModifyExpressionValue(method = "handleMoveVehicle", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;isSingleplayerOwner()Z", ordinal = 0))
    public boolean handleMoveVehicleMixin(boolean isSingleplayer)
    {
        EntityExtension root = (EntityExtension) player.getRootVehicle();

        // The singleplayer owner loses that status for this check whenever the root vehicle is
        // attached to a grid. For example, owner true with attached root gives false, and owner
        // false stays false.
        return isSingleplayer && !root.isAttachedToGrid();
    }

    /**
     * Acts only when the open menu is an HvMenu. Any other menu type ignores the packet without
     * logging.
     */
    @Override
    public void handleOldSelectTrade(SelectItemPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
        int i = packet.getItemIndex();
        AbstractContainerMenu abstractcontainermenu = this.player.containerMenu;
        if (abstractcontainermenu instanceof HvMenu hvmenu){
            // A menu the player can no longer use is logged at debug level and the trade index is
            // discarded.
            if (!abstractcontainermenu.stillValid(this.player)) {
                LOGGER.debug("Player {} interacted with invalid menu {}", this.player, abstractcontainermenu);
                return;
            }
            // The index is passed through as sent by the client; range handling is up to
            // HvMenu.selectTrade.
            hvmenu.selectTrade(i);
        }
    }

    /**
     * Handles the mod's close-screen command. Only RESPAWN has a branch here; other close types do
     * nothing after the idle timer reset.
     */
    @Override
    public void handleAprilClientCommand(AprilClientCommandPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
        this.player.resetLastActionTime();

        AprilClientCommandPacket.CloseType closeType = packet.getCloseType();

        switch (closeType)
        {
            case RESPAWN -> {
                // The respawn returns the player object to use from now on, so the field is
                // reassigned. Later code, including the trigger below, must see the new player.
                this.player=((ServerPlayerExtension) this.server.getPlayerList()).sproutRespawn(this.player);
                // Fires the changed-dimension advancement trigger for a move from the mod's second
                // dimension to the Overworld.
                CriteriaTriggers.CHANGED_DIMENSION.trigger(this.player, DimensionKeys2.SECOND_DIMENSION_KEY,Level.OVERWORLD);
            }
        }
    }

    /**
     * Moves the player's experience via PlayerExtensions once on the server thread. The packet
     * carries no amount that is read here.
     */
    @Override
    public void handlePlayerDonateExperience(DonateExperiencePacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
        ((PlayerExtensions) player).donateExperienceToMineCrafter();
    }
    
    /**
     * Runs before vanilla client-command handling. The custom respawn transition is cleared on
     * every call, even when the mod rule is off and vanilla continues normally. With the rule on,
     * this code replaces vanilla and cancels it at the end.
     */
    @Inject(method = "handleClientCommand", at = @At("HEAD"), cancellable = true)
    public void handleClientCommand(final ServerboundClientCommandPacket packet, CallbackInfo ci)
    {
        ((SpawnInfoProvider) this.player).setCustomRespawnTransition(Optional.empty());

        // @formatter:off
        if (
                ExotelMod.isRuleActive(this.server.getGameRules())
        ) {
            // @formatter:on

            PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
            // Client commands count as activity for the idle-kick timer.
            this.player.resetLastActionTime();
            final ServerboundClientCommandPacket.Action action = packet.getAction();
            // Only PERFORM_RESPAWN and REQUEST_STATS have branches. Any other action falls through
            // to the cancel with no effect.
            switch (action) {
                case PERFORM_RESPAWN -> {
                    // Returning from The End after winning the game.
                    if (this.player.wonGame)
                    {
                        // Clearing wonGame first keeps the flag from being copied onto the new
                        // player and from repeating this branch.
                        this.player.wonGame = false;
                        ((SpawnInfoProvider) this.player).setCustomRespawnTransition(Optional.empty());
                        // The second argument is true only on this won-game path; every death
                        // respawn below passes false.
                        this.player = this.server.getPlayerList().respawn(this.player, true, Entity.RemovalReason.CHANGED_DIMENSION);
                        this.resetPosition();
                        this.restartClientLoadTimerAfterRespawn();
                        CriteriaTriggers.CHANGED_DIMENSION.trigger(this.player, Level.END, Level.OVERWORLD);
                    }
                    // If the player is still alive, there is no need to do a full respawn.
                    if (this.player.getHealth() > 0.0F)
                    {
                        // A living player, including one just brought back from the End above,
                        // skips the death respawn. Cancelling stops vanilla from respawning again.
                        ci.cancel();
                        return;
                    }

                    // Handle respawning differently if player died on a mine.
                    if (((GridDimension) this.player.level()).isMine())
                    {
                        if (((SpawnInfoProvider) this.player).isRevisiting())
                        {
                            // On a revisitable mine, respawn in place and send the player back
                            // to the hub with an emptied inventory.
                            ((SpawnInfoProvider) this.player).setCustomRespawnTransition(Optional.of(new TeleportTransition(this.player.level(), this.player.position(), Vec3.ZERO,this.player.getYRot(), this.player.getXRot(), TeleportTransition.DO_NOTHING)));
                            // The transition set just before this makes the respawn reuse the dead
                            // player's level, position and rotation with zero velocity. The hub
                            // transfer then gets the new player and clears its inventory.
                            this.player = this.server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);

                            // Handle resetting the player in the mine level
                            ((ExotelMineAccess) this.player.level()).respawnPlayerIntoHub(this.player, player -> {
                                // Remove all items from the player's inventory
                                player.getInventory().clearContent();
                            });
                        }
                        else
                        {
                            // On other mines, the player respawns in place as a spectator.
                            ((SpawnInfoProvider) this.player).setCustomRespawnTransition(Optional.of(new TeleportTransition(this.player.level(), this.player.position(), Vec3.ZERO,this.player.getYRot(), this.player.getXRot(), TeleportTransition.DO_NOTHING)));
                            this.player = this.server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
                            // Same in-place respawn as the revisiting case, but the new player
                            // stays in the mine as a spectator and keeps its inventory.
                            this.player.setGameMode(GameType.SPECTATOR);
                        }
                    }
                    else
                    {
                        // Normal respawning
                        ((SpawnInfoProvider) this.player).setCustomRespawnTransition(Optional.empty());
                        this.player = this.server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
                    }
                    // Shared by all death-respawn branches. It resyncs the client position and
                    // restarts the load timer for the new player object.
                    this.resetPosition();
                    this.restartClientLoadTimerAfterRespawn();
                }
                // Stats are sent only on request and do not touch the respawn state.
                case REQUEST_STATS ->
                {
                    this.player.getStats().sendStats(this.player);
                }
            }
            // Reached for every action while the rule is active, so vanilla handling never runs in
            // that case.
            ci.cancel();
        }
    }

    /**
     * Takes over block use only when the hit result carries a grid id; otherwise it returns and
     * vanilla handling proceeds. The body repeats the vanilla sequence: load, feature and range
     * checks, build-limit and spawn-protection checks, the use itself, then block resync packets.
     */
    @Inject(method = "handleUseItemOn", at = @At("HEAD"), cancellable = true)
    public void handleUseItemOnMixin2(final ServerboundUseItemOnPacket packet, CallbackInfo ci)
    {
        // The hit result decoded from the packet is read through GridIdHolder2. A null id means an
        // ordinary world hit.
        if(((GridIdHolder2) packet.hitResult()).getGridId() != null)
        {
            PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
            if (!this.hasClientLoaded()) {
                ci.cancel();
                return;
            }
            // Acknowledges the client's prediction sequence before any early return below, so the
            // client stops waiting on that sequence even when the use is rejected.
            this.ackBlockChangesUpTo(packet.sequence());
            final ServerLevel level = this.player.level();
            final InteractionHand hand = packet.hand();
            final ItemStack itemStack = this.player.getItemInHand(hand);
            // Items whose required features are off in this level are refused.
            if (!itemStack.isItemEnabled(level.enabledFeatures())) {
                ci.cancel();
                return;
            }

            final BlockHitResult hitResult = packet.hitResult();
            final Vec3 clickLocation = hitResult.getLocation();
            final BlockPos clickedPos = hitResult.getBlockPos();

            // Uses the player's block interaction range with one extra block of slack.
            // Out-of-range clicks skip all handling but are still cancelled.
            if (this.player.isWithinBlockInteractionRange(clickedPos, 1.0D))
            {
                // A hit location more than a block from the clicked block's centre is rejected.
                final Vec3 hitOffset = clickLocation.subtract(Vec3.atCenterOf(clickedPos));
                // Each axis is tested separately with a tiny tolerance above 1. For a block at
                // (10, 64, 3), the centre is (10.5, 64.5, 3.5). A hit at (11.6, 64.5, 3.5) has an
                // x offset of 1.1 and is rejected, while 11.5 gives exactly 1.0 and passes.
                if (Math.abs(hitOffset.x()) >= 1.0000001D || Math.abs(hitOffset.y()) >= 1.0000001D || Math.abs(hitOffset.z()) >= 1.0000001D)
                {
                    ci.cancel();
                    return;
                }

                final Direction direction = hitResult.getDirection();
                this.player.resetLastActionTime();
                // A clicked Y above getMaxY() or below getMinY() only produces a build-limit
                // message and skips the use.
                final int maxBuildHeight = level.getMaxY();
                final int minBuildHeight = level.getMinY();
                if (clickedPos.getY() > maxBuildHeight)
                {
                    this.player.sendBuildLimitMessage(true, maxBuildHeight);
                }
                else if (clickedPos.getY() < minBuildHeight)
                {
                    this.player.sendBuildLimitMessage(false, minBuildHeight);
                }
                else
                {
                    // Read before the use, because using the item can change or empty the stack.
                    final SwingAnimation swingAnimation = itemStack.getInteractAnimation();
                    if (this.server.isUnderSpawnProtection(level, clickedPos, this.player))
                    {
                        this.player.sendSpawnProtectionMessage(clickedPos);
                    }
                    else if (this.awaitingPositionFromClient == null &&  level.mayInteract(this.player, clickedPos))
                    {
                        // The actual use runs only when no teleport confirmation is pending and
                        // the level allows this player to interact at the position.
                        final InteractionResult result = this.player.gameMode.useItemOn(this.player, level, itemStack, hand, hitResult);

                        if (result.consumesAction())
                        {
                            CriteriaTriggers.ANY_BLOCK_USE.trigger(this.player, hitResult.getBlockPos(), itemStack);
                        }

                        // A failed placement on the top face at or above max height reports the
                        // limit. Otherwise, a successful result that asks for a swing swings the
                        // hand, with the flag true unless the client already predicted the swing.
                        if (direction == Direction.UP && !result.consumesAction() && clickedPos.getY() >= maxBuildHeight && wasBlockPlacementAttempt(this.player, itemStack))
                        {
                            this.player.sendBuildLimitMessage(true, maxBuildHeight);
                        }
                        else if (result instanceof InteractionResult.Success success && success.shouldSwing())
                        {
                            this.player.swingAndResetAttackStrength(hand, swingAnimation, success.swingSource() != InteractionResult.SwingSource.PREDICTED);
                        }

                        // A second pass with the same conditions extends the limit message to
                        // downward placements at or below min height. As a result, the top-face
                        // message and the swing can be issued twice for one click.
                        if (!result.consumesAction() && wasBlockPlacementAttempt(this.player, itemStack))
                        {
                            if (direction == Direction.UP && clickedPos.getY() >= maxBuildHeight)
                            {
                                this.player.sendBuildLimitMessage(true, maxBuildHeight);
                            }
                            else if (direction == Direction.DOWN && clickedPos.getY() <= minBuildHeight)
                            {
                                this.player.sendBuildLimitMessage(false, minBuildHeight);
                            }
                        }
                        else if (result instanceof InteractionResult.Success success && success.shouldSwing())
                        {
                            this.player.swingAndResetAttackStrength(hand, swingAnimation, success.swingSource() != InteractionResult.SwingSource.PREDICTED);
                        }
                    }
                    else
                    {
                        // Reached when a teleport confirmation is pending or mayInteract refuses
                        // the position.
                        this.player.sendBuildLimitMessage(true, maxBuildHeight);
                    }

                    // Sends the server state of the clicked block and of its neighbour on the
                    // clicked face. This undoes any wrong client-side prediction, such as a ghost
                    // placed block.
                    this.send(new ClientboundBlockUpdatePacket(level, clickedPos));
                    this.send(new ClientboundBlockUpdatePacket(level, clickedPos.relative(direction)));
                }
            }
            // Every grid-hit packet is cancelled here, whatever the outcome, so vanilla never
            // processes it again.
            ci.cancel();
        }
    }

    /**
     * Applies only while the mod rule is active; otherwise the packet is dropped. The rule is
     * checked again after rescheduling, because the thread hand-off re-enters this method.
     */
    @Override
    public void handleBuyUnlock(final BuyUnlockPacket packet)
    {
        if (ExotelMod.isRuleActive(this.server.getGameRules()))
        {
            PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
            ((PlayerExtensions) this.player).buyUnlock(packet.getUnlock());
        }
    }

    /**
     * Same gating and threading as buying; reactivation itself is delegated to PlayerExtensions.
     */
    @Override
    public void handleReactivateUnlock(final ReactivateUnlockPacket packet)
    {
        if (ExotelMod.isRuleActive(this.server.getGameRules()))
        {
            PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
            ((PlayerExtensions) this.player).reactivateUnlock(packet.getUnlock());
        }
    }

    /**
     * Intercepts game-rule changes made through this listener before vanilla applies them.
     */
    @Inject(method = "setGameRuleValue", at = @At("HEAD"), cancellable = true)
    private <T> void preventGameRuleChange(final GameRules gamerules, final GameRule<T> gamerule, final String value, CallbackInfo ci)
    {
        // The hardcore rule is compared by identity. The player gets a can't-change message and
        // the vanilla change is skipped.
        if (gamerule == ModGameRules.HARDCORE_RULE)
        {
            this.player.sendSystemMessage(Component.translatable("commands.gamerule.cant_change", gamerule.id()));
            ci.cancel();
        }
        // This check is not chained with an else. It only announces the change to all players as a
        // chat line rather than an action-bar overlay, and it does not cancel, so the rule still
        // changes.
        if(gamerule==ModGameRules.RELOAD_RESOURCES_RULE)
        {
            this.server.getPlayerList().broadcastSystemMessage(Component.translatable("chat.reload_resources.3D_Shareware"), false);
        }
    }

    /**
     * Wraps the first onGround() call in position handling and captures the movedUpwards local
     * from that method.
     */
    @WrapOperation(method = "handlePlayerPositionChange", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;onGround()Z", ordinal = 0))
    private boolean wrapOnGroundCheck(ServerPlayer instance, Operation<Boolean> original, @Local(name = "movedUpwards") boolean movedUpwards) {
        // Moving upwards with jumps left performs another jump in the air
        boolean onGround = original.call(instance);
        // A missing attribute counts as no extra jumps. For example, an attribute value of 2 with
        // 1 consecutive jump allows another jump, but with 2 consecutive jumps it does not.
        boolean hasJumps = Optional.ofNullable(instance.getAttribute(ModAttributes.THIRD_ATTRIBUTE)).map(a -> a.getValue() > ((TransformableEntity) instance).getConsecutiveJumps()).orElse(false);

        if(movedUpwards && hasJumps) {
            instance.jumpFromGround();
            // After performing the air jump, the wrapped check reports not-on-ground, so the
            // caller treats this move as airborne.
            return false;
        } else {
            return onGround;
        }
    }

    /**
     * Handles a pick-block request on the server thread, using the block interaction range plus
     * one block of slack. The target block must also be loaded.
     */
    @Override
    public void handleAprilPickItemFromBlock(PickBlockPacket packet) {
        ServerLevel serverlevel = this.player.level();
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, serverlevel);
        BlockPos blockpos = packet.getHitResult().getBlockPos();
        if (this.player.isWithinBlockInteractionRange(blockpos, 1.0) && serverlevel.isLoaded(blockpos)) {
            BlockState blockstate = serverlevel.getBlockState(blockpos);
            // Block data is added to the cloned stack only for players with infinite materials who
            // asked for it.
            boolean flag = this.player.hasInfiniteMaterials() && packet.includeData();
            ItemStack itemstack = blockstate.getCloneItemStack(serverlevel, blockpos, flag);
            if (!itemstack.isEmpty()) {
                if (flag) {
                    addBlockDataToItem(blockstate, serverlevel, blockpos, itemstack);
                }

                // For players with infinite materials, the cloned stack goes to
                // BlockItemDrops.collectDrops at the block one step out from the hit face. Other
                // players pass the checks, and nothing further happens.
                if(this.player.hasInfiniteMaterials()) {
                    BlockItemDrops.collectDrops(serverlevel, blockpos.relative(packet.getHitResult().getDirection(), 1), itemstack, blockstate);
                }
            }
        }
    }

    /**
     * Returning false suppresses the drop call inside vanilla player-action handling. With flagOg
     * set, only creative players may drop; otherwise drops are unchanged.
     */
    @WrapWithCondition(method = "handlePlayerAction", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;drop(Z)V"))
    private boolean interceptDropCondition(ServerPlayer player, boolean dropEntireStack) {
        if (ExotelMod.getInstance().flagOg) {
            return player.isCreative();
        }
        return true;
    }

    /**
     * Dispatches block and item actions to the main-hand item when it is an ActionItem. A
     * non-ActionItem silently ignores the packet, and nothing runs until the client reports it has
     * loaded.
     */
    @Override
    public void handleAprilPlayerAction(PlayerActionPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, (ServerGamePacketListenerImpl) (Object) this, this.player.level());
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
                // Any action other than the two handled ones throws from the packet handler
                // instead of being ignored.
                default -> {
                    throw new IllegalArgumentException("Invalid April player action");
                }
            }
        }
    }

    /**
     * With flagOg set, the selection size seen by the hotbar-slot check shrinks by one. For
     * example, 9 becomes 8, so under an index < size check slot 8 is refused.
     */
    @ModifyExpressionValue(method = "handleSetCarriedItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;getSelectionSize()I"))
    private int decreaseSelectionSize(int original) {
        if (ExotelMod.getInstance().flagOg) {
            return original - 1;
        }
        return original;
    }

    /**
     * Injected just before vanilla's stopSleepInBed call, so the entity-sleep state is ended first
     * each time that call is reached.
     */
    @Inject(method = "handlePlayerCommand", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;stopSleepInBed(ZZ)V"))
    public void handlePlayerCommandStopSleepInBedMixin(ServerboundPlayerCommandPacket packet, CallbackInfo ci) {
        ((PlayerExtensions) player).stopSleepOnEntity();
    }

    /**
     * Lets an ActionItem take over an attack. When onAttackEntity returns true, the check reports
     * the item as unable to attack, so vanilla skips its own attack; otherwise the original
     * cooldown check decides.
     */
    @WrapOperation(method = "handleAttack", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;cannotAttackWithItem(Lnet/minecraft/world/item/ItemStack;I)Z"))
    private boolean interceptAndHandleActionItem(ServerPlayer instance, ItemStack itemStack, int cooldownPeriodTicks, Operation<Boolean> original, @Local(name = "target") Entity target) {
        if(itemStack.getItem() instanceof ActionItem actionItem) {
            if(actionItem.onAttackEntity(instance, target)) {
                return true;
            }
        }
        return original.call(instance, itemStack, cooldownPeriodTicks);
    }

    /**
     * With flagOg set, placement goes through ExtendedRecipeBookMenu with the captured displayInfo
     * local as an extra argument. Otherwise the vanilla call runs unchanged. The instance must
     * implement ExtendedRecipeBookMenu when flagOg is on.
     */
    @WrapOperation(method = "handlePlaceRecipe", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/RecipeBookMenu;handlePlacement(ZZLnet/minecraft/world/item/crafting/RecipeHolder;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/player/Inventory;)Lnet/minecraft/world/inventory/RecipeBookMenu$PostPlaceAction;"))
    private RecipeBookMenu.PostPlaceAction conditionallyPassDisplayInfo(RecipeBookMenu instance, boolean placeAll, boolean craftAll, RecipeHolder<?> recipe, ServerLevel level, Inventory inventory, Operation<RecipeBookMenu.PostPlaceAction> original, @Local(name = "displayInfo") RecipeManager.ServerDisplayInfo displayInfo) {
        if(ExotelMod.getInstance().flagOg) {
            return ((ExtendedRecipeBookMenu) instance).handlePlacement(placeAll, craftAll, recipe, level, inventory, displayInfo);
        } else {
            return original.call(instance, placeAll, craftAll, recipe, level, inventory);
        }
    }
}
