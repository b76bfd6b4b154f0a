/*
 * Lets a block state decide whether it may be placed at a position facing a direction; by default
 * placement is refused.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface DirectionalPlacementRule {
    default boolean canPlaceAt(BlockState blockState, ServerLevel level, BlockPos pos, Direction direction)
    {return false;}
}
