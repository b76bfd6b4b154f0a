/*
 * Attaches an optional owner UUID to block positions and carries it to positions derived from
 * them. The owner is passed on by multiply, relative, offset, mutable and the Vec3i copy
 * constructor. The setter only stores a value when dev mode is on, so outside dev mode the owner
 * stays null and every wrapper falls through to the original construction. Mutable positions
 * inherit this field and accessors.
 */
package net.dorrotix.exotelcraft.mixin.core;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.UUID;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(
        value = BlockPos.class
)
public class BlockPosMixin implements OwnerUuidHolder {
    /**
     * Starts null for every position, including positions built directly by the wrappers below
     * before their owner is set.
     */
    @Unique
    private UUID gridId = null;

    @Override
    public @Nullable UUID getOwnerUuid() {
        return gridId;
    }

    @Override
    public void setOwnerUuid(UUID ownerUuid) {
        // When dev mode is off the call is ignored, so a position cannot gain an owner.
        if (ExotelMod.devMode) this.gridId = ownerUuid;
    }

    /**
     * Wraps the constructor call inside multiply. With an owner, the product is built directly and
     * tagged with the same UUID, so scaling keeps ownership.
     */
    @WrapOperation(method = {"multiply(I)Lnet/minecraft/core/BlockPos;"}, at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"))
    public BlockPos multiplyMixin1(int x, int y, int z, Operation<BlockPos> original) {
        // When there is no owner, the original construction path runs unchanged.
        if (this.getOwnerUuid() != null) {
            BlockPos blockPosNew = new BlockPos(x, y, z);
            ((OwnerUuidHolder) blockPosNew).setOwnerUuid(this.getOwnerUuid());
            return blockPosNew;
        } else {
            return original.call(x, y, z);
        }
    }

    /**
     * Same pattern for relative(Direction): the neighbouring position inherits this position's
     * owner.
     */
    @WrapOperation(method = {"relative(Lnet/minecraft/core/Direction;)Lnet/minecraft/core/BlockPos;"}, at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"))
    public BlockPos relativeMixin1(int x, int y, int z, Operation<BlockPos> original) {
        if (this.getOwnerUuid() != null) {
            BlockPos blockPosNew = new BlockPos(x, y, z);
            ((OwnerUuidHolder) blockPosNew).setOwnerUuid(this.getOwnerUuid());
            return blockPosNew;
        } else {
            return original.call(x, y, z);
        }
    }

    /**
     * Same pattern for relative(Axis, int).
     */
    @WrapOperation(method = {"relative(Lnet/minecraft/core/Direction$Axis;I)Lnet/minecraft/core/BlockPos;"}, at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"))
    public BlockPos relativeMixin2(int x, int y, int z, Operation<BlockPos> original) {
        if (this.getOwnerUuid() != null) {
            BlockPos blockPosNew = new BlockPos(x, y, z);
            ((OwnerUuidHolder) blockPosNew).setOwnerUuid(this.getOwnerUuid());
            return blockPosNew;
        } else {
            return original.call(x, y, z);
        }
    }

    /**
     * Same pattern for relative(Direction, int).
     */
    @WrapOperation(method = {"relative(Lnet/minecraft/core/Direction;I)Lnet/minecraft/core/BlockPos;"}, at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"))
    public BlockPos relativeMixin3(int x, int y, int z, Operation<BlockPos> original) {
        if (this.getOwnerUuid() != null) {
            BlockPos blockPosNew = new BlockPos(x, y, z);
            ((OwnerUuidHolder) blockPosNew).setOwnerUuid(this.getOwnerUuid());
            return blockPosNew;
        } else {
            return original.call(x, y, z);
        }
    }

    /**
     * Same pattern for offset(int, int, int). Because the new position is built with the three-int
     * constructor, the copy hook below does not fire here.
     */
    @WrapOperation(method = {"offset(III)Lnet/minecraft/core/BlockPos;"}, at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"))
    public BlockPos offsetMixin1(int x, int y, int z, Operation<BlockPos> original) {
        if (this.getOwnerUuid() != null) {
            BlockPos blockPosNew = new BlockPos(x, y, z);
            ((OwnerUuidHolder) blockPosNew).setOwnerUuid(this.getOwnerUuid());
            return blockPosNew;
        } else {
            return original.call(x, y, z);
        }
    }

    /**
     * After the Vec3i copy constructor finishes, the owner is copied from the source if it has
     * one. A plain Vec3i, or a source without an owner, leaves the new position unowned.
     */
    @Inject(
            method = {"<init>(Lnet/minecraft/core/Vec3i;)V"},
            at = {@At("TAIL")}
    )
    private void exotelcraft_onCopy(Vec3i vec, CallbackInfo ci) {
        if (vec instanceof OwnerUuidHolder moreSource) {
            UUID ownerUuid = moreSource.getOwnerUuid();

            if (ownerUuid != null) {
                OwnerUuidHolder moreDest = (OwnerUuidHolder) this;
                moreDest.setOwnerUuid(ownerUuid);
            }
        }
    }

    /**
     * Wraps the construction inside mutable() so the mutable copy keeps the owner of the position
     * it was made from.
     */
    @WrapOperation(
            method = { "mutable" },
            at = @At(
                    value = "NEW",
                    target = "(III)Lnet/minecraft/core/BlockPos$MutableBlockPos;"
            )
    )
    public BlockPos.MutableBlockPos mutableMixin(int i, int j, int k, Operation<BlockPos.MutableBlockPos> original) {
        if (this.getOwnerUuid() != null) {
            BlockPos.MutableBlockPos blockPosNew = new BlockPos.MutableBlockPos(i, j, k);
            ((OwnerUuidHolder) blockPosNew).setOwnerUuid(this.getOwnerUuid());
            return blockPosNew;
        } else {
            return original.call(i, j, k);
        }
    }
}
