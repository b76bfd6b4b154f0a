// Stand-in for Minecraft's BlockGetter: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public interface BlockGetter extends LevelHeightAccessor {
    default @Nullable BlockEntity getBlockEntity(BlockPos pos) { return null; }
    default BlockState getBlockState(BlockPos pos) { return null; }
    default FluidState getFluidState(BlockPos pos) { return null; }
    /**
     * Always reports a miss at the end point, while Minecraft traces the ray through block and
     * fluid shapes.
     */
    default BlockHitResult clip(ClipContext context) {
        Vec3 delta = context.getFrom().subtract(context.getTo());
        return BlockHitResult.miss(context.getTo(), Direction.getApproximateNearest(delta.x, delta.y, delta.z), BlockPos.containing(context.getTo()));
    }
}
