/*
 * Reworks the client's block breaking, attacks, block picking and dropping. When the main hand
 * holds an ActionItem that is not an ActionlessItem, starting to destroy a block predicts one
 * custom PlayerActionPacket instead of the normal flow. isActioning then makes
 * continueDestroyBlock return early until stopDestroyBlock clears it. Other hooks swap the
 * survival start-destroy action for fire under a rule, skip the local setBlock and cancel
 * non-creative drops while flagOg is set, and make a local attack after attack ends.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.dorrotix.exotelcraft.ExclusivePetItems;
import net.dorrotix.exotelcraft.PlayerActionPacket;
import net.dorrotix.exotelcraft.ActionlessItem;
import net.dorrotix.exotelcraft.MultiPlayerGameModeAccess;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.PickBlockPacket;
import net.dorrotix.exotelcraft.ActionItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.prediction.PredictiveAction;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin implements MultiPlayerGameModeAccess {
    @Shadow private GameType localPlayerMode;
    @Shadow @Final private Minecraft minecraft;
    @Shadow @Final private ClientPacketListener connection;
    /**
     * True from the first accepted custom START_DESTROY_BLOCK until stopDestroyBlock runs; it
     * stops one held press from sending repeated start packets.
     */
    @Unique private boolean isActioning;
    @Shadow protected abstract void startPrediction(ClientLevel level, PredictiveAction predictiveAction);

    @Unique
    public float getBasePickRange() {
        // Creative mode gets 5.0 and any other mode gets 4.5.
        return this.localPlayerMode.isCreative() ? 5.0F : 4.5F;
    }

    /**
     * Wraps the second startPrediction call in startDestroyBlock (ordinal 1). The action is
     * replaced only when isRuleActive(null) holds, the block is fire, BlazeCampfireSet is active
     * for the player and the main hand is empty. The replacement only builds a START_DESTROY_BLOCK
     * packet for the same position, direction and sequence, and the original predictiveAction is
     * not run. In every other case the original action passes through.
     */
    @WrapOperation(method = "startDestroyBlock",at = @At(value = "INVOKE",target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;startPrediction(Lnet/minecraft/client/multiplayer/ClientLevel;Lnet/minecraft/client/multiplayer/prediction/PredictiveAction;)V",ordinal = 1))
    private void wrapSurvivalStartDestroyBlockPrediction(MultiPlayerGameMode instance, ClientLevel level, PredictiveAction predictiveAction, Operation<Void> original, @Local(argsOnly = true) BlockPos pos, @Local(argsOnly = true) Direction direction, @Local BlockState blockState) {
        if(ExotelMod.isRuleActive(null)) {
            if(!(blockState.is(Blocks.FIRE) && ((PlayerExtensions) minecraft.player).isActive(ExclusivePetItems.BlazeCampfireSet) && minecraft.player.getMainHandItem().isEmpty())) {
                original.call(instance,level,predictiveAction);
            } else
                original.call(instance, level, (PredictiveAction)(i) -> {
                    return new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, direction, i);
                });
        } else
            original.call(instance, level, predictiveAction);
    }

    /**
     * While flagOg is set, the setBlock in destroyBlock is skipped and reported as true, so the
     * client keeps its current block while destroyBlock carries on as if the change succeeded.
     */
    @WrapOperation(method = "destroyBlock", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)Z"))
    private boolean interceptSetBlock(Level instance, BlockPos blockPos, BlockState blockState, int i, Operation<Boolean> original) {
        if (ExotelMod.getInstance().flagOg) {
            return true;
        }
        return original.call(instance, blockPos, blockState, i);
    }

    /**
     * Returns true whenever the main hand holds an ActionItem, even when canAttackNothing refuses
     * and nothing is sent. When it agrees, predicts an ABORT_DESTROY_BLOCK PlayerActionPacket at
     * the player's own block position with a fixed NORTH direction. Any other item returns false.
     */
    @Override
    public boolean attackNothing()
    {
        Item item;
        if( (item = this.minecraft.player.getItemInHand(InteractionHand.MAIN_HAND).getItem()) instanceof ActionItem ) {
            if(((ActionItem) item).canAttackNothing(this.minecraft.player)) {
                this.startPrediction(this.minecraft.level, (i) -> new PlayerActionPacket(PlayerActionPacket.BlockActionType.ABORT_DESTROY_BLOCK, this.minecraft.player.blockPosition(), Direction.NORTH, i));
            }
            return true;
        }
        return false;
    }

    /**
     * For an ActionItem that is not an ActionlessItem, the method returns true before vanilla
     * runs. A START_DESTROY_BLOCK PlayerActionPacket is predicted only if no action is running and
     * canStartDestroyBlock agrees. Other items fall through to vanilla.
     */
    @Inject(method = "startDestroyBlock",at = @At("HEAD"), cancellable = true)
    public void startDestroyBlockMixin(BlockPos pos, Direction direction, CallbackInfoReturnable<Boolean> cir)
    {
        Item item;
        if( (item = this.minecraft.player.getItemInHand(InteractionHand.MAIN_HAND).getItem()) instanceof ActionItem ) {
            ActionItem actionItem;
            if(!( (actionItem = (ActionItem) item) instanceof ActionlessItem ))
            {
                if(!this.isActioning && actionItem.canStartDestroyBlock(this.minecraft.player, pos, direction))
                {
                    this.isActioning = true;
                    this.startPrediction(this.minecraft.level, (i) -> new PlayerActionPacket(PlayerActionPacket.BlockActionType.START_DESTROY_BLOCK, pos, direction, i));
                }
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * Clearing the flag at the end of stopDestroyBlock lets the next press start a new action.
     */
    @Inject(method = "stopDestroyBlock",at = @At("TAIL"))
    public void stopDestroyBlockMixin(CallbackInfo ci)
    {
        this.isActioning = false;
    }

    /**
     * Runs after the carried item is synced; while an action runs, it returns true at once, so
     * vanilla destroy progress is not advanced.
     */
    @Inject(method = "continueDestroyBlock",at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;ensureHasSentCarriedItem()V", shift = At.Shift.AFTER), cancellable = true)
    public void continueDestroyBlockMixin(BlockPos pos, Direction direction, CallbackInfoReturnable<Boolean> cir)
    {
        if(this.isActioning)
        {
            cir.setReturnValue(true);
        }
    }

    /**
     * Unless the main-hand item is an ActionItem whose canAttackEntity returns true, the player
     * attacks the target locally and the attack strength ticker is reset.
     */
    @Inject(method = "attack",at=@At("TAIL"))
    public void attackMixin(Player player, Entity target, CallbackInfo ci){
        Item item;
        if( ! ( (item = player.getItemInHand(InteractionHand.MAIN_HAND).getItem()) instanceof ActionItem && ((ActionItem)item).canAttackEntity(player, target) ) ) {
            player.attack(target);
            player.resetAttackStrengthTicker();
        }
    }

    /**
     * Sends the hit result and flag to the server as a PickBlockPacket.
     */
    @Override
    public void handlePickItemFromBlock(BlockHitResult result, boolean bl)
    {
        this.connection.send(new PickBlockPacket(result, bl));
    }

    /**
     * Cancels the drop while flagOg is set, unless the player is in creative mode.
     */
    @Inject(method = "dropItem",at=@At("HEAD"),cancellable = true)
    private void dropMixin(LocalPlayer player, boolean dropAll, CallbackInfo ci) {
        if(ExotelMod.getInstance().flagOg&& !player.isCreative())
            ci.cancel();
    }


}
