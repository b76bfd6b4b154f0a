/*
 * When y is at most 40, runs the Biome2 cell update over a 64 × 64 × 16 box around the point, then
 * places blue stone at the point in every case.
 */
package net.dorrotix.exotelcraft.procedures;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1936;
import net.minecraft.class_2338;

public class FungusAirBiome2Procedure {
	public static void execute(class_1936 world, double x, double y, double z) {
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
						// ys is raised before the call, so the offsets run from -7 to 8 around the
						// point, not from -8 to 7.
						ys = ys + 1;
						Biome2UpdateTickProcedure.execute(world, x + (xs), y + (ys), z + (zs));
					}
					xs = xs + 1;
				}
				zs = zs + 1;
			}
		}
		world.method_8652(new class_2338((int) x, (int) y, (int) z), ModBlocks.BLUE_STONE.defaultBlockState(), 3);
	}
}
