/*
 * Gives each BlockHitResult a nullable UUID grid id. Setting the id also forwards it to the hit's
 * block position, so both objects carry the same id.
 */
package net.dorrotix.exotelcraft.mixin.world.phys;

import java.util.UUID;

import net.dorrotix.exotelcraft.GridIdHolder;
import net.dorrotix.exotelcraft.GridIdHolder2;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(BlockHitResult.class)
public class BlockHitResultMixin implements GridIdHolder2 {
    @Shadow @Final private BlockPos blockPos;

    /**
     * Starts null, so getGridId returns null until setGridId is first called.
     */
    @Unique
    private UUID gridId = null;

    @Override
    public @Nullable UUID getGridId() {
        return gridId;
    }

    @Override
    public void setGridId(UUID id) {
        gridId = id;
        // The cast throws ClassCastException unless the stored BlockPos implements GridIdHolder;
        // the null check skips forwarding when no position is stored.
        if(blockPos != null)((GridIdHolder)blockPos).setGridId(id);
    }
}
