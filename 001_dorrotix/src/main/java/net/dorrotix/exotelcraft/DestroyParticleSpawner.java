/*
 * Single-method hook taking a block position, its state and a voxel shape for destroy particles.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface DestroyParticleSpawner {
    void spawnDestroyParticles(BlockPos pos, BlockState state, VoxelShape shape);
}
