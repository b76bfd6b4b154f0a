/*
 * Attaches a nullable grid UUID to each BlockStatePredictionHandler.ServerVerifiedState through
 * GridIdentifiable, so a retained server state can remember the grid id of its position.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer.prediction.BlockStatePredictionHandler;

import java.util.UUID;

import net.dorrotix.exotelcraft.GridIdentifiable;
import net.minecraft.client.multiplayer.prediction.BlockStatePredictionHandler;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(BlockStatePredictionHandler.ServerVerifiedState.class)
public class ServerVerifiedStateMixin implements GridIdentifiable {
    /**
     * Null means no id was recorded; the sync hook then leaves the position's grid id unchanged.
     */
    @Unique
    private @Nullable UUID gridId;

    @Override
    public void setGridId(@Nullable UUID gridId) {
        this.gridId = gridId;
    }

    @Override
    public @Nullable UUID getGridId() {
        return gridId;
    }
}
