/*
 * When y is at most 40, applies the Biome1 cell update to 64 × 64 × 16 = 65536 cells around the
 * point, then always sets the point to blue stone.
 */
package net.dorrotix.exotelcraft.procedures;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1936;
import net.minecraft.class_2338;

public class FungusAirBiome1Procedure {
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
						ys = ys + 1;
						Biome1UpdateTickProcedure.execute(world, x + (xs), y + (ys), z + (zs));
					}
					xs = xs + 1;
				}
				zs = zs + 1;
			}
		}
		// This is set after the loop, so the loop never turns this stone into nylium.
		world.method_8652(new class_2338((int) x, (int) y, (int) z), ModBlocks.BLUE_STONE.defaultBlockState(), 3);
	}
}
