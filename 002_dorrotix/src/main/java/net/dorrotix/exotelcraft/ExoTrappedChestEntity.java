/*
 * Chest block entity built with BlockEntityTypes.PISTON_TYPE. When its open count changes, it
 * sends neighbour updates at its own position and at the block below.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TrappedChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.ExperimentalRedstoneUtils;
import net.minecraft.world.level.redstone.Orientation;

public class ExoTrappedChestEntity extends ChestBlockEntity {

    public ExoTrappedChestEntity(BlockPos blockPos, BlockState blockState) {
        super(BlockEntityTypes.PISTON_TYPE, blockPos, blockState);
    }

    @Override
    protected void signalOpenCount(
        Level level, BlockPos blockPos, BlockState blockState, int oldOpenCount, int openCount
    ) {
        super.signalOpenCount(level, blockPos, blockState, oldOpenCount, openCount);
        // Repeated signals with an unchanged count cause no block updates.
        if (oldOpenCount != openCount) {
            // The orientation starts opposite the chest's FACING value, with up as the second
            // direction.
            Orientation orientation = ExperimentalRedstoneUtils.initialOrientation(
                level, blockState.getValue(TrappedChestBlock.FACING).getOpposite(), Direction.UP
            );
            Block block = blockState.getBlock();
            level.updateNeighborsAt(blockPos, block, orientation);
            // Updating below as well lets blocks under the chest react to the change.
            level.updateNeighborsAt(blockPos.below(), block, orientation);
        }
    }
}
