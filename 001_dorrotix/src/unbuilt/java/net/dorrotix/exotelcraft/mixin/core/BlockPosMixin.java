/*
 * Lets BlockPos instances carry an optional grid UUID and passes it on to positions derived from
 * them. A per-instance field holds the id, and setGridId stores it only in dev mode. Each wrapped
 * constructor call in multiply, relative, offset, rotate, cross, atY and mutable builds the new
 * position itself and copies the id onto it when this position has one. Without an id, or outside
 * dev mode, every wrapped call runs the original construction.
 */
package net.dorrotix.exotelcraft.mixin.core;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.UUID;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.GridIdHolder;
import net.minecraft.core.BlockPos;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(BlockPos.class)
public class BlockPosMixin implements GridIdHolder {

    /**
     * Added to every BlockPos, including MutableBlockPos. Null means no id, which sends every
     * wrapper below down the original path.
     */
    @Unique
    private UUID gridId = null;

    @Override
    @Nullable
    public UUID getGridId() {
        return gridId;
    }

    @Override
    public void setGridId(UUID uuid) {
        // Outside dev mode the id is dropped, so getGridId keeps returning null and no wrapper
        // ever copies anything.
        if (ExotelMod.devMode) gridId = uuid;
    }

    /**
     * Example: a position holding id U multiplied by 2 returns a new BlockPos with each coordinate
     * doubled and id U. The constructor is called directly, skipping whatever original would run.
     */
    @WrapOperation(
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"),
            method = "multiply(I)Lnet/minecraft/core/BlockPos;"
    )
    public BlockPos multiplyMixin1(int input, int input2, int input3, Operation<BlockPos> original) {
        if (getGridId() != null) {
            // The position is built directly and tagged afterwards through setGridId, so the tag
            // is again dropped outside dev mode.
            BlockPos pos = new BlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }

    /**
     * relative(Direction) follows the same rule: the neighbour gets this position's id.
     */
    @WrapOperation(
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"),
            method = "relative(Lnet/minecraft/core/Direction;)Lnet/minecraft/core/BlockPos;"
    )
    public BlockPos relativeMixin1(int input, int input2, int input3, Operation<BlockPos> original) {
        if (getGridId() != null) {
            BlockPos pos = new BlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }

    /**
     * Relative by axis and distance follows the same rule. For example, moving 3 along X from
     * (1,2,3) with id U gives (4,2,3) with id U.
     */
    @WrapOperation(
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"),
            method = "relative(Lnet/minecraft/core/Direction$Axis;I)Lnet/minecraft/core/BlockPos;"
    )
    public BlockPos relativeMixin2(int input, int input2, int input3, Operation<BlockPos> original) {
        if (getGridId() != null) {
            BlockPos pos = new BlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }

    /**
     * Relative by direction and distance follows the same rule.
     */
    @WrapOperation(
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;"),
            method = "relative(Lnet/minecraft/core/Direction;I)Lnet/minecraft/core/BlockPos;"
    )
    public BlockPos relativeMixin3(int input, int input2, int input3, Operation<BlockPos> original) {
        if (getGridId() != null) {
            BlockPos pos = new BlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }

    /**
     * offset copies the id too, but only the int overload is targeted.
     */
    @WrapOperation(
            method = "offset(III)Lnet/minecraft/core/BlockPos;",
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;")
    )
    public BlockPos offsetMixin1(int input, int input2, int input3, Operation<BlockPos> original) {
        if (getGridId() != null) {
            BlockPos pos = new BlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }

    /**
     * rotate keeps the id on the rotated position.
     */
    @WrapOperation(
            method = "rotate(Lnet/minecraft/world/level/block/Rotation;)Lnet/minecraft/core/BlockPos;",
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;")
    )
    public BlockPos rotateMixin(int input, int input2, int input3, Operation<BlockPos> original) {
        if (getGridId() != null) {
            BlockPos pos = new BlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }

    /**
     * cross keeps this position's id, not the id of the Vec3i argument.
     */
    @WrapOperation(
            method = "cross(Lnet/minecraft/core/Vec3i;)Lnet/minecraft/core/BlockPos;",
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;")
    )
    public BlockPos crossMixin(int input, int input2, int input3, Operation<BlockPos> original) {
        if (getGridId() != null) {
            BlockPos pos = new BlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }

    /**
     * atY keeps the id when only the Y coordinate changes.
     */
    @WrapOperation(
            method = "atY(I)Lnet/minecraft/core/BlockPos;",
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos;")
    )
    public BlockPos atYMixin(int input, int input2, int input3, Operation<BlockPos> original) {
        if (getGridId() != null) {
            BlockPos pos = new BlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }

    /**
     * This targets the MutableBlockPos constructor, so the mutable copy carries the same id.
     */
    @WrapOperation(
            method = "mutable",
            at = @At(value = "NEW", target = "(III)Lnet/minecraft/core/BlockPos$MutableBlockPos;")
    )
    public BlockPos.MutableBlockPos mutableMixin(int input, int input2, int input3, Operation<BlockPos.MutableBlockPos> original) {
        if (getGridId() != null) {
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(input, input2, input3);
            ((GridIdHolder) pos).setGridId(getGridId());
            return pos;
        }else return original.call(input, input2, input3);
    }
}
