/*
 * Callback that receives a collision shape together with the block position and state it belongs
 * to.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface ShapeCollector {
    void addCollisionShape(BlockPos blockPos,BlockState blockState,VoxelShape shape);
}
