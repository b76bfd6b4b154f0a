/*
 * Sweeps a block box around a point through ExotelBlockPlacer.placeBlockNearby when the point is
 * low enough. It then sets ModBlocks.FILL_BLOCK at the point itself.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public class CubeFiller {

    // At or below y 40, runs the vegetation placer over a 64x64x16 region around the position.
    public static void fillRegion(LevelAccessor level, double x, double y, double z) {
        double offsetX = 0.0;
        double offsetY = 0.0;
        double offsetZ = 0.0;
        if(y <= 40.0) {
            offsetZ = -32.0;
            for (int row = 0; row < 64; row++) {
                offsetX = -32.0;
                for (int column = 0; column < 64; column++) {
                    // offsetY is raised before each call, so the 16 layers cover -7 through +8,
                    // while x and z each cover -32 through +31.
                    offsetY = -8.0;
                    for (int layer = 0; layer < 16; layer++) {
                        offsetY += 1.0;
                        ExotelBlockPlacer.placeBlockNearby(level, x + offsetX, y + offsetY, z + offsetZ);
          }
                    offsetX += 1.0;
        }
                offsetZ += 1.0;
      }
    }
            // This sits outside the y check, so it runs at any height; the int casts truncate
            // toward zero, so x = -3.7 gives -3.
            level.setBlock(new BlockPos((int)x, (int)y, (int)z), ModBlocks.FILL_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
   }
}
