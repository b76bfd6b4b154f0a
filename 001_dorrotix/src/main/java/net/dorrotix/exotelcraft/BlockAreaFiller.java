/*
 * Fills a 64 by 64 by 16 box of offsets around a point by calling
 * ExotelBlockPlacer.placeBlockNearby at each one, only when the point's Y is 40 or below. It then
 * sets CENTER_BLOCK at the point itself with full update flags in either case.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public class BlockAreaFiller {
    public static void fillArea(LevelAccessor level, double originX, double originY, double originZ) {
        if (originY <= 40.0) {
            double dz = -32.0;

            for (int z = 0; z < 64; z++) {
                double dx = -32.0;

                for (int x = 0; x < 64; x++) {
                    double dy = -8.0;

                    for (int y = 0; y < 16; y++) {
                        // dy grows before it is used, so vertical offsets run from -7 to +8, while
                        // x and z offsets run from -32 to +31.
                        dy += 1.0;

                        ExotelBlockPlacer.placeBlockNearby(level, originX + dx, originY + dy, originZ + dz);
                    }

                    dx += 1.0;
                }

                dz += 1.0;
            }
        }
        // The int casts truncate toward zero, so a coordinate of -0.5 lands on block 0 rather than
        // -1.
        level.setBlock(new BlockPos((int)originX, (int)originY, (int)originZ), ModBlocks2.CENTER_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
    }
}
