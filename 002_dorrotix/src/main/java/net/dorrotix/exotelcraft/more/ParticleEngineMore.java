/*
 * Declares one abstract method that takes a block position, a block state and a voxel shape and
 * returns nothing.
 */
package net.dorrotix.exotelcraft.more;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface ParticleEngineMore {
    void spawnDestroyParticles(BlockPos blockPos, BlockState blockState, VoxelShape voxelShape);
}
