/*
 * Carries the grid id held by a BlockPos, through GridIdHolder, across block state prediction.
 * retainKnownServerState is replaced so that a newly recorded ServerVerifiedState copies the
 * position's grid id. Just before endPredictionsUpTo calls syncBlockState for a recorded state,
 * that stored id is written back onto the position being synced. Both hooks work through the
 * serverVerifiedStates map, keyed by packed block position.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer.prediction;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.UUID;

import net.dorrotix.exotelcraft.GridIdHolder;
import net.dorrotix.exotelcraft.GridIdentifiable;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.prediction.BlockStatePredictionHandler;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(BlockStatePredictionHandler.class)
public abstract class BlockStatePredictionHandlerMixin {
    @Shadow
    @Final
    private Long2ObjectOpenHashMap<BlockStatePredictionHandler.ServerVerifiedState> serverVerifiedStates;

    @Shadow
    private int currentSequenceNr;

    @Inject(method = "retainKnownServerState",at = @At("HEAD"),cancellable = true)
    private void exotelcraft_retainKnownServerState(BlockPos blockPos, BlockState blockState, LocalPlayer localPlayer, CallbackInfo ci)
    {
        // The vanilla body never runs, so the compute below does all the bookkeeping for this
        // call.
        ci.cancel();
        this.serverVerifiedStates.compute(blockPos.asLong(), (long_, serverVerifiedState) -> {
            if (serverVerifiedState != null) {
                // An existing entry keeps its state, position and grid id. Only its sequence moves
                // to the current number, and the returned state is stored back in the map.
                return serverVerifiedState.setSequence(this.currentSequenceNr);
            } else {
                // A first entry records the current sequence, the given state and the player's
                // position.
                serverVerifiedState = new BlockStatePredictionHandler.ServerVerifiedState(this.currentSequenceNr, blockState, localPlayer.position());
                ((GridIdentifiable)serverVerifiedState).setGridId(((GridIdHolder)blockPos).getGridId());
                return serverVerifiedState;
            }
        });
    }

    /**
     * CAPTURE_FAILHARD needs these trailing parameters to match the method's locals at this call
     * in type and order. A mismatch fails when the mixin is applied rather than injecting wrong
     * values.
     */
    @Inject(method = "endPredictionsUpTo",at = @At(value = "INVOKE",target = "Lnet/minecraft/client/multiplayer/ClientLevel;syncBlockState(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/phys/Vec3;)V"),locals = LocalCapture.CAPTURE_FAILHARD)
    private void exotelcraft_restoreGridIdBeforeSync(int i, ClientLevel clientLevel, CallbackInfo ci, ObjectIterator objectIterator, Long2ObjectMap.Entry entry, BlockStatePredictionHandler.ServerVerifiedState serverVerifiedState, BlockPos blockPos){
        UUID grid;
        // A null id leaves whatever grid id the position already holds.
        if((grid=((GridIdentifiable)serverVerifiedState).getGridId())!=null)
            ((GridIdHolder)blockPos).setGridId(grid);

    }
}
