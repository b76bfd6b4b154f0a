/*
 * Treats a position as powered when it or the block directly above receives a neighbor redstone
 * signal.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class RedstoneHelper {

    public static boolean isPowered(Level world, BlockPos pos) {
        return world.hasNeighborSignal(pos) || world.hasNeighborSignal(pos.above());
    }

}
