/*
 * Carries an owner UUID from a block position into the client's prediction bookkeeping and back
 * out again. retainKnownServerState is fully replaced so that a newly created server-verified
 * record copies the UUID held by the BlockPos passed in. Later, in endPredictionsUpTo, the stored
 * UUID is written onto the position just before syncBlockState is called for it. The two
 * injections share the serverVerifiedStates map, keyed by packed position. The retain step must
 * run first, or the sync step finds no UUID to restore.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer.prediction;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.UUID;

import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.dorrotix.exotelcraft.OwnerUuidHolder2;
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
    @Shadow @Final
    private Long2ObjectOpenHashMap<BlockStatePredictionHandler.ServerVerifiedState> serverVerifiedStates;

    @Shadow private int currentSequenceNr;

    @Inject(method = "retainKnownServerState", at = @At("HEAD"), cancellable = true)
    private void exotelcraft_retainKnownServerState(BlockPos pos, BlockState state, LocalPlayer player, CallbackInfo ci) {
        // The vanilla body never runs; the compute below does all the keep-or-create work for this
        // position.
        ci.cancel();
        serverVerifiedStates.compute(pos.asLong(), (posLong, serverVerifiedState) -> {
            if (serverVerifiedState != null) {
                // An existing entry only has its sequence updated to the current number; no UUID
                // is written on this path.
                return serverVerifiedState.setSequence(this.currentSequenceNr);
            }
            else {
                BlockStatePredictionHandler.ServerVerifiedState finalServerVerifiedState = new BlockStatePredictionHandler.ServerVerifiedState(this.currentSequenceNr, state, player.position());
                ((OwnerUuidHolder2) finalServerVerifiedState).setOwnerUUID(((OwnerUuidHolder)pos).getOwnerUuid());
                return finalServerVerifiedState;
            }
        });
    }

    /**
     * Runs once per entry being synced, just before its syncBlockState call. CAPTURE_FAILHARD
     * makes mixin application fail if the target method's locals do not match this parameter list.
     */
    @Inject(method = "endPredictionsUpTo",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/ClientLevel;syncBlockState(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/phys/Vec3;)V"
            ),
            locals = LocalCapture.CAPTURE_FAILHARD
    )
    private void exotelcraft_restoreGridIdBeforeSync(int sequenceNr, ClientLevel level, CallbackInfo ci, ObjectIterator objectIterator, Long2ObjectMap.Entry entry, BlockStatePredictionHandler.ServerVerifiedState serverVerifiedState, BlockPos blockPos) {
        UUID gridId = ((OwnerUuidHolder2) serverVerifiedState).getOwnerUUID();
        // Entries without a UUID leave whatever the position already holds untouched.
        if (gridId != null) {
            ((OwnerUuidHolder)blockPos).setOwnerUuid(gridId);
        }
    }
}
