/*
 * Gives block hit results a stored owner UUID. The setter keeps the id and passes it on to the
 * hit's block position, cast to OwnerUuidHolder, when that position is present.
 */
package net.dorrotix.exotelcraft.mixin.world.phys;

import java.util.UUID;

import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.dorrotix.exotelcraft.UuidOwnable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(BlockHitResult.class)
public class BlockHitResultMixin implements UuidOwnable {
	@Shadow @Final private BlockPos blockPos;
	/**
	 * Starts null, so getOwnerUuid returns null until setOwnerUuid has been called.
	 */
	@Unique private UUID gridId = null;

	@Override
	public @Nullable UUID getOwnerUuid() {
		return gridId;
	}

	@Override
	public void setOwnerUuid(UUID gridId) {
		this.gridId = gridId;
		if(blockPos != null) {
			((OwnerUuidHolder) blockPos).setOwnerUuid(gridId);
		}
	}
}
