/*
 * Callbacks receiving a CarriedBlockEntity when one is removed at a position, added, or moved
 * between two positions, plus a position-to-BlockState lookup.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LivingBlockListener
{
    void removeLivingBlock(CarriedBlockEntity block, BlockPos pos);

    void addLivingBlock(CarriedBlockEntity block);

    void livingBlockMoved(CarriedBlockEntity block, BlockPos oldPos, BlockPos newPos);

    BlockState getBlockStateForLight(BlockPos pos);
}
