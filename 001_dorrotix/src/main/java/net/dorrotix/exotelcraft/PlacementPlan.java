package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Where a carried block should be put down: the position to start from and the direction to search along.
 */
public record PlacementPlan(BlockPos origin, Direction direction) {
}
