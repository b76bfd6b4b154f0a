/*
 * Single-method callback receiving the level, a BlockStructure template, the struck block's state
 * and position, the exact hit point and the face.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface BlockHitCallback {
    void onHit(Level level, BlockStructure template, BlockState state, BlockPos pos, Vec3 hitLocation, Direction face);
}
