// Stand-in for Minecraft's BlockGetter: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import org.jspecify.annotations.Nullable;

public interface BlockGetter extends LevelHeightAccessor {
    default @Nullable BlockEntity getBlockEntity(BlockPos pos) { return null; }
    default BlockState getBlockState(BlockPos pos) { return null; }
    default FluidState getFluidState(BlockPos pos) { return null; }
}
