/*
 * Maps integer x, y, z coordinates to a block state; EMPTY returns null for every position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface IntBlockStateFunction {
    IntBlockStateFunction EMPTY = (i, j, k) -> {
        return null;
    };

    BlockState apply(int x, int y, int z);
}
