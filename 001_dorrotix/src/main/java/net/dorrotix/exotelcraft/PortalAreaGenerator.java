/*
 * At or below height 40, runs SurfaceDecorator.decorateFloor over a 64 by 64 by 16 box around the
 * given point. Afterwards it always places light blue stone bricks at the point itself, whatever
 * the height.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public class PortalAreaGenerator {
   public static void generatePortalColumns(LevelAccessor level, double x, double y, double z) {
      if (y <= 40.0) {
         double offsetZ = -32.0;

         // X and Z offsets start at -32 and step once per iteration, covering -32 to 31 around the
         // point.
         for (int row = 0; row < 64; row++) {
            double offsetX = -32.0;

            for (int column = 0; column < 64; column++) {
               double offsetY = -8.0;

               for (int layer = 0; layer < 16; layer++) {
                  // offsetY is incremented before use, so the 16 layers run from y-7 up to y+8
                  // rather than from y-8.
                  SurfaceDecorator.decorateFloor(level, x + offsetX, y + (offsetY += 1.0), z + offsetZ);
               }

               offsetX++;
            }

            offsetZ++;
         }
      }

      // The int casts truncate toward zero, so for example x = -0.5 becomes 0, not -1.
      level.setBlock(new BlockPos((int)x, (int)y, (int)z), ModBlocks2.lightBlueStoneBricks.defaultBlockState(), Block.UPDATE_ALL);
   }
}
