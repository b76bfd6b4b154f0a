/*
 * Keeps a mutable position's owner UUID in step with the vector it is reassigned from. Each set
 * and setWithOffset overload copies the source's owner before the coordinates change. Through the
 * inherited setter, this only has an effect in dev mode.
 */
package net.dorrotix.exotelcraft.mixin.core;

import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(
        value = BlockPos.MutableBlockPos.class,
        priority = 1
)
public abstract class MutableBlockPosMixin implements OwnerUuidHolder {
    @Inject(
            method = "set(Lnet/minecraft/core/Vec3i;)Lnet/minecraft/core/BlockPos$MutableBlockPos;",
            at = @At("HEAD")
    )
    public void setMixin1(Vec3i vec, CallbackInfoReturnable<BlockPos.MutableBlockPos> cir) {
        // This runs at HEAD, before the coordinates change. A source without an owner clears the
        // current owner.
        if (vec instanceof OwnerUuidHolder blockPos) {
            this.setOwnerUuid(blockPos.getOwnerUuid());
        }
    }

    @Inject(
            method = "setWithOffset(Lnet/minecraft/core/Vec3i;III)Lnet/minecraft/core/BlockPos$MutableBlockPos;",
            at = @At("HEAD")
    )
    public void setWithOffsetMixin1(Vec3i vec, int x, int y, int z, CallbackInfoReturnable<BlockPos.MutableBlockPos> cir) {
        // The offset amounts do not affect ownership; only the base vector's owner is copied. A
        // base vector that does not implement the holder interface leaves the current owner as it
        // is.
        if (vec instanceof OwnerUuidHolder blockPos) {
            this.setOwnerUuid(blockPos.getOwnerUuid());
        }
    }

    @Inject(
            method = "setWithOffset(Lnet/minecraft/core/Vec3i;Lnet/minecraft/core/Direction;)Lnet/minecraft/core/BlockPos$MutableBlockPos;",
            at = @At("HEAD")
    )
    public void setWithOffsetMixin2(Vec3i vec, Direction direction, CallbackInfoReturnable<BlockPos.MutableBlockPos> cir) {
        // The direction only moves the coordinates, and the owner still comes from the base
        // vector.
        if (vec instanceof OwnerUuidHolder blockPos) {
            this.setOwnerUuid(blockPos.getOwnerUuid());
        }
    }

    @Inject(
            method = "setWithOffset(Lnet/minecraft/core/Vec3i;Lnet/minecraft/core/Vec3i;)Lnet/minecraft/core/BlockPos$MutableBlockPos;",
            at = @At("HEAD")
    )
    public void setWithOffsetMixin3(Vec3i vec, Vec3i offset, CallbackInfoReturnable<BlockPos.MutableBlockPos> cir) {
        // Only the first vector's owner is copied. Any owner on the offset vector is ignored.
        if (vec instanceof OwnerUuidHolder blockPos) {
            this.setOwnerUuid(blockPos.getOwnerUuid());
        }
    }
}
