/*
 * Supplies a block state for integer x, y and z coordinates; EMPTY answers null for every
 * position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockStateFactory {
    BlockStateFactory EMPTY = (pX, pY, pZ) -> null;

    BlockState apply(int pX, int pY, int pZ);
}
