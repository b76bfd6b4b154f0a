/*
 * Adds a nullable UUID slot to each server-verified block prediction record, read and written
 * through OwnerUuidHolder2, so the record can carry an owner UUID from when it is created until
 * its state is synced.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer.prediction.BlockStatePredictionHandler;

import java.util.UUID;

import net.dorrotix.exotelcraft.OwnerUuidHolder2;
import net.minecraft.client.multiplayer.prediction.BlockStatePredictionHandler;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(BlockStatePredictionHandler.ServerVerifiedState.class)
public class ServerVerifiedStateMixin implements OwnerUuidHolder2 {
    /**
     * Stays null until setOwnerUUID is called, and null is a valid stored value.
     */
    @Unique @Nullable private UUID gridId;

    @Override
    public void setOwnerUUID(@Nullable UUID gridId)
    {
        this.gridId = gridId;
    }

    @Override
    @Nullable
    public UUID getOwnerUUID()
    {
        return gridId;
    }
}
