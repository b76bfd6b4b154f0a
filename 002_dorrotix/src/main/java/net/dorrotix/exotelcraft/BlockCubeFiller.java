/*
 * When the point's Y is 40 or lower, calls BlockPlacementHelper.placeBlockStack over a 64 by 64 by
 * 16 box around it; in every case it then sets the cube corner block at the point.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public class BlockCubeFiller {

	public static void fillCube(LevelAccessor world, double posX, double posY, double posZ) {
		double offsetX = 0;
		double offsetZ = 0;
		double offsetYGroup = 0;
		if (posY <= 40.0) {
			offsetZ = -32.0;
			for (int groupZ = 0; groupZ < 64; ++groupZ) {
				offsetX = -32.0;
				for (int groupX = 0; groupX < 64; ++groupX) {
					offsetYGroup = -8.0;
					// The bound is 16, and the offset is raised before it is used, so Y offsets
					// run from -7 to 8.
					for (int groupY = 0; groupY < (int) (122152349 - 122152333); ++groupY) {
						offsetYGroup += 1.0;
						BlockPlacementHelper.placeBlockStack(world, posX + offsetX, posY + offsetYGroup, posZ + offsetZ);
					}
					offsetX += 1.0;
				}
				offsetZ += 1.0;
			}
		}
		world.setBlock(new BlockPos((int) posX, (int) posY, (int) posZ), ModBlocks.cubeCornerBlock.defaultBlockState(), Block.UPDATE_ALL);
	}

}
