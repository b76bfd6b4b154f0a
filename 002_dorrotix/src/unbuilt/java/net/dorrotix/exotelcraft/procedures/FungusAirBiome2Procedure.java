/*
 * For y at or below 40, runs the biome 2 tick over a 64×64 area, x and z offsets -32 to 31, with y
 * offsets -7 to 8, giving 65,536 calls. The origin always becomes blue stone.
 */
package net.dorrotix.exotelcraft.procedures;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class FungusAirBiome2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		double zs = 0;
		double ys = 0;
		double xs = 0;
		if (y <= 40) {
			zs = -32;
			for (int index0 = 0; index0 < (int) (64); index0++) {
				xs = -32;
				for (int index1 = 0; index1 < (int) (64); index1++) {
					ys = -8;
					for (int index2 = 0; index2 < (int) (16); index2++) {
						ys = ys + 1;
						Biome2UpdateTickProcedure.execute(world, x + xs, y + ys, z + zs);
					}
					xs = xs + 1;
				}
				zs = zs + 1;
			}
		}
		// The int cast truncates toward zero, so for negative coordinates this can differ by one
		// from a floored position.
		world.setBlock(new BlockPos((int) x, (int) y, (int) z), ModBlocks.BLUE_STONE.defaultBlockState(), 3);
	}
}
