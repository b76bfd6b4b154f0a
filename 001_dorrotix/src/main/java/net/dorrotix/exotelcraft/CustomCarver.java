/*
 * Declares the hooks a carver supplies: tests for whether a block state counts as fluid or solid,
 * a possibly null replacement state computed from the generation context and aquifer, and a write
 * step told whether the position was water-carved.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.carver.CarvingContext;

import org.jspecify.annotations.Nullable;

public interface CustomCarver {
    boolean isFluid(BlockState blockState);

    @Nullable
    BlockState computeState(WorldGenerationContext context, BlockPos pos, Aquifer aquifer);

    boolean isSolid(BlockState blockState);

    void applyState(CarvingContext context, BlockPos pos, boolean wasWaterCarved);
}
