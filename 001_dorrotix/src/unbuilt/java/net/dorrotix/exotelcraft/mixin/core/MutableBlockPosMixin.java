/*
 * Carries a grid id alongside mutable block positions. Before each set or setWithOffset overload
 * that takes a Vec3i source, the source's grid id is copied onto this position. immutable() then
 * stamps that id onto the BlockPos it builds. Through the shared GridIdHolder interface, ids flow
 * from any holder into a mutable cursor and back out into fixed positions.
 */
package net.dorrotix.exotelcraft.mixin.core;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.dorrotix.exotelcraft.GridIdHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BlockPos.MutableBlockPos.class, priority = 1)
public abstract class MutableBlockPosMixin implements GridIdHolder {

	@Inject(method = "set(Lnet/minecraft/core/Vec3i;)Lnet/minecraft/core/BlockPos$MutableBlockPos;", at = @At("HEAD"))
	public void setMixin1(Vec3i value, CallbackInfoReturnable<BlockPos.MutableBlockPos> cir) {
		// Both branches store the source's id, null included, so a source without an id clears
		// this one. A source that is not a GridIdHolder leaves the current id untouched even
		// though the coordinates change.
		if (value instanceof GridIdHolder gridIdHolder) {
			if (gridIdHolder.getGridId() != null)
				this.setGridId(gridIdHolder.getGridId());
			else
				this.setGridId(null);
		}
	}

	@Inject(method = "setWithOffset(Lnet/minecraft/core/Vec3i;III)Lnet/minecraft/core/BlockPos$MutableBlockPos;", at = @At("HEAD"))
	public void setWithOffsetMixin1(Vec3i offset, int x, int y, int z, CallbackInfoReturnable<BlockPos.MutableBlockPos> cir) {
		// Only the Vec3i argument can supply an id; the three int offsets carry none.
		if (offset instanceof GridIdHolder gridIdHolder) {
			if (gridIdHolder.getGridId() != null)
				this.setGridId(gridIdHolder.getGridId());
			else
				this.setGridId(null);
		}
	}

	/**
	 * The direction carries no id, so only pos is checked.
	 */
	@Inject(method = "setWithOffset(Lnet/minecraft/core/Vec3i;Lnet/minecraft/core/Direction;)Lnet/minecraft/core/BlockPos$MutableBlockPos;", at = @At("HEAD"))
	public void setWithOffsetMixin2(Vec3i pos, Direction direction, CallbackInfoReturnable<BlockPos.MutableBlockPos> cir) {
		if (pos instanceof GridIdHolder gridIdHolder) {
			if (gridIdHolder.getGridId() != null)
				this.setGridId(gridIdHolder.getGridId());
			else
				this.setGridId(null);
		}
	}

	@Inject(method = "setWithOffset(Lnet/minecraft/core/Vec3i;Lnet/minecraft/core/Vec3i;)Lnet/minecraft/core/BlockPos$MutableBlockPos;", at = @At("HEAD"))
	public void setWithOffsetMixin3(Vec3i originalVec3, Vec3i offsetVec3, CallbackInfoReturnable<BlockPos.MutableBlockPos> cir) {
		// The id is taken from the first vector; an id on the offset vector is ignored.
		if (originalVec3 instanceof GridIdHolder gridIdHolder) {
			if (gridIdHolder.getGridId() != null)
				this.setGridId(gridIdHolder.getGridId());
			else
				this.setGridId(null);
		}
	}

	/**
	 * Intercepts the BlockPos construction inside immutable(); x, y and z are the coordinates
	 * immutable() already computed.
	 */
	@WrapOperation(method = "immutable()Lnet/minecraft/core/BlockPos;", at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"))
	public BlockPos immutableMixin(int x, int y, int z, Operation<BlockPos> original) {
		// With an id present, a new BlockPos is built and tagged directly; without one, the
		// wrapped construction runs and the result gets no grid id.
		if (this.getGridId() != null) {
			BlockPos blockPos = new BlockPos(x, y, z);
			((GridIdHolder)blockPos).setGridId(this.getGridId());
			return blockPos;
		}
		return original.call(x, y, z);
	}
}
